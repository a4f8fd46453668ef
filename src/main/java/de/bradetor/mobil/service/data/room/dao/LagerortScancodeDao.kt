/*
 * Looks up and deletes storage-location scan code rows, keyed by lagerort_uuid.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import de.velvorio.ms.util.trampolin.room.CrudDao
import de.bradetor.mobil.service.data.room.model.LagerortScancode
import de.bradetor.mobil.service.data.room.model.LagerorteForScancode

@Dao
interface LagerortScancodeDao : CrudDao<LagerortScancode> {

    /**
     * With one scancode the IN acts as equality; matchCount is how many rows with that code each
     * location has, and name comes from one row of its group.
     */
    @Query("select count(lagerort_uuid) as matchCount, lagerort_uuid as uuid, name from lagerort_scancode where scancode IN (:scancode) GROUP BY lagerort_uuid")
    fun getLagerorteforScancodeBlocking(scancode: String): List<LagerorteForScancode>

    @Query("Delete from lagerort_scancode where lagerort_uuid in (:lagerortUuids)")
    fun deleteBlockingForLagerorte(lagerortUuids: Collection<String>): Int

    /**
     * Because of LIKE, % or _ in the uuid widen the match to more locations.
     */
    @Query("Delete from lagerort_scancode where lagerort_uuid like :lagerortUuid")
    fun deleteBlockingForLagerort(lagerortUuid: String): Int

    @Query("Delete from lagerort_scancode")
    fun deleteAllBlocking(): Int
}
