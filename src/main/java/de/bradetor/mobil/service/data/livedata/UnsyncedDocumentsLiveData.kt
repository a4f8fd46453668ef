/*
 * Supplies the list of unsynced DMS documents and reloads it whenever anything under the
 * all-DMS-entries URI changes. Each reload runs DMSWrapper's unsynced query, walks the cursor row
 * by row and turns each row into one UnsyncedDocument.
 */
package de.bradetor.mobil.service.data.livedata

import android.content.Context

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.model.UnsyncedDocument
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.useAsIterable

class UnsyncedDocumentsLiveData(context: Context) : ContentProviderLiveData<List<UnsyncedDocument>>(context, uri) {

    companion object {
        /**
         * Shared by every instance and handed to the base class, which watches it together with
         * its descendant URIs.
         */
        private val uri = DataContract.URI.ALL_DMS_ENTRIES.toUri()
    }

    override fun getContentProviderValue(): List<UnsyncedDocument> {

        val unsyncedDocuments = ArrayList<UnsyncedDocument>()

        // This runs from the base class's change callback, whose handler uses the main looper, so
        // the query runs on the main thread.
        DMSWrapper.prepareAllUnsyncedQuery(context.applicationContext)
        .toCursor()
        .useAsIterable { cursor ->
            for (it in cursor) {

                // Each column read with getColumnIndexOrThrow must be present in the query result,
                // or an IllegalArgumentException ends the reload.
                val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                val dmsId = it.getString(it.getColumnIndexOrThrow("dmsId"))
                // filetransferUuid may hold SQL NULL, so it is checked first and mapped to null
                // rather than read as a string.
                val fileTransferUuid = it
                .getColumnIndexOrThrow("filetransferUuid")
                .let { columnIndex -> if (it.isNull(columnIndex)) null else it.getString(columnIndex) }

                val contentType = it.getString(it.getColumnIndexOrThrow("content_type"))
                val number = it.getString(it.getColumnIndexOrThrow("jobNumber"))
                val positionId = it.getString(it.getColumnIndexOrThrow("positionId"))
                // name, positionsDescp, title and descp are looked up with getColumnIndex, and a
                // NULL in any of them becomes null.
                val positionNumber = it.getColumnIndex("name").let { columnIndex ->
                    if (it.isNull(columnIndex)) null else it.getString(columnIndex)
                }

                val positionDescription = it.getColumnIndex("positionsDescp").let { columnIndex ->
                    if (it.isNull(columnIndex)) null else it.getString(columnIndex)
                }

                val registerDmsEntryFailed = it.getInt(it.getColumnIndexOrThrow("registerDmsEntryFailed"))
                val title = it.getColumnIndex("title").let { columnIndex ->
                    if (it.isNull(columnIndex)) null else it.getString(columnIndex)
                }

                val description = it.getColumnIndex("descp").let { columnIndex ->
                    if (it.isNull(columnIndex)) null else it.getString(columnIndex)
                }

                val dimexSyncState = it.getInt(it.getColumnIndexOrThrow("dimexSyncState"))
                val dimexHistory = it.getString(it.getColumnIndexOrThrow("dimexHistory"))

                // The arguments are positional: registerDmsEntryFailed is passed before
                // positionId, unlike the order in which the columns are read above.
                unsyncedDocuments.add(
                        UnsyncedDocument(
                                id,
                                dmsId,
                                fileTransferUuid,
                                contentType,
                                number,
                                registerDmsEntryFailed,
                                positionId,
                                positionNumber,
                                positionDescription,
                                title,
                                description,
                                dimexSyncState,
                                dimexHistory
                        )
                )
            }
        }

        // The list is empty when the query returns no rows.
        return unsyncedDocuments
    }
}
