/*
 * Declares the app action sammelbearbeitung:VIEW, whose validation rejects it unless the profile
 * setting App.finishMultiple is enabled.
 */
package de.bradetor.mobil.service.gears

import android.content.Context

import de.bradetor.mobil.commons.actions.SimpleAppAction

class ViewSammelbearbeitung(private val context: Context) : SimpleAppAction("sammelbearbeitung:VIEW") {
    override fun validate() {
        val prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        // The flag defaults to false, so a missing key also disables the action and makes validate
        // throw.
        if (!prefs.getBoolean("App.finishMultiple", false)) {
            throw IllegalStateException("Sammelbearbeitung ist in diesem Profil deaktiviert.")
        }
    }
}
