package de.bradetor.mobil.service.gears.wartung

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.editor.JobEditor
import de.bradetor.mobil.service.data.editor.ReportBookingUtil
import de.bradetor.mobil.service.data.wrapper.PositionWrapper
import de.bradetor.mobil.service.sync.ComService

import java.util.HashSet

import javax.inject.Inject

/**
 * Marks test steps of a maintenance contract as done or not done, and books start and pause
 * reports for affected planned jobs.
 */
class WartungService @Inject constructor() {

    companion object {
        /**
         * Aktualisiert und kommentiert den Vorgang um den Pruefungsbeginn und den Pruefunsgende.
         *
         * @param planAuftragId ID des geplanten Wartungsauftrags
         * @param context Application Context
         */
        fun updateGeplantenAuftrag(context: Context, planAuftragId: Long){
            // The JOB_START report is written before the note and JOB_PAUSE after it, so the
            // "[STB]" note falls between the two reports.
            val reportBookingUtil = ReportBookingUtil(context, planAuftragId)

            reportBookingUtil.addNewReport(DataContract.Report.Type.JOB_START)

            JobEditor.update(context, planAuftragId)
                    .setNote("[STB]")
                    .commit()

            reportBookingUtil.addNewReport(DataContract.Report.Type.JOB_PAUSE)
        }

    }

    /**
     * Fuehrt das synchronisieren von Positionen mit unit_position_ids in wartbare_einheiten_ids durch und aktualisiert die sync_state aller betroffenen Pruefschritte
     * @param context Application Context
     * @param auftragsnummer Auftragsnummer des Wartungsvertrages
     * @param wartbareEinheitId Wartbare Einheit, von der alle unttereinheiten uebernommen werden sollen
     * @param untereinheitenIds Liste von Untereinheiten, die jetzt aktiv sein sollen
     * @param isErledigt Gibt an, ob Pruefschritte erledigt oder nicht erledigt werden sollen
     * @param inclParent Gibt an ob auch die gewaehlte einheit als positiion hochgeladen werden sollte.
     */
    fun updateAndSyncPruefschritte(
            context: Context, auftragsnummer: String, wartbareEinheitId: Long, untereinheitenIds: MutableList<Long>, isErledigt: Boolean, inclParent: Boolean) {
        // Appends to the caller's own list, so the caller sees the parent ID afterwards.
        if (inclParent) {
            untereinheitenIds.add(wartbareEinheitId)
        }
        // For example, [4, 7] becomes "4,7". This string is placed unquoted inside the SQL IN
        // lists here and in updatePruefschritte.
        val einheitenCommaSeparated = untereinheitenIds.joinToString(separator = ",")
        val pruefschrittIds = mutableListOf<String>()
        // A set, so a planned job with several matching steps gets its reports booked only once.
        val geplanteAuftraegeIds = hashSetOf<Long>()
        // Read before updatePruefschritte runs, so the collected job IDs reflect the rows as they
        // were before the update.
        val pruefschritteFuerUpdateCursor = PositionWrapper.prepareQueryForWartungsauftraegeForUpdate(context, auftragsnummer, isErledigt, einheitenCommaSeparated).toCursor()

        while (pruefschritteFuerUpdateCursor.moveToNext()) {
            pruefschrittIds.add(pruefschritteFuerUpdateCursor.getString(pruefschritteFuerUpdateCursor.getColumnIndexOrThrow("positionId")))
            if (pruefschritteFuerUpdateCursor.getInt(pruefschritteFuerUpdateCursor.getColumnIndexOrThrow("uiState")) == DataContract.Job.UIState.PLANNED.toId())
                geplanteAuftraegeIds.add(pruefschritteFuerUpdateCursor.getLong(pruefschritteFuerUpdateCursor.getColumnIndexOrThrow("jobId")))
        }
        pruefschritteFuerUpdateCursor.close()

        updatePruefschritte(isErledigt, auftragsnummer, einheitenCommaSeparated, context)
        updateGeplanteAuftraege(context, geplanteAuftraegeIds)
        // Scheduled after the local writes, so the upload finds the rows already marked
        // READY_TO_SYNC.
        ComService.getInstance().scheduleActions("updatePositionsRequest")
    }

    /**
     * Aktualisiert die ausgewaehlten Pruefschritte
     * @param isErledigt Gibt an, ob Pruefschritte erledigt oder unerledigt sein sollen
     * @param auftragsnummer Auftragsnummer des Wartungsvertrages
     * @param einheitenCommaSeparated Einheiten IDs der Einheiten, die jetzt aktiv sind
     * @param context Application Context
     */
    private fun updatePruefschritte(isErledigt: Boolean, auftragsnummer: String, einheitenCommaSeparated: String, context: Context) {
        val updatePruefschritteContentValues = ContentValues(1)
        updatePruefschritteContentValues.put("testStepDone", if (isErledigt) 1 else 0)
        updatePruefschritteContentValues.put("syncState", "READY_TO_SYNC")
        // Only PRUEFSCHRITT positions of planned or active contract jobs with this number and one
        // of the units match. A row matches if its testStepDone differs from the target, or if it
        // has requirement = 1. The job number is escaped; the unit list is not.
        val sqlWherePruefschritteStatement = "jobId IN (SELECT jobs._id FROM jobs " +
                "WHERE jobNumber = ${DatabaseUtils.sqlEscapeString(auftragsnummer)} AND contractService = 1 AND " +
                "(uiState = ${DataContract.Job.UIState.PLANNED.toId()} OR uiState = ${DataContract.Job.UIState.ACTIVE.toId()}) AND " +
                "unitId IN ($einheitenCommaSeparated)) AND maintenanceType = 'PRUEFSCHRITT' AND " +
                "(testStepDone = ${if (isErledigt) 0 else 1} OR requirement = 1)"

        context.contentResolver.update(DataContract.URI.POSITIONS_WARTUNG_FOR_UPDATE.toUri(), updatePruefschritteContentValues, sqlWherePruefschritteStatement, null)
    }

    /**
     * Loest fuer jeden geplanten Auftrag, welcher von den uebertragenen Pruefschritten betroffen ist,
     * ein Update des Auftrags und seiner Reports aus.
     * @param context Application Context
     * @param auftraegeIdsForUpdate IDs der Auftraege, welche aktuallisiert werden sollen
     */
    private fun updateGeplanteAuftraege(context: Context, auftraegeIdsForUpdate: HashSet<Long>) {
        // Each job gets a JOB_START report, the note and a JOB_PAUSE report.
        auftraegeIdsForUpdate.forEach { updateGeplantenAuftrag(context, it) }
    }
}
