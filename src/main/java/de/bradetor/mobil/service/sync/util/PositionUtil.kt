/*
 * Reads positions from the content provider and turns them into Position objects for syncing.
 * getPositionenForRestRequest queries the positions-to-sync URI and maps each cursor row through
 * PositionWrapper in toPositionen. It drops rows without a valid id and keys the rest by id.
 * propertiesAreEqual loads one position by id and compares its test step flag and note with the
 * given values, so a caller can tell whether these fields differ. Position is the mutable holder
 * that toRestPosition later converts for the server.
 */
package de.bradetor.mobil.service.sync.util

import android.content.Context
import android.database.Cursor
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.wrapper.PositionWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.network.dto.PositionRESTModel
import java.math.BigDecimal

object PositionUtil {

    @JvmStatic
    fun getPositionenForRestRequest(context: Context): Map<Long, Position> {
        // If two positions share an id, the later one overwrites the earlier in the map.
        return getPositionen(context).associateBy { it.id }
    }

    @JvmStatic
    fun propertiesAreEqual(context: Context, id: Long, isTestStepDone: Boolean?, testStepNote: String?): Boolean {
        val position = QueryBuilder(context)
                .select("jobId",
                        "_id",
                        "positionId",
                        "priceUnit",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "syncState"
                )
                .from(DataContract.URI.POSITION.toUri(id))
                .toCursor()
                .useFirstOrNull { cursor -> PositionWrapper(cursor) }

        // If no row is found, position is null. The check is then true only when both
        // isTestStepDone and testStepNote are passed as null.
        return position?.isTestStepDone == isTestStepDone
                && position?.testStepNote == testStepNote
    }

    private fun getPositionen(context: Context): List<Position> {
        return QueryBuilder(context)
                .select("jobId",
                        "_id",
                        "positionId",
                        "priceUnit",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "syncState")
                .from(DataContract.URI.POSITIONS_TO_SYNC)
                .toCursor()
                .toPositionen()
    }

    /**
     * Yields an empty list when the query returns no cursor.
     */
    private fun Cursor?.toPositionen(): List<Position> {
        return this?.use({ cursor -> PositionWrapper(cursor) }) { result ->
            val entities = mutableListOf<Position>()

            val jobIdCol = getColumnIndex("jobId")

            for (wrapper in result) {
                val position = Position()
                // The column is checked for null first, so a missing jobId stays null.
                position.jobId = if (isNull(jobIdCol)) null else wrapper.getString(jobIdCol, null)
                position.id = wrapper.id
                position.uuid = wrapper.serverId
                position.preiseinheit = BigDecimal.valueOf(wrapper.priceUnit)
                position.wartungsTyp = wrapper.maintenanceType
                position.testStepDone = wrapper.isTestStepDone
                position.testStepNote = wrapper.testStepNote

                // Rows whose id is still INVALID_ID are skipped, so every returned position has a
                // usable id and can be keyed by it.
                if (position.id != DataContract.INVALID_ID) {
                    entities += position
                }
            }

            return@use entities
        }
                ?: emptyList()
    }

    /**
     * Mutable holder with defaults: no id (INVALID_ID), maintenance type POSITION and test step
     * not done.
     */
    data class Position(
            var jobId: String? = null,
            var id: Long = DataContract.INVALID_ID,
            var uuid: String? = null,
            var preiseinheit: BigDecimal? = null,
            var wartungsTyp: PositionRESTModel.WartungsTypEnum = PositionRESTModel.WartungsTypEnum.POSITION,
            var testStepDone: Boolean = false,
            var testStepNote: String? = null
    )

    enum class SyncState {
        DONT_SYNC, READY_TO_SYNC, SYNCED
    }
}
