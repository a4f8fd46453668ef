package de.bradetor.mobil.commons.datapool

import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * [DatapoolHandler], der direkt auf einer `SQLite`-Datenbank arbeitet.
 *
 * @param table Name der Tabelle.
 * @param database Instanz einer [SupportSQLiteDatabase], auf der gearbeitet werden soll.
 */
open class SqliteSupportTableHandler(table: String, private val database: SupportSQLiteDatabase) : DatapoolHandler(table) {

    override fun query(projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        val queryBuilder = SQLiteQueryBuilder()
        queryBuilder.tables = id
        // The selection keeps its placeholders. They are bound by database.query, and grouping and
        // limit are never set.
        val query = queryBuilder.buildQuery(projection, selection, null, null, sortOrder, null)
        return selectionArgs?.let { database.query(query, it) } ?: database.query(query)
    }
}
