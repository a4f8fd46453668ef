/*
 * Shows the completed maintainable units for one order number and closes their service jobs,
 * optionally after collecting signatures first. getView loads the units into `erledigte`, and
 * their jobIds drive both the list of finishable jobs and the signature writes. The finish button
 * counts unsigned jobs and either finishes directly or offers a dialog whose "sign now" choice
 * sets signAndFinish and launches the signature activity. Its result goes through resultLauncher
 * into saveSigningData, which writes names and bitmaps to every job and then calls finish only
 * when signAndFinish is set. finish books start and end reports per job, posts a sticky refresh
 * event and closes the activity.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.editor.JobEditor
import de.bradetor.mobil.service.data.editor.ReportBookingUtil
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.ui.jobs.finish.SignatureActivity
import de.bradetor.mobil.service.ui.jobs.finish.TabletSignatureActivity
import de.bradetor.mobil.service.ui.wartung.WartbareEinheitPruefschritteInfo
import de.bradetor.mobil.service.ui.wartung.auswahl_auftrag.AuswahlAuftragWrapper
import de.bradetor.mobil.service.ui.wartung.events.RefreshUnitsViewEvent
import de.bradetor.mobil.service.util.C
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil
import de.bradetor.mobil.service.util.ImgUtil
import de.bradetor.mobil.service.util.WasserzeichenUtil
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class ErledigteAbschliessenFragment : Fragment() {

    // Set when the user chose to sign first and finish the jobs right after signing
    private var signAndFinish = false
    /**
     * Stays empty until getView runs, so a menu click before that only shows the "no unit
     * selected" toast.
     */
    private var erledigte: List<ErledigteAbschliessenWrapper> = ArrayList()

    /**
     * Registered while the fragment is being constructed, before it starts, as the Activity Result
     * API requires; a cancelled or failed signature result is ignored, so a pending
     * sign-and-finish stops without finishing any job.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                saveSigningData(result.data)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restores the flag so a signature result arriving after recreation still knows whether to
        // finish; with no saved state it is false.
        signAndFinish = savedInstanceState?.getBoolean(KEY_SIGN_AND_FINISH) ?: false
        return getView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_SIGN_AND_FINISH, signAndFinish)
        super.onSaveInstanceState(outState)
    }

    /**
     * A private three-argument overload, separate from Fragment's own no-argument getView.
     */
    private fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_erledigte_abschliessen, container, false)
        val viewHolder = ErledigteAbschliessenFragmentViewHolder(view)
        ButterKnife.bind(this, view)

        // requireArguments throws when the fragment was not built through newInstance, and the
        // later !! throws if either string is missing.
        val parentUnitUuid = requireArguments().getString(ARG_PARENT_UNIT_UUID)
        val auftragsnummer = requireArguments().getString(ARG_AUFTRAGSNUMMER)

        viewHolder.toolbar?.run {
            setNavigationOnClickListener { activity?.finish() }

            // The sign entry appears only when this preference is true; signing through it clears
            // signAndFinish, so signatures are saved and no job is finished.
            if (requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                    .getBoolean("App.editAfterSignature", false)
            ) {
                inflateMenu(R.menu.actionbar_erledigte_abschliessen)
                setOnMenuItemClickListener { menuItem: MenuItem ->
                    if (menuItem.itemId == R.id.sign) {
                        if (erledigte.any()) {
                            signAndFinish = false
                            navigateToSignatureActivity(requireContext())
                        } else {
                            Toast.makeText(activity, R.string.keine_einheit_selektiert, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Returning false reports the click as not consumed, even after handling the
                    // sign item.
                    false
                }
            }
        }

        erledigte = WartbareEinheitPruefschritteInfo.getErledigteWartbareEinheiten(
            requireContext(),
            parentUnitUuid!!,
            requireArguments().getLong(ARG_PARTNER_ID),
            auftragsnummer!!
        )
        viewHolder.rvMsg?.text = getString(R.string.erledigte_abschliessen_msg, auftragsnummer)
        viewHolder.rvEinheiten?.adapter = ErledigteAbschliessenAdapter(erledigte)
        viewHolder.btnabschliessen?.setOnClickListener { finishServiceauftraege(requireContext(), getAbschliessbareAuftraege()) }
        return view
    }

    private fun getAbschliessbareAuftraege(): List<AuswahlAuftragWrapper> {
        // Builds one comma-separated id string: units with ids [1,2] and [3] give ["1,2","3"],
        // whose toString "[1,2, 3]" loses its brackets to "1,2, 3"; an empty unit list gives an
        // empty string.
        return JobWrapper.getServiceauftraege(requireContext(), erledigte.map { it.jobIds.joinToString(",") }
            .toString().replace("[", "").replace("]", ""))
    }

    private fun navigateToSignatureActivity(context: Context) {
        val bundle = Bundle()
        // The customer name starts blank and the technician name defaults to an empty string when
        // the preference is unset.
        bundle.putString("watermark", WasserzeichenUtil.getWasserzeichen())
        bundle.putString("nameCustomer", "")
        bundle.putString("nameTechnician", context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .getString("App.technicanName", ""))

        // Device.isSmartphone picks the signature screen; both get the same extras and feed the
        // same result callback.
        val i = if (Device.isSmartphone()) {
            Intent(context, SignatureActivity::class.java)
        } else {
            Intent(context, TabletSignatureActivity::class.java)
        }
        i.putExtras(bundle)
        resultLauncher.launch(i)
    }

    /**
     * Reads the signature image paths and names from the result; a missing or unreadable file
     * leaves that signature null, which clears the stored signature instead of setting one.
     */
    private fun saveSigningData(data: Intent?) {
        data?.run {
            val fileCustomer = if (hasExtra("fileCustomer")) {
                getStringExtra("fileCustomer")?.let { File(it) }
            } else null
            val fileTechnician = if (hasExtra("fileTechnician")) {
                getStringExtra("fileTechnician")?.let { File(it) }
            } else null
            val customerSign = fileCustomer?.let {
                try {
                    ImgUtil.getBitmap(it, 500, true)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            val technicanSign = fileTechnician?.let {
                try {
                    ImgUtil.getBitmap(it, 500, true)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            val nameCustomer = getStringExtra("nameCustomer")
            val nameTechnician = getStringExtra("nameTechnician")

            // Ids are gathered from every unit without removing duplicates, so a job listed twice
            // is written twice.
            val jobIds: MutableList<Long> = ArrayList()
            erledigte.forEach { jobIds.addAll(it.jobIds) }
            jobIds.forEach {
                val job = JobWrapper.prepareQuery(context, it).toCursor()
                // Ids with no matching job row are skipped, but the cursor is still closed below.
                if (job.moveToFirst()) {
                    val jobWrapper = JobWrapper(job)
                    val je = JobEditor.update(context, jobWrapper.id)
                    try {
                        val customerSignatureFile = File(jobWrapper.getCustomerSignatureAsAbsolutePath())
                        // In sign-only mode every job's customer signature is replaced; in
                        // sign-and-finish mode only jobs that have no signature file yet get the
                        // new one. A null bitmap, or a null from setCustomerSignBitmap, clears the
                        // stored location.
                        if (!customerSignatureFile.exists() || !signAndFinish) {
                            customerSignatureFile.delete()
                            je.setCustomerName(nameCustomer)
                            if (customerSign == null || je.setCustomerSignBitmap(customerSign) == null) {
                                je.clearCustomerSignLoc()
                            }
                        }
                        val technicianSignatureFile = File(jobWrapper.getTechnicanSignatureAsAbsolutePath())
                        // Same rule as for the customer signature, but there is no null check on
                        // setTechnicanSignBitmap's return value.
                        if (!technicianSignatureFile.exists() || !signAndFinish) {
                            je.setTechnicanName(nameTechnician)
                            technicianSignatureFile.delete()
                            if (technicanSign != null) {
                                je.setTechnicanSignBitmap(technicanSign)
                            } else {
                                je.clearTechnicanSignLoc()
                            }
                        }
                    } catch (e: IOException) {
                        // The error is only logged, and commit still runs, so edits made before
                        // the failure are saved.
                        e.printStackTrace()
                    }
                    je.commit()
                }
                job.close()
            }

            // The temporary signature files are removed only after every job has been written.
            fileCustomer?.delete()
            fileTechnician?.delete()
        }

        // Runs even when the result had no data; the finishable jobs are queried again after the
        // commits above.
        if (signAndFinish) {
            finish(requireContext(), getAbschliessbareAuftraege())
        }
    }

    private fun finishServiceauftraege(context: Context, auftraege: List<AuswahlAuftragWrapper>) {
        // Example: three jobs with one unsigned gives 1, which shows the singular message; two or
        // more use the formatted count.
        val missingSignatures = auftraege.count { !it.hasUnterschriften }

        if (missingSignatures > 0) {
            val builder = AlertDialog.Builder(context)
                .setTitle(R.string.missing_signatures)
            if (missingSignatures > 1) {
                builder.setMessage(getString(R.string.not_signed_jobs_format, missingSignatures))
            } else {
                builder.setMessage(R.string.not_signed_finish_anyway)
            }

            // "Finish anyway" closes every listed job, signed or not; "sign now" closes them only
            // after a successful signature result.
            builder.setPositiveButton(R.string.finish_anyway) { dialog, which -> finish(context, auftraege) }
            builder.setNeutralButton(R.string.sign_now) { dialog, which ->
                signAndFinish = true
                navigateToSignatureActivity(context)
            }
            // A null listener means cancel just closes the dialog and changes nothing.
            builder.setNegativeButton(R.string.cancel, null).create().show()
        } else {
            finish(context, auftraege)
        }
    }

    private fun finish(context: Context, auftraege: List<AuswahlAuftragWrapper>) {
        // Cleared by any job whose attachments are too large; that job gets no end report, while
        // the loop still closes the others.
        var validExportFile = true
        for (aa in auftraege) {
            aa.run {
                val cursor = JobWrapper.prepareQuery(context, jobId).toCursor()
                if (cursor.moveToFirst()) {
                    val wrapper = JobWrapper(cursor)
                    // Jobs that were never started get a JOB_START report first, so each closed
                    // job has a start before its end.
                    if (wrapper.state != DataContract.Job.State.ACTIVE) {
                        ReportBookingUtil(context, jobId)
                            .addNewReport(DataContract.Report.Type.JOB_START)
                    }
                    // Jobs with more than 24 MB of attachments are not finished
                    if (wrapper.calculateAttachedFilesize(context) > C.SIZE_24MB) validExportFile = false else ReportBookingUtil(context, jobId)
                        .addNewReport(DataContract.Report.Type.JOB_END)
                }
                cursor.close()
            }
        }
        // The activity is finished when this dialog is dismissed rather than right away, so the
        // user sees the error first.
        if (!validExportFile) {
            AlertDialog.Builder(context)
                .setTitle(R.string.documents_error_title)
                .setMessage(R.string.documents_error_message)
                .setNeutralButton("OK", null)
                .setOnDismissListener { activity?.finish() }
                .create().show()
        }

        // The event is sent only when at least one job was processed, with the count as its value.
        if (auftraege.isNotEmpty()) {
            GoogleAnalyticsUtil.sendEvent(context, "Serviceauftr\u00e4ge",
                "Erledigte Serviceauftr\u00e4ge abgeschlossen", "Anzahl Auftr\u00e4ge",
                auftraege.size.toLong()
            )
        }

        // Posted sticky, so a subscriber that registers after this screen closes still receives
        // the refresh.
        EventBus.getDefault().postSticky(RefreshUnitsViewEvent())
        if (validExportFile) activity?.finish()
    }

    companion object {
        private const val KEY_SIGN_AND_FINISH = "keySignAndFinish"
        private const val ARG_AUFTRAGSNUMMER = "auftragsnummer"
        private const val ARG_PARTNER_ID = "partnerId"
        private const val ARG_PARENT_UNIT_UUID = "parentUnitUuid"

        /**
         * Supplies all three arguments that getView reads with requireArguments.
         */
        fun newInstance(auftragsnummer: String, partnerId: Long, parentUnitUuid: String): ErledigteAbschliessenFragment {
            val args = Bundle()
            args.putString(ARG_AUFTRAGSNUMMER, auftragsnummer)
            args.putLong(ARG_PARTNER_ID, partnerId)
            args.putString(ARG_PARENT_UNIT_UUID, parentUnitUuid)

            val fragment = ErledigteAbschliessenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
