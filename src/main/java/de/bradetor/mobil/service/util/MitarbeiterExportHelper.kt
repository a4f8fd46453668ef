package de.bradetor.mobil.service.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import de.bradetor.mobil.commons.utils.DeepLinkUtil
import de.bradetor.mobil.service.data.wrapper.JobWrapper

class MitarbeiterExportHelper {
    companion object {

        /**
         * Exports a job to the pds Mitarbeiter app.
         *
         * @param context The context of the calling activity or fragment.
         * @param job The job wrapper to export.
         */
        fun exportToMitarbeiter(context: Context, job: JobWrapper) {
            try {
                if (DeepLinkUtil.isPdsMitarbeiterPackageAvailable(context)) {
                    val intent = Intent("de.bradetor.mobile.mitarbeiter.BUCHUNG")
                    intent.putExtra("mitarbeiter", Settings().userId)
                    intent.putExtra("vorgangNr", job.number)
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context without this flag throws.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "pds Mitarbeiter ist nicht installiert.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Also reached when the package exists but nothing handles the action, since
                // startActivity then throws ActivityNotFoundException.
                Toast.makeText(context, "pds Mitarbeiter ist möglicherweise nicht installiert oder die Version ist nicht kompatibel.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
