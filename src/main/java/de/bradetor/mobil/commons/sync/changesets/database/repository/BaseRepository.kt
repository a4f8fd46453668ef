/*
 * Wraps a BaseCrudDao with entity-level persistence. Lookups and deletes by uuid go straight to
 * the DAO, bulk deletes build raw SQL against a table named after the entity class, and save tries
 * an update first and falls back to an insert.
 */
package de.bradetor.mobil.commons.sync.changesets.database.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery

import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity

import kotlin.reflect.KClass

/**
 * Basis Repository mit allgemeinen persistenz Operationen.
 */
open class BaseRepository<T : BaseEntity>(open val dao: BaseCrudDao<T>, protected val entityClass: KClass<T>) {
    fun get(uuid: String): LiveData<out T?> {
        return dao.get(uuid)
    }

    fun getBlocking(uuid: String?): T? {
        // A null uuid returns null without querying the DAO.
        return uuid?.let { dao.getBlocking(it) };
    }

    fun deleteBlocking(uuid: String): Boolean {
        return dao.deleteBlocking(uuid) != 0
    }

    fun deleteAllBlocking() {
        val query = SimpleSQLiteQuery("DELETE FROM $tableName")
        dao.rawUpdateOrDelete(query)
    }

    fun deleteByUuidsBlocking(uuidCollection: Collection<String>): Int {
        // UUIDs werden als Parameter gebunden statt in das Statement eingefügt
        val placeholders = uuidCollection.joinToString(separator = ", ") { "?" }
        // For three uuids the statement becomes DELETE FROM <table> WHERE uuid IN (?, ?, ?), and
        // the result is the number of deleted rows.
        val query = SimpleSQLiteQuery(
            "DELETE FROM $tableName WHERE uuid IN ($placeholders)",
            uuidCollection.toTypedArray()
        )
        return dao.rawUpdateOrDelete(query)
    }


    /**
     * Returns the entity's uuid when the update touched a row or the insert gave a positive row
     * id; a null value or an insert with a row id of 0 or less yields an empty string.
     */
    open fun save(value: T?): String {
        return value?.let {
            (dao.updateRow(it).takeIf { amountRowsAffected -> amountRowsAffected > 0 }
                ?: dao.insert(it).takeIf { rowId -> rowId > 0 })
                ?.let { _ -> it.uuid }
        } ?: ""
    }

    fun update(value: T?) {
        value?.let { dao.updateRow(it) }
    }

    /**
     * The raw statements assume the table is named exactly like the entity's simple class name.
     */
    val tableName: String
        get() = entityClass.java.simpleName
}
