/*
 * Room data-access interface for the DMSEntry table. The LiveData queries re-emit when the table
 * changes, while the Blocking methods return their result directly. SQLite matches table names
 * without regard to case, so "dmsentries" here reaches the entity's "dmsEntries" table.
 */
package de.bradetor.mobil.commons.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import de.velvorio.ms.util.schnipsel.database.DocumentDao
import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao

@Dao
interface DMSEntryDao : BaseCrudDao<DMSEntry>, DocumentDao<DMSEntry> {
    /**
     * observedEntities tells Room which table a raw query reads, so the returned LiveData re-runs
     * when DMSEntry rows change.
     */
    @RawQuery(observedEntities = [DMSEntry::class])
    override fun get(query: SupportSQLiteQuery): LiveData<DMSEntry?>

    @RawQuery(observedEntities = [DMSEntry::class])
    override fun getList(query: SupportSQLiteQuery): LiveData<MutableList<DMSEntry>>

    @Query("SELECT * FROM dmsentries WHERE dokumentenEintragID = :dokumentenEintragID")
    override fun get(dokumentenEintragID: String): LiveData<DMSEntry?>

    /**
     * LIMIT 1 makes this return one row even if several share a dmsUUID, and null when none match.
     */
    @Query("SELECT * FROM dmsentries WHERE dmsUUID = :dmsUUID LIMIT 1")
    override fun getBlocking(dmsUUID: String): DMSEntry?

    @Query("SELECT * FROM dmsentries WHERE dmsUUID = :dmsUUID AND projekt = :projekt LIMIT 1")
    fun getBlocking(dmsUUID: String, projekt: String): DMSEntry?

    @Query("Delete from dmsentries WHERE dokumentenEintragID = :dokumentenEintragID")
    override fun deleteBlocking(dokumentenEintragID: String): Int

    /**
     * Returns only rows whose synchronizationStatus column is exactly 0.
     */
    @Query("select * from dmsentries where syncData_synchronizationStatus = 0")
    fun getAllPendingBlocking(): List<DMSEntry>
    
    /**
     * Returns every row whose dmsSynchronizationStatus column is non-zero.
     */
    @Query("select * from dmsentries where syncData_dmsSynchronizationStatus != 0")
    fun getAllInSyncProgress(): LiveData<List<DMSEntry>>
}
