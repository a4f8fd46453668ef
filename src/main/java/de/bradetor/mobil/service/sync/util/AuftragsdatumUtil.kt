/*
 * Reads job rows from the jobs content URI into Auftragstermin records holding the local id, the
 * server jobId, the begin and finish timestamps, the state, the job number and the
 * date-change-forbidden flag. Both public queries select the same seven columns and pass their
 * cursor to toAuftragsterminMap. That method reads the cursor, closes it and keys the results by
 * the jobId string. getCurrentAuftragstermine returns jobs in state NEW, NEW_HIDDEN or ACTIVE
 * whose date is unmodified. getChangedAuftragstermine returns a list of the jobs with origin 0
 * whose date was modified.
 */
package de.bradetor.mobil.service.sync.util

import android.content.Context
import android.database.Cursor

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder

object AuftragsdatumUtil {
    @JvmStatic
    fun getCurrentAuftragstermine(ctx: Context): Map<String, Auftragstermin> {
        // The state ids are written into the SQL text through toId(), so the filter follows
        // whatever ids those three states map to.
        val cursor = QueryBuilder(ctx).select(
                "_id",
                "jobId",
                "begin_ts",
                "finish_ts",
                "state",
                "jobNumber",
                "isChangeOfDateForbidden")
                .from(DataContract.URI.JOBS)
                .where("state IN (${DataContract.Job.State.NEW.toId()}, ${DataContract.Job.State.NEW_HIDDEN.toId()}, ${DataContract.Job.State.ACTIVE.toId()}) AND isDateModified = 0")
                .toCursor()

        return toAuftragsterminMap(cursor)
    }

    @JvmStatic
    fun getChangedAuftragstermine(ctx: Context): List<Auftragstermin> {
        val cursor = QueryBuilder(ctx).select(
                "_id",
                "jobId",
                "begin_ts",
                "finish_ts",
                "state",
                "jobNumber",
                "isChangeOfDateForbidden")
                .from(DataContract.URI.JOBS)
                .where("origin = 0 AND isDateModified = 1")
                .toCursor()

        // Rows sharing a jobId have already collapsed in the map, so the list holds one entry per
        // jobId.
        val currentTermine = toAuftragsterminMap(cursor)
        return currentTermine.values.toList()
    }

    private fun toAuftragsterminMap(cursor: Cursor): Map<String, Auftragstermin> {
        var termin: Auftragstermin
        val termine = mutableMapOf<String, Auftragstermin>()

        // Indices are looked up once by name; getColumnIndex returns -1 for a column absent from
        // the select list, so callers must select all seven columns.
        val jobIdIndex = cursor.getColumnIndex("_id")
        val jobServerIdIndex = cursor.getColumnIndex("jobId")
        val beginIndex = cursor.getColumnIndex("begin_ts")
        val finishIndex = cursor.getColumnIndex("finish_ts")
        val stateIndex = cursor.getColumnIndex("state")
        val jobNumberIndex = cursor.getColumnIndex("jobNumber")
        val isChangeOfDateForbiddenIndex = cursor.getColumnIndex("isChangeOfDateForbidden")
        while (cursor.moveToNext()) {
            termin = Auftragstermin()
            termin.jobId = cursor.getLong(jobIdIndex)
            termin.jobServerId = cursor.getString(jobServerIdIndex)
            termin.begin = cursor.getLong(beginIndex)
            termin.finish = cursor.getLong(finishIndex)
            termin.jobState = DataContract.Job.State.fromId(cursor.getInt(stateIndex))
            termin.jobNumber = cursor.getString(jobNumberIndex)
            // Only the stored value 1 counts as forbidden; 0 or any other integer gives false.
            termin.isChangeOfDateForbidden = cursor.getInt(isChangeOfDateForbiddenIndex) == 1
            // A later row with the same jobId string replaces the earlier one.
            termine[termin.jobServerId] = termin
        }
        // Closing here means this method takes ownership of the cursor handed in by either caller.
        cursor.close()
        return termine
    }

    /**
     * Every property has a default, so the map builder can create an empty record and set the
     * fields one by one.
     */
    data class Auftragstermin(@JvmField var jobId: Long = 0L, @JvmField var jobServerId: String = "", @JvmField var begin: Long = 0L,
                              @JvmField var finish: Long = 0L,
                              var jobState: DataContract.Job.State = DataContract.Job.State.ACTIVE,
                              var jobNumber: String = "",
                              var isChangeOfDateForbidden: Boolean = false)

}
