/*
 * Holds the list of unsynced documents for the screen and handles the retry and ignore actions for
 * each item. The list is read once on first attach, then kept current by a LiveData observer. Each
 * new list goes into an ObservableField that feeds the adapter. Retry runs inside async: it
 * ensures a file-transfer UUID, registers the DMS entry when needed, marks the entry pending and
 * starts the upload.
 */
package de.bradetor.mobil.service.ui.positions.unsynced_documents

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.service.PDSBaseApplication
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.editor.DMSEditor
import de.bradetor.mobil.service.data.livedata.UnsyncedDocumentsLiveData
import de.bradetor.mobil.service.data.model.UnsyncedDocument
import de.bradetor.mobil.service.sync.dms.DmsService
import de.bradetor.mobil.service.sync.rest.DokumentSyncService
import java.util.UUID
import javax.inject.Inject
import toothpick.Scope

class UnsyncedDocumentsViewModel(scope: Scope) : TrampolinViewModel(scope) {

    @Inject
    lateinit var dmsService: DmsService

    @Inject
    lateinit var dokumentSyncService: DokumentSyncService

    /**
     * Starts as an empty list, not null, so the adapter can bind before the first load.
     */
    private val unsyncedDocuments = ObservableField(emptyList<UnsyncedDocument>())
    val adapter =
        SimpleItemAdapter<UnsyncedDocumentsViewModel, UnsyncedDocument>(this, unsyncedDocuments, R.layout.item_list_unsynced_documents)

    override fun onFirstAttachToLifecycle() {
        super.onFirstAttachToLifecycle()
        // Reads the current rows directly, apart from the observer that each attach sets up.
        unsyncedDocuments.set(UnsyncedDocumentsLiveData(PDSBaseApplication.instance).getContentProviderValue())
    }

    override fun onAttachedToLifecycle(owner: LifecycleOwner) {
        super.onAttachedToLifecycle(owner)
        // A fresh LiveData is bound to each owner, so its updates stop when that owner's lifecycle
        // ends.
        UnsyncedDocumentsLiveData(PDSBaseApplication.instance).observe(owner) { list -> unsyncedDocuments.set(list) }
    }

    fun onRetryClicked(unsyncedDocument: UnsyncedDocument) {
        async {
            // Reuses the stored UUID if one exists. Otherwise it generates a new one and saves it
            // below, so later retries send the same value.
            var tempUuid= unsyncedDocument.dmsFileTransferUuid ?: UUID.randomUUID().toString()

            if(unsyncedDocument.dmsFileTransferUuid == null)
            {
                DMSEditor
                    .update(PDSBaseApplication.instance,unsyncedDocument.dmsId)
                    .setFileTransferUuid(tempUuid)
                    .commit()
            }

            // Registers again when the last registration failed, or when no UUID was stored before
            // this retry.
            if(unsyncedDocument.registerDmsEntryFailed == 1 || unsyncedDocument.dmsFileTransferUuid == null)
            {
                val response = dokumentSyncService.registerDMSEntry(
                    unsyncedDocument.positionId,
                    unsyncedDocument.dmsServerId,
                    unsyncedDocument.dmsContentType,
                    unsyncedDocument.dmsTitle,
                    unsyncedDocument.dmsDescription,
                    tempUuid
                )

                DMSEditor.update(PDSBaseApplication.instance, unsyncedDocument.dmsId)
                    .setRegisterDmsEntryFailed(if(response is ApiSuccess || response.code == 403) false else true)
                    .commit()
            }

            DMSEditor.update(PDSBaseApplication.instance, unsyncedDocument.dmsId)
                .setSyncState(SyncState.PENDING)
                .commit()

            // Passes tempUuid, which is the stored UUID or the one just saved, so registration and
            // upload use the same value.
            dmsService.uploadDmsEntry(
                PDSBaseApplication.instance,
                unsyncedDocument.dmsId,
                unsyncedDocument.dmsServerId,
                tempUuid
            )
        }
    }

    fun onIgnoreClicked(unsyncedDocument: UnsyncedDocument) {
        makeTrampolinDialog()
            .setTitle(R.string.attention)
            .setMessage(R.string.ignore_dialog_message)
            .setPositiveButton(R.string.fortfahren)
            {
                // Runs only on confirmation. Cancel leaves the sync state unchanged.
                DMSEditor.update(PDSBaseApplication.instance, unsyncedDocument.dmsId)
                    .setSyncState(SyncState.FAILED_IGNORED)
                    .commit()
            }
            .setNegativeButton(R.string.cancel).show()
    }
}
