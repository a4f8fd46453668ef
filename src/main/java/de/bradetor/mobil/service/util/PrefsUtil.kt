package de.bradetor.mobil.service.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.bradetor.mobil.service.sync.util.VorgangStatus

class PrefsUtil(context: Context) {

    /**
     * Private preference file "pds_settings", shared by both accessors below.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)

    /**
     * individuell konfigurierbarer Vorgangsstatus für Rückläufe? Flag aus den PDS-Settings
     *
     * @return true, wenn individuell konfigurierbarer Vorgangsstatus für Rückläufe
     */
    val isIndividuellerVorgangsStatusAllowed: Boolean
        get() = prefs.getBoolean("App.individuelleVorgangsStatusRuecklaufVerwenden", false)

    /**
     * Vorgangsstatus aus den PDS-Settings
     *
     * @return Liste von Vorgangsstatus
     */
    fun getVorgangStatusList(): List<VorgangStatus>? {
        // Returns null if the key is absent. Malformed JSON makes Gson throw instead of returning
        // null.
        return prefs
            .getString("App.vorgangsStatus", null)
            ?.let {
                Gson().fromJson(it, object : TypeToken<ArrayList<VorgangStatus>>() {}.type)
            }
    }
}
