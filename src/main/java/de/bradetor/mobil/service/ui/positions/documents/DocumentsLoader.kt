/*
 * Resolves a document row to its content id and makes sure the file is on the device. If the file
 * already exists for the row's position, the id is delivered at once. Otherwise a background
 * download runs and yields the id on success or null on failure. The lookup happens in
 * onStartLoading, so loadInBackground relies on the uuid set there.
 */
package de.bradetor.mobil.service.ui.positions.documents

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.sync.operators.OperatorProvider
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC
import de.bradetor.mobil.service.util.fileIpc.IdBasedDMSFileIPC

class DocumentsLoader(context: Context, private val _id: Long) : AsyncTaskLoader<String>(context) {
    private var killed: Boolean = false
    private var uuid = ""

    override fun onCanceled(data: String?) {
        super.onCanceled(data)

        // Flags a cancelled load so that a later background run returns null.
        killed = true
    }

    override fun onStartLoading() {
        super.onStartLoading()

        if (_id != DataContract.INVALID_ID) {
            val cursor = DMSWrapper.prepareSingleElementQuery(context, _id).toCursor()
            cursor.moveToFirst()
            val wrapper = DMSWrapper(cursor)
            uuid = wrapper.contentId
            val dmsFileIPC: IdBasedDMSFileIPC = DMSPositionFileIPC(context, wrapper.positionId)
            cursor.close()
            if (dmsFileIPC.exists(uuid)) {
                deliverResult(uuid)
            } else {
                // Cleared before each forced load so that an earlier cancel does not block the new
                // download.
                killed = false
                forceLoad()
            }
        } else {
            // INVALID_ID has no row to look up, so null is delivered, which the caller treats as a
            // failed download.
            deliverResult(null)
        }
    }

    override fun loadInBackground(): String? {
        val operator = OperatorProvider.getOperator()

        if (killed || !operator.downloadDMSContent(_id, false, true)) {
            return null
        }
        return uuid
    }
}
