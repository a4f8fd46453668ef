/*
 * Hands time-recording and booking data to a separately installed app through implicit intents,
 * after first checking that its package is available. startZeiterfassungInMitarbeiterBlocking asks
 * ZeiterfassungExchangeService for the exchange data, serialises it to JSON with Gson and sends it
 * as a string extra. exportToMitarbeiter sends only the stored user id and the job number. Both
 * methods show a short toast instead when the package is missing, when the data is null or when
 * anything throws.
 */
package de.bradetor.mobil.service.util.exchange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.google.gson.Gson

import de.bradetor.mobil.commons.utils.DeepLinkUtil
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.util.Settings

class MitarbeiterExportHelper {
    companion object {
        /**
         * The service call blocks, so this method belongs on a worker thread, and every toast is
         * therefore posted through runOnUiThread. The order's server id is passed to the service
         * as its vorgangId.
         */
        fun startZeiterfassungInMitarbeiterBlocking(
            activity: Activity,
            zeiterfassungExchangeService: ZeiterfassungExchangeService,
            auftragServerId: String,
            auftragId: Long,
            auftragsbezeichnung: String,
            planzeitVon: Long,
            planzeitBis: Long
        ) {
            try {
                if (DeepLinkUtil.isPdsMitarbeiterPackageAvailable(activity)) {
                    val zeiterfassungExchangeData = zeiterfassungExchangeService
                        .getZeiterfassungExchangeDataBlocking(
                            activity,
                            auftragId,
                            auftragServerId,
                            auftragsbezeichnung,
                            planzeitVon,
                            planzeitBis
                        )
                    // The service returns null both when no wage types exist and after it has
                    // logged a caught exception, so both cases show this message.
                    if (zeiterfassungExchangeData == null) {
                        activity.runOnUiThread {
                            Toast.makeText(
                                activity,
                                "Keine Lohnarten vorhanden",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // The action name and the extra key must match what the receiving app
                        // declares, or the start fails.
                        val intent = Intent("de.bradetor.mobile.mitarbeiter.ZEITERFASSUNG")
                        intent.putExtra("zeiterfassung", Gson().toJson(zeiterfassungExchangeData).toString())
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                } else {
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            "pds Mitarbeiter ist nicht installiert.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            } catch (e: Exception) {
                // Reached, for example, when startActivity throws ActivityNotFoundException
                // because no installed component handles the action.
                activity.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "pds Mitarbeiter ist möglicherweise nicht installiert oder die Version ist nicht kompatibel.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

        /**
         * Shows its toasts directly rather than through runOnUiThread, so callers must be on the
         * main thread.
         */
        fun exportToMitarbeiter(context: Context, job: JobWrapper) {
            try {
                if (DeepLinkUtil.isPdsMitarbeiterPackageAvailable(context)) {
                    val intent = Intent("de.bradetor.mobile.mitarbeiter.BUCHUNG")
                    intent.putExtra("mitarbeiter", Settings().userId)
                    intent.putExtra("vorgangNr", job.number)
                    // Needed because context may be a non-Activity Context, which cannot start an
                    // activity without this flag.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    Toast.makeText(
                        context,
                        "pds Mitarbeiter ist nicht installiert.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    "pds Mitarbeiter ist möglicherweise nicht installiert oder die Version ist nicht kompatibel.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
