package de.bradetor.mobil.commons.sync.changesets.database.dao

import androidx.lifecycle.LiveData
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import de.velvorio.ms.util.trampolin.room.CrudDao

/**
 * Basis DAo mit CRUD Operationen und allgemeinen Anweisungen, die von Repositories genutzt werden.
 */
interface BaseCrudDao<T> : CrudDao<T> {
    fun get(uuid: String): LiveData<out T?>

    fun getBlocking(uuid: String): T?

    fun deleteBlocking(uuid: String): Int

    /**
     * Used by repositories for statements built at runtime, such as deletes whose table name comes
     * from the entity class.
     */
    @RawQuery
    fun rawUpdateOrDelete(statement: SimpleSQLiteQuery): Int

    fun updateRow(value: T): Int
}
