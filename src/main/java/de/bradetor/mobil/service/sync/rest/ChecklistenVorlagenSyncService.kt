/*
 * Downloads the checklist templates whose ids are stored in the pds_settings preferences and
 * writes each one through the ContentResolver as a tree. The template row comes first, then its
 * Zeilen under QUESTIONS, each Zeile's answer options under ANSWERS, and each option's dropdown
 * texts under ANSWER_DROPDOWN_VALUES. Each level passes the key from its own insert as the parent
 * in the child URI, working depth first. The first download or insert failure is returned at once
 * as a SyncError and stops all further work, while rows already inserted stay in place.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.id
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel
import de.bradetor.mobil.service.network.dto.ChecklistenAntwortmoeglichkeitRESTModel
import de.bradetor.mobil.service.network.dto.ChecklistenZeileRESTModel
import de.bradetor.mobil.service.network.service.ChecklistRestNetworkService
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError

import javax.inject.Inject

class ChecklistenVorlagenSyncService @Inject constructor(
    private val api: ChecklistRestNetworkService,
    private val resolver: ContentResolver,
    private val context: Application,
) {

    /**
     * A missing or empty id set counts as success, and nothing is fetched.
     */
    fun syncChecklistenVorlagen(): SyncResult =
        context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .getStringSet("App.ChecklistenVorlagenIDs", hashSetOf<String>())
            ?.let { vorlagenIds ->
                if (vorlagenIds.isNotEmpty()) {
                    // The accumulator never changes from the initial SyncSuccess; failures leave
                    // through return@syncChecklistenVorlagen instead. With ids x, y, z and y
                    // failing, z is never requested, and the set's iteration order decides which
                    // ids were written before the failure.
                    vorlagenIds.fold(SyncSuccess() as SyncResult) { lastResult, vorlagenId ->
                        when (val result = api.getCheklistenVorlage(vorlagenId).executeApiCall()) {
                            is ApiSuccess<ChecklisteRESTModel> ->
                                when (val writeVorlageResult = writeChecklistenVorlagen(
                                    result.body
                                )) {
                                    is SyncSuccess -> lastResult
                                    is SyncError -> return@syncChecklistenVorlagen writeVorlageResult
                                }
                            is ApiError ->
                                return@syncChecklistenVorlagen result.asSyncError()
                        }
                    }
                } else SyncSuccess()
            } ?: SyncSuccess()

    /**
     * A null body counts as success and writes nothing.
     */
    private fun writeChecklistenVorlagen(checklistenVorlage: ChecklisteRESTModel?): SyncResult {
        return if (checklistenVorlage != null) {
            val uri = resolver.insert(
                DataContract.URI.CHECKLIST_VORLAGE.toUri(checklistenVorlage.uuid),
                checklistenVorlage.getContentValues()
            )
            val checklistenId = uri.id
            // Zeilen are inserted only when the template insert gave a key other than INVALID_ID;
            // otherwise a SyncError with code "0" is returned.
            if (checklistenId != DataContract.INVALID_ID) {
                // A failing Zeile returns its error from this method directly, which skips the
                // notifyChange below; a null zeilen list skips the loop.
                checklistenVorlage.zeilen?.fold(SyncSuccess() as SyncResult) { lastInsert, zeile ->
                    insertZeile(checklistenId, zeile).let { zeileInsert ->
                        if (zeileInsert is SyncError)
                            return@writeChecklistenVorlagen zeileInsert as SyncError
                        else lastInsert
                    }
                }
                if (uri != null) {
                    // Observers are notified once, after the whole tree for this template has been
                    // written.
                    resolver.notifyChange(uri, null)
                }
                SyncSuccess()
            } else SyncError("0", "Checkliste konnte nicht in Datenbank geschrieben werden")
        } else SyncSuccess()
    }

    private fun insertZeile(checklistId: Long, zeile: ChecklistenZeileRESTModel): SyncResult =
        resolver.insert(
            DataContract.URI.QUESTIONS.toUri(checklistId),
            zeile.getContentValues()
        ).id.let { zeilenId ->
            if (zeilenId != DataContract.INVALID_ID) {
                // The same early exit applies one level down: the first failed answer option ends
                // insertZeile with its error, and a null list inserts no options.
                zeile.antwortMoeglichkeit?.fold(SyncSuccess() as SyncResult) { last, antwort ->
                    insertAntwort(zeilenId, antwort).let { antwortInsert ->
                        if (antwortInsert is SyncError)
                            return@insertZeile antwortInsert as SyncError
                        else last
                    }
                }
                SyncSuccess()
            } else SyncError("0", "Checkliste konnte nicht in Datenbank geschrieben werden")
        }

    private fun insertAntwort(zeilenId: Long, antwort: ChecklistenAntwortmoeglichkeitRESTModel): SyncResult =
        resolver.insert(
            DataContract.URI.ANSWERS.toUri(zeilenId),
            antwort.getContentValues()
        ).id.let { antwortId ->
            if (antwortId != DataContract.INVALID_ID) {
                // Each dropdown entry becomes a row holding only a text column under the answer's
                // key; the first rejected insert returns a SyncError from insertAntwort.
                antwort.comboboxInhalte?.fold(SyncSuccess() as SyncResult) { last, inhalt ->
                    resolver.insert(
                        DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(antwortId),
                        ContentValues().apply {
                            put(
                                "text",
                                inhalt
                            )
                        }
                    ).id.let { insertId ->
                        if (insertId != DataContract.INVALID_ID) {
                            last
                        } else {
                            return@insertAntwort SyncError("0", "Checkliste konnte nicht in Datenbank geschrieben werden")
                        }
                    }
                }
                SyncSuccess()
            } else SyncError("0", "Checkliste konnte nicht in Datenbank geschrieben werden")
        }
}
