/*
 * Fills a Lagerort panel inside a given view from LagerortzuordnungData. applyLagerortData resets
 * the panel and shows a loading text with a spinner while the data is null. Otherwise it picks the
 * entry to show by LagerortOrigin and passes it through findLagerortzuordnungWithLagerort to
 * bindLagerortzuordnungWithLagerort, which sets the header. setLagerortPfad then formats the path
 * by whether the Lagerort is the standard one and whether it is preferred. Views are looked up on
 * each call and nothing is kept between calls.
 */
package de.bradetor.mobil.service.ui.positions

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData
import kotlin.jvm.JvmStatic

object LagerViewBinder {

    @JvmStatic
    fun applyLagerortData(
        parent: View,
        katalogId: String,
        lagerOrtId: String?,
        lagerortzuordnungData: LagerortzuordnungData?,
        origin: LagerortOrigin
    ) {
        // All four lookups run before any change, so a parent missing any of these views is left
        // untouched.
        val rooTLagerort = parent.findViewById<FrameLayout>(R.id.root_lagerort) ?: return
        val txtLagerortHeader = parent.findViewById<TextView>(R.id.txt_lagerort_header) ?: return
        val txtLagerortPfad = parent.findViewById<TextView>(R.id.txt_lagerort_pfad) ?: return
        val loadingLagerort = parent.findViewById<ProgressBar>(R.id.loading_lagerort) ?: return

        // Resetting first clears text and spinner state left on these views by an earlier call.
        rooTLagerort.visibility = View.VISIBLE

        txtLagerortHeader.text = parent.resources.getString(R.string.lagerort)
        txtLagerortPfad.text = ""
        loadingLagerort.visibility = View.GONE

        // For null data the path shows lagerort_laden with the spinner visible, and returning
        // skips the final hiding of the spinner.
        if (lagerortzuordnungData == null) {
            txtLagerortPfad.text = txtLagerortPfad.resources.getString(R.string.lagerort_laden)
            loadingLagerort.visibility = View.VISIBLE
            return
        }

        when (origin) {
            // Only the passed lagerOrtId is used here, and null or empty shows kein_lagerort.
            LagerortOrigin.SERVICEAUFTRAG_ARTIKELAUSKUNFT_LIEFERSCHEIN -> {
                if ( !lagerOrtId.isNullOrEmpty()) {
                    bindForLagerortId(
                        katalogId,
                        lagerOrtId,
                        lagerortzuordnungData,
                        parent,
                        txtLagerortHeader,
                        txtLagerortPfad
                    )
                }else {
                    txtLagerortHeader.text = parent.resources.getString(R.string.lagerort)
                    txtLagerortPfad.text = parent.resources.getString(R.string.kein_lagerort)
                }
            }
            // Order: the data's standardLagerOrtUuid, then the passed lagerOrtId, then the
            // preferred entries for katalogId. Example: with neither id, one preferred entry is
            // bound directly, two give bevorzugter_lagerort_mehrere, and none, or no list for
            // katalogId, gives kein_lagerort.
            LagerortOrigin.SUCHE -> {
                val standardLagerOrt = lagerortzuordnungData.standardLagerOrtUuid
                if (!standardLagerOrt.isNullOrEmpty()) {
                    bindForLagerortId(
                        katalogId,
                        lagerortzuordnungData.standardLagerOrtUuid,
                        lagerortzuordnungData,
                        parent,
                        txtLagerortHeader,
                        txtLagerortPfad
                    )
                } else {
                    if (!lagerOrtId.isNullOrEmpty()) {
                        bindForLagerortId(
                            katalogId,
                            lagerOrtId,
                            lagerortzuordnungData,
                            parent,
                            txtLagerortHeader,
                            txtLagerortPfad
                        )
                    } else {
                        val zuordnungen = lagerortzuordnungData.lagerortzuordnungenByKatalogId[katalogId]
                            ?.filter { it.lagerortzuordnung.bevorzugt == true }

                        if (!zuordnungen.isNullOrEmpty()) {
                            if (zuordnungen.size == 1) {
                                bindLagerortzuordnungWithLagerort(
                                    zuordnungen.firstOrNull(),
                                    lagerortzuordnungData,
                                    parent,
                                    txtLagerortHeader,
                                    txtLagerortPfad
                                )
                            }
                            else{
                                txtLagerortHeader.text = parent.resources.getString(R.string.lagerort)
                                txtLagerortPfad.text = txtLagerortPfad.resources.getString(R.string.bevorzugter_lagerort_mehrere)
                            }
                        }
                        else{
                            txtLagerortHeader.text = parent.resources.getString(R.string.lagerort)
                            txtLagerortPfad.text = parent.resources.getString(R.string.kein_lagerort)
                        }
                    }
                }
            }
        }
        // The spinner is already GONE from the reset, and this repeats it on every path that gets
        // past the null check.
        loadingLagerort.visibility = View.GONE
    }

