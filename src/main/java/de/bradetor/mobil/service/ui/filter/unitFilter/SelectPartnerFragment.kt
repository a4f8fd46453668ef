/*
 * Lists partners for the unit filter and passes a tapped partner to the parent UnitFilterFragment.
 * The filter type stored in the arguments by newInstance picks the source. For AUFTRAGSPOOL, names
 * are read from PoolauftragRepository on a background thread and posted back to the main thread;
 * otherwise a cursor loader queries partners ordered case-insensitively by name. Both paths end by
 * replacing PartnerAdapter.partners, whose setter refreshes the list, and show a toast when
 * nothing is found.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.room.repository.PoolauftragRepository
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.AppCompatActivityGA
import de.bradetor.mobil.service.ui.base.BaseActivity
import de.bradetor.mobil.service.ui.base.BaseFragment
import de.bradetor.mobil.service.ui.base.BaseViewHolder
import de.bradetor.mobil.service.ui.filter.FilterFragment.FilterTyp

import java.util.Locale
import java.util.concurrent.Executors

import javax.inject.Inject

import toothpick.Lazy
import toothpick.Toothpick

class SelectPartnerFragment : BaseFragment<BaseActivity>(), AppCompatActivityGA.CustomBackAction,
    LoaderManager.LoaderCallbacks<Cursor> {
    @Inject
    lateinit var poolauftragRepository: Lazy<PoolauftragRepository>

    @BindView(R.id.rcv_partners)
    @JvmField
    var rcvPartners: RecyclerView? = null

    /**
     * Injection runs in the constructor against the app scope, so poolauftragRepository is set
     * before any lifecycle callback uses it.
     */
    init {
        Toothpick.inject(this, Trampolin.getAppScope())
    }

    val partnerAdapter = PartnerAdapter()
    var filterTyp = FilterTyp.AUFTRAEGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Reads back the ordinal that newInstance stored. With no arguments, AUFTRAEGE is used; if
        // arguments exist but lack the key, getInt yields 0 and the first enum constant is used.
        filterTyp = FilterTyp.values()[this.arguments?.getInt("filterTyp")
            ?: FilterTyp.AUFTRAEGE.ordinal]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcvPartners?.layoutManager = LinearLayoutManager(context)
        rcvPartners?.adapter = partnerAdapter

        // Only the pool type reads from the repository. Every other type uses loader id 0, and
        // restartLoader discards any earlier load for that id, so the query runs again.
        if (filterTyp == FilterTyp.AUFTRAGSPOOL) {
            loadPoolPreviewPartners()
        } else {
            LoaderManager.getInstance(this).restartLoader(0, null, this)
        }
    }

    override fun onCustomBackAction(): Boolean {
        // Passes back handling to the parent fragment and returns false when there is no parent.
        return (parentFragment as UnitFilterFragment?)?.onCustomBackAction() ?: false
    }

    fun loadPoolPreviewPartners() {
        // Each call creates a new single-thread executor. Calling shutdown right after execute
        // still lets the queued task finish, and then the thread ends.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val partners = this.poolauftragRepository.get().getPartnerNamesBlocking()
            // The adapter must be changed on the main thread, so the result is posted to the main
            // looper. Null names become empty strings, and the list is sorted case-insensitively
            // in the default locale, so "beta", "Alpha" becomes "Alpha", "beta".
            Handler(Looper.getMainLooper()).post {
                this.partnerAdapter.partners = partners
                    .map { PlainPartner.custom().apply { name = it ?: "" } }
                    .sortedBy { it.name.lowercase(Locale.getDefault()) }

                if (partners.isEmpty()) {
                    // The fragment may be detached by the time the post runs, so the toast is
                    // skipped when context is null.
                    context?.let {
                        Toast.makeText(it, R.string.no_partner_found, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        executor.shutdown()
    }

    /**
     * Passes the chosen partner to the parent UnitFilterFragment; nothing happens when there is no
     * parent.
     */
    fun setPartner(partner: PlainPartner) {
        (parentFragment as UnitFilterFragment?)?.setPartner(partner)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return PartnerWrapper.prepareQuery(context)
            .orderBy("name COLLATE NOCASE")
            .toCursorLoader()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (data != null) {
            val result = ArrayList<PlainPartner>()
            // Each cursor row becomes a PlainPartner built from the wrapper's id, name and address
            // fields, with fixed values for the remaining arguments.
            while (data.moveToNext()) {
                val entry = PartnerWrapper(data)
                result.add(
                    PlainPartner(
                        entry.id, entry.serverId, entry.name,
                        entry.addressAddon,
                        entry.addressStreet,
                        entry.addressCity,
                        entry.addressZip,
                        entry.addressCountry,
                        false, "", null, null
                    )
                )
            }
            this.partnerAdapter.partners = result

            if (result.isEmpty()) {
                Toast.makeText(context, R.string.no_partner_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, R.string.no_partner_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Clears the rows so the adapter keeps no data from the cursor that is being released.
        this.partnerAdapter.partners = ArrayList()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_select_partner
    }

    /**
     * Row 0 is always the header and rows 1..n show partners[0..n-1]. getItemCount is therefore
     * the list size plus one, and an empty list still shows the header.
     */
    inner class PartnerAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        val partner = 1
        val header = 2

        var partners: List<PlainPartner> = arrayListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) header else partner
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                partner -> PartnerViewHolder(parent)
                header -> HeaderViewHolder(parent)
                else -> throw IllegalArgumentException()
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (holder) {
                is PartnerViewHolder -> {
                    // Position 0 is the header, so partner rows are shifted by one
                    if (this.partners.size >= position) {
                        // Position runs up to partners.size, so the check holds for every partner
                        // row; with 3 partners, positions 1..3 read indices 0..2.
                        holder.txtPartner?.text = this.partners[position - 1].name
                        holder.itemView.tag = this.partners[position - 1]
                        // The listener reads the partner from the view's tag instead of capturing
                        // it, so a recycled row reports the partner it currently shows.
                        holder.itemView.setOnClickListener {
                            val tag = it.tag
                            if (tag is PlainPartner) {
                                setPartner(tag)
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount() = partners.size + 1

        inner class HeaderViewHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.partner_list_header) {
            @BindView(R.id.txt_title)
            @JvmField
            var txtTitle: TextView? = null
        }

        inner class PartnerViewHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.partner_list_item) {
            @BindView(R.id.txt_partner)
            @JvmField
            var txtPartner: TextView? = null
        }
    }

    companion object {
        /**
         * Stores the filter type as its ordinal under "filterTyp", the key that onCreate reads
         * back.
         */
        fun newInstance(filterTyp: FilterTyp): SelectPartnerFragment {
            val fragment = SelectPartnerFragment()
            val args = Bundle(1)
            args.putInt("filterTyp", filterTyp.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
