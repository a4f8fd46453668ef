/*
 * Room queries for storage locations. They supply the SQL for the get, getBlocking and
 * deleteBlocking members inherited from BaseCrudDao, and add list, full-table and caller-built raw
 * lookups.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao
import de.bradetor.mobil.service.data.room.model.Lagerort

const val Lagerort_TABLE_DEFINITION = "Lagerort"

@Dao
interface LagerortDao : BaseCrudDao<Lagerort> {

    @Query(
        value = """
            SELECT * FROM $Lagerort_TABLE_DEFINITION
            WHERE uuid = :uuid
            LIMIT 1
        """
    )
    override fun get(uuid: String): LiveData<Lagerort>

    /* Blocking methods */

    @Query("select * from $Lagerort_TABLE_DEFINITION where uuid in (:uuids)")
    fun getListBlocking(uuids: List<String>): List<Lagerort>

    @Query("select * from $Lagerort_TABLE_DEFINITION WHERE uuid = :uuid LIMIT 1")
    override fun getBlocking(uuid: String): Lagerort

    @Query("select * from $Lagerort_TABLE_DEFINITION")
    fun getAllBlocking(): List<Lagerort>

    @Query("delete from $Lagerort_TABLE_DEFINITION where uuid = :uuid")
    override fun deleteBlocking(uuid: String): Int

    /**
     * The caller's query must return Lagerort columns; Room maps each row to a Lagerort without a
     * compile-time check of the SQL.
     */
    @RawQuery
    fun getRaw(query: SimpleSQLiteQuery): List<Lagerort>
}
