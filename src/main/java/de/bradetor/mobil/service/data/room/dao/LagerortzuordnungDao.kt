/*
 * Room access to storage-location assignments of catalogue entries: live and blocking reads that
 * load each assignment with its location, single-row CRUD overrides for BaseCrudDao, and an upsert
 * built from insertIgnore followed by update. The relation reads are marked @Transaction, so the
 * assignment rows and the rows Room loads to fill LagerortzuordnungWithLagerort come from one
 * consistent snapshot.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort

@Dao
interface LagerortzuordnungDao : BaseCrudDao<Lagerortzuordnung> {

    /**
     * A null katalogId compares as = NULL, which matches no row, so the LiveData then holds an
     * empty list.
     */
    @Transaction
    @Query("""SELECT * from lagerortzuordnung where vk_katalogeintrag_uuid = :katalogId""")
    fun getLagerzuordnungForKatalogeintrag(katalogId: String?): LiveData<List<LagerortzuordnungWithLagerort>?>

    @Transaction
    @Query("""SELECT * from lagerortzuordnung where vk_katalogeintrag_uuid in (:katalogIds)""")
    fun getLagerzuordnungForKatalogeintraegeBlocking(katalogIds: List<String>): List<LagerortzuordnungWithLagerort>

    /**
     * Returns only assignments that match both one of the catalogue ids and one of the location
     * ids.
     */
    @Transaction
    @Query("""SELECT * from lagerortzuordnung where vk_katalogeintrag_uuid in (:katalogIds) and lagerort_uuid in (:lagerortIds)""")
    fun getLagerzuordnungForKatalogeintraegeBlocking(
        katalogIds: List<String>,
        lagerortIds: List<String>
    ): List<LagerortzuordnungWithLagerort>

    @Query(
        value = """
            SELECT * FROM lagerortzuordnung 
            WHERE uuid = :uuid
            LIMIT 1
        """
    )
    override fun get(uuid: String): LiveData<Lagerortzuordnung>

    @Query(value = "select * from lagerortzuordnung where uuid = :uuid")
    override fun getBlocking(uuid: String): Lagerortzuordnung?

    @Query("delete from lagerortzuordnung where uuid = :uuid")
    override fun deleteBlocking(uuid: String): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertIgnore(objects: List<Lagerortzuordnung>): List<Long>

    @Update
    override fun update(objects: List<Lagerortzuordnung>)

    // Inserts new rows; rows that already exist (insert returned -1) are updated instead
    fun upsert(lagerortzuordnungen: List<Lagerortzuordnung>) {
        // Results line up with the input by index; for input [A, B, C] giving [5, -1, 7], only B
        // is collected and updated.
        val result = insertIgnore(lagerortzuordnungen)
        val list = mutableListOf<Lagerortzuordnung>()
        result.forEachIndexed { index, res ->
            if (res == -1L) {
                list.add(lagerortzuordnungen[index])
            }
        }
        // Skips the update call when every row was newly inserted.
        if (list.isNotEmpty()) {
            update(list)
        }
    }
}
