package de.bradetor.mobil.commons.datapool

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder

/**
 * [DatapoolHandler] reading one table of an [SQLiteDatabase]; the sibling of
 * [SqliteSupportTableHandler] for databases opened without Room.
 *
 * @param table name of the table, also the handler's id.
 */
open class SqliteTableHandler(table: String, private val database: SQLiteDatabase) : DatapoolHandler(table) {

    override fun query(projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        val queryBuilder = SQLiteQueryBuilder()
        queryBuilder.tables = id
        return queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder)
    }
}
