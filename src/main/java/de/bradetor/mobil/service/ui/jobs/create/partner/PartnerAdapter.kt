package de.bradetor.mobil.service.ui.jobs.create.partner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.bradetor.mobil.service.databinding.EnterPartnerListEntryBinding
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.extensions.setVisible

/**
 * The partners (or objects of a partner) found by the partner search; a tap hands the row's
 * partner to onClick.
 */
class PartnerAdapter(
        private var partners: List<PlainPartner>,
        private val onClick: (PlainPartner) -> Unit
) : RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder>() {

    class PartnerViewHolder(val binding: EnterPartnerListEntryBinding) : RecyclerView.ViewHolder(binding.root)

    fun update(partners: List<PlainPartner>) {
        this.partners = partners
        notifyDataSetChanged()
    }

    override fun getItemCount() = partners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PartnerViewHolder(EnterPartnerListEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]
        with(holder.binding) {
            // an object shows its own name above the partner and its path instead of the address
            txtTitle.text = partner.selectedUnit?.bezeichnung ?: ""
            txtTitle.setVisible(partner.selectedUnit != null)
            txtPartner.text = partner.name
            txtPath.text = if (partner.selectedUnit != null) partner.unitPathAsString else partner.addressAsString
            iconBanned.setVisible(partner.isBanned)
            txtBannote.text = partner.banNote
            txtBannote.setVisible(partner.isBanned)
            root.setOnClickListener { onClick(partner) }
        }
    }
}
