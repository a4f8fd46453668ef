/*
 * Builds a ContentValues row for the device user as a Mitarbeiter, taking the name and server user
 * id from the pds_settings preferences.
 */
package de.bradetor.mobil.service.sync.util

import android.content.ContentValues
import android.content.Context

/**
 * Contains methods which are related to Mitarbeiter.
 */
object MitarbeiterUtil {

    @JvmStatic
    fun createSelfEntry(ctx: Context): ContentValues {
        val values = ContentValues().apply {
            // The self entry always uses row id 1.
            put("_id", 1L)
        }

        val preferences = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        val name = (preferences.getString("App.technicanName", "Unbekannter Monteur") ?: "Unbekannter Monteur").trim()
        // The name is split at its first space, so "Hans Peter Muster" gives firstname "Hans" and
        // lastname "Peter Muster". A name without a space, including the fallback, goes into
        // lastname only.
        val i = name.indexOf(' ')
        if (i > -1) {
            values.put("firstname", name.substring(0, i))
            values.put("lastname", name.substring(i + 1))

        } else {
            values.put("firstname", "")
            values.put("lastname", name)
        }

        values.put("serverId", preferences.getString("ComService.USER_ID", ""))
        values.put("isAllowedToAttend", 1)

        return values
    }
}
