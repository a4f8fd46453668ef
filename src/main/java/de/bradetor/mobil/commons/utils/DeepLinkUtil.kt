/*
 * Passes a catalogue search term to a separate installed app by firing an implicit intent action,
 * after first checking that a package with the expected name prefix is installed. Problems reach
 * the user only as short toasts and are never thrown to the caller.
 */
package de.bradetor.mobil.commons.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast

class DeepLinkUtil {
    companion object {
        fun isPdsMitarbeiterPackageAvailable(context: Context): Boolean {
            // Scans every installed application and matches on the package-name prefix, so any
            // package sharing that prefix counts; a null package name counts as no match.
            return context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                .toList()
                .firstOrNull {
                    it.packageName?.startsWith("de.bradetor.mobil.mitarbeiter") ?: false
                } != null
        }

        fun catalogSearchInPdsMitarbeiter(context: Context, searchTerm: String) {
            try {
                if (isPdsMitarbeiterPackageAvailable(context)) {
                    val intent =
                        Intent("de.bradetor.mobile.mitarbeiter.KATALOGSUCHE").apply {
                            putExtra("suchbegriff", searchTerm)
                            // NEW_TASK lets the activity start from a non-activity context such as
                            // the application context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "pds Mitarbeiter ist nicht installiert.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception ends here instead of reaching the caller, for example an
                // ActivityNotFoundException when no activity handles the action.
                Toast.makeText(context, "pds Mitarbeiter ist möglicherweise nicht installiert oder die Version ist nicht kompatibel.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
