/*
 * Writes a temporary position UUID into the DMS entries of one position and returns the number of
 * rows updated.
 */
package de.bradetor.mobil.service.sync.util

import android.content.ContentValues
import android.content.Context

import de.bradetor.mobil.service.data.DataContract

class DmsUtil {
    companion object {
        fun updateTempPositionUuidIfIsNull(context: Context, tempPositionUuid: String, positionServerId: String): Int {
            val cv = ContentValues()
            cv.put("tempPositionUuid", tempPositionUuid)

            // The null condition keeps an existing tempPositionUuid; if all entries already have
            // one, the result is 0.
            return context.contentResolver.update(DataContract.URI.DMS_ENTRIES_FOR_POSITION.toUri(positionServerId), cv,
                    "tempPositionUuid IS NULL ", null)
        }
    }
}