    private fun bindForLagerortId(
        katalogId: String,
        lagerOrtId: String?,
        lagerortzuordnungData: LagerortzuordnungData,
        parent: View,
        txtLagerortHeader: TextView,
        txtLagerortPfad: TextView
    ) {
        bindLagerortzuordnungWithLagerort(
            findLagerortzuordnungWithLagerort(lagerortzuordnungData, katalogId, lagerOrtId),
            lagerortzuordnungData,
            parent,
            txtLagerortHeader,
            txtLagerortPfad
        )
    }


    /**
     * A null entry shows unbekannter_lagerort. Otherwise the header is the Lagerort's bezeichnung,
     * or the generic lagerort label when the Lagerort or its bezeichnung is null.
     */
    private fun bindLagerortzuordnungWithLagerort(
        lagerortzuordnungWithLagerort: LagerortzuordnungWithLagerort?,
        lagerortzuordnungData: LagerortzuordnungData,
        parent: View,
        txtLagerortHeader: TextView,
        txtLagerortPfad: TextView
    ) {
        if (lagerortzuordnungWithLagerort == null) {
            txtLagerortHeader.text = parent.resources.getString(R.string.lagerort)
            txtLagerortPfad.text = parent.resources.getString(R.string.unbekannter_lagerort)
            return
        }
        val lagerortBezeichnung =
            lagerortzuordnungWithLagerort.lagerort?.bezeichnung ?: parent.resources.getString(R.string.lagerort)
        txtLagerortHeader.text = lagerortBezeichnung
        setLagerortPfad(
            txtLagerortPfad, lagerortzuordnungWithLagerort,
            lagerortzuordnungData
        )
    }


    /**
     * First looks for an entry of this katalogId whose Lagerort uuid matches. Failing that, it
     * turns the Lagerort from lagerorteByUuid into an entry for the katalogId. It returns null
     * when neither exists.
     */
    private fun findLagerortzuordnungWithLagerort(
        lagerortzuordnungData: LagerortzuordnungData,
        katalogId: String,
        lagerOrtId: String?
    ): LagerortzuordnungWithLagerort? {

        //search lagerzuordnung list for the one with given lagerort id
        lagerortzuordnungData.lagerortzuordnungenByKatalogId[katalogId]?.firstOrNull {
            it.lagerort?.uuid == lagerOrtId
        }?.let {
            return it
        }

        //if not found build one from the lagerort
        return lagerortzuordnungData.lagerorteByUuid[lagerOrtId]
            ?.asLagerortZuordnungWithLagerort(katalogId)
    }

    /**
     * Sets the lagerort pfad TextView based on lagerort type.
     *
     * @param txtLagerortPfad      -lagerort Path in TextView type.
     * @param lagerzuordnung       - given lagerort data.
     * @param lagerortzuordnungData - lagerortData object from parent
     */
    private fun setLagerortPfad(
        txtLagerortPfad: TextView,
        lagerzuordnung: LagerortzuordnungWithLagerort,
        lagerortzuordnungData: LagerortzuordnungData
    ) {

        // False when the Lagerort or its uuid is null. The four outcomes below are standard and
        // preferred, standard only, preferred only and plain, each formatting the pfad.
        val isStandard = lagerzuordnung.lagerort?.uuid?.let { it == lagerortzuordnungData.standardLagerOrtUuid } ?: false

        // Standard erwartet immer einen mit Pfad, falls doch nicht, darf es nie crashen
        val pfad = lagerzuordnung.lagerort?.pfad ?: ""

        val res = txtLagerortPfad.resources

        if (isStandard && lagerzuordnung.lagerortzuordnung.bevorzugt == true) {
            txtLagerortPfad.text = res.getString(R.string.standard_lagerort_bevorzugt_formatted, pfad)

        }
        else if (isStandard) {
            txtLagerortPfad.text = res.getString(R.string.standard_lagerort_formatted, pfad)
        }
        else {
            if (lagerzuordnung.lagerortzuordnung.bevorzugt == true)
                txtLagerortPfad.text = res.getString(R.string.bevorzugter_lagerort_formatted, pfad)
            else
                txtLagerortPfad.text = res.getString(R.string.lagerort_formatted, pfad)
        }

    }

    /**
     * SERVICEAUFTRAG_ARTIKELAUSKUNFT_LIEFERSCHEIN uses only the passed id, while SUCHE falls back
     * from the standard id to the passed id to the preferred entries.
     */
    enum class LagerortOrigin{
        SERVICEAUFTRAG_ARTIKELAUSKUNFT_LIEFERSCHEIN,
        SUCHE,
    }
}
