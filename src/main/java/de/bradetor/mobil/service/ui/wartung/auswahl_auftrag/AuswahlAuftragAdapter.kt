/*
 * Lists order levels in a RecyclerView. Each row shows the shared order number together with that
 * entry's level text. Tapping a row hands its wrapper to the callback. Each row's view keeps its
 * bound entry in its tag, so the click listener reads back whichever entry was bound there last.
 */
package de.bradetor.mobil.service.ui.wartung.auswahl_auftrag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import de.bradetor.mobil.service.R

class AuswahlAuftragAdapter(
		private val context: Context,
		private val auftragsnummer: String,
		private val entries: List<AuswahlAuftragWrapper>,
		private val auftragAuswahlCallback: AuftragAuswahlCallback) : RecyclerView.Adapter<AuswahlAuftragAdapter.ItemViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_auftrag_auswahl, parent, false)
		return ItemViewHolder(view)
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		holder.tvAuftrag?.text = context.getString(R.string.auswahl_auftrag_item_praefix, auftragsnummer, entries[position].ebene)
		// The tag is rewritten on every bind, so a recycled view reports the entry from its latest
		// bind, not the entry it was first created for.
		holder.itemView.tag = entries[position]
		holder.itemView.setOnClickListener {
			auftragAuswahlCallback.onAuftragClick(it.tag as AuswahlAuftragWrapper)
		}
	}

	override fun getItemCount(): Int {
		return entries.size
	}

	interface AuftragAuswahlCallback {
		fun onAuftragClick(auswahlAuftragWrapper: AuswahlAuftragWrapper)
	}

	class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		@JvmField
		@BindView(R.id.tv_auftrag)
		var tvAuftrag: TextView? = null

		init {
			ButterKnife.bind(this, itemView)
		}
	}

}
