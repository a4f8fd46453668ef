/*
 * Room DAO for the Change table, queried by uuid or by subject name. The Blocking methods run on
 * the calling thread.
 */
package de.bradetor.mobil.commons.sync.changesets.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao

/**
 * The stored server changes, one row per changed record.
 */
@Dao
interface ChangeDao : BaseCrudDao<Change> {

    /**
     * Observes the row. The value is null while no row has this uuid.
     */
    @Query("SELECT * FROM `Change` WHERE uuid = :uuid LIMIT 1")
    override fun get(uuid: String): LiveData<Change>

    @Query("SELECT * FROM `Change` WHERE uuid = :uuid LIMIT 1")
    override fun getBlocking(uuid: String): Change?

    @Query("DELETE FROM `Change` WHERE uuid = :uuid")
    override fun deleteBlocking(uuid: String): Int

    /**
     * Returns an empty list, not null, when the subject has no rows. The query sets no order.
     */
    @Query("SELECT * FROM `Change` WHERE subject = :subject")
    fun getForSubjectBlocking(subject: String): List<Change>?

    @Query("DELETE FROM `Change` WHERE subject = :subject AND uuid IN (:uuids)")
    fun deleteByUuidsForSubjectBlocking(uuids: List<String>, subject: String): Int

    @Query("DELETE FROM `Change`")
    fun deleteAllBlocking(): Int

    @Query("SELECT COUNT(*) FROM `Change` WHERE subject = :subject")
    fun getCountForSubjectBlocking(subject: String): Int
}
