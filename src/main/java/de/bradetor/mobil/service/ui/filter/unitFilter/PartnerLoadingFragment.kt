/*
 * A loading fragment whose loader resolves a partner's structure and passes the result to its
 * parent fragment when that is a UnitFilterFragment. newInstance stores the partner and the filter
 * type's ordinal in the arguments. getLoader reads them back, falling back to
 * PlainPartner.custom() when no partner is stored, and uses the pool path only for AUFTRAGSPOOL.
 * Without a context it returns no loader.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.loader.content.Loader
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.filter.FilterFragment
import de.bradetor.mobil.service.ui.jobs.create.LoadingFragment
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingResult

class PartnerLoadingFragment : LoadingFragment<PartnerLoadingResult>() {
    override fun onDataLoaded(data: PartnerLoadingResult?): Boolean {
        (parentFragment as? UnitFilterFragment)?.setPartnerLoaded(data)
        // A null result also counts as failure, since null?.errorCode is never 0L.
        return data?.errorCode == 0L
    }

    override fun getLoader(): Loader<PartnerLoadingResult>? {
        val arguments = arguments
        val partner = arguments?.let {
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // untyped form with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PARTNER_KEY, PlainPartner::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PARTNER_KEY) as? PlainPartner
            }
        } ?: PlainPartner.custom()
        val comesFromPool = arguments != null && arguments.getInt("filterTyp") == FilterFragment.FilterTyp.AUFTRAGSPOOL.ordinal
        return context?.let {
            PartnerStructureLoader(it, partner, comesFromPool)
        }
    }

    override fun getLoadingCaption(): String = getString(R.string.load_structure)

    companion object {
        const val PARTNER_KEY = "partner"

        fun newInstance(partner: PlainPartner?, filterTyp: FilterFragment.FilterTyp): PartnerLoadingFragment {
            return PartnerLoadingFragment().apply {
                val bundle = Bundle(1)
                bundle.putParcelable(PARTNER_KEY, partner)
                bundle.putInt("filterTyp", filterTyp.ordinal)
                arguments = bundle
            }
        }
    }
}
