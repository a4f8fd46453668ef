/*
 * Room access to pool orders: full reads and deletes, partner names, and setting or clearing the
 * checked flag.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import de.velvorio.ms.util.trampolin.room.CrudDao
import de.bradetor.mobil.service.data.room.model.Poolauftrag

@Dao
interface PoolauftragDao : CrudDao<Poolauftrag> {
    @Query("SELECT * FROM poolauftrag")
    fun getAllBlocking(): List<Poolauftrag>

    /**
     * serverId is compared with both arbeitsauftraege_uuid and uuid, so several rows can change at
     * once.
     */
    @Query("update poolauftrag set checked = :isChecked where arbeitsauftraege_uuid = :serverId OR uuid = :serverId")
    fun updateIsChecked(serverId: String, isChecked: Boolean)

    @Query("delete from poolauftrag")
    fun deleteAll()

    /**
     * There is no DISTINCT, so a partner name appears once for each order that carries it.
     */
    @Query("select partnername from poolauftrag where partnername IS NOT NULL")
    fun getPartnerNamesBlocking(): List<String>

    @Query("update poolauftrag set checked = 0 where checked = 1")
    fun deselectAll()
}
