/*
 * Hosts UnitFilterFragment in fragment_container, created for the FilterTyp whose ordinal arrives
 * in the "filterTyp" intent extra, with AUFTRAEGE when the extra is missing. The tag lookup skips
 * adding on recreation, because the fragment manager then restores the existing fragment.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.os.Bundle
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.BaseActivity
import de.bradetor.mobil.service.ui.filter.FilterFragment.FilterTyp

class UnitFilterActivity : BaseActivity() {
    /**
     * Taken from the intent only when the fragment is first added, and otherwise it stays at
     * AUFTRAEGE.
     */
    private var filterTyp =
        FilterTyp.AUFTRAEGE // wird als initialer Wert gesetzt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unit_filter)

        if (supportFragmentManager.findFragmentByTag("unit_filter_fragment") == null) {
            // The extra's integer indexes FilterTyp.entries by ordinal.
            filterTyp = FilterTyp.entries[intent.getIntExtra(
                "filterTyp",
                FilterTyp.AUFTRAEGE.ordinal
            )]
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            transaction.add(
                R.id.fragment_container,
                UnitFilterFragment.Companion.createInstance(filterTyp),
                "unit_filter_fragment"
            )
            transaction.commit()
        }
    }
}
