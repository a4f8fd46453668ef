package de.bradetor.mobil.commons.datapool

import android.database.Cursor
import android.database.MatrixCursor
import de.bradetor.mobil.commons.actions.AppAction

/**
 * Tells other apps which [AppAction]s this app takes: one row per action with its id and its
 * argument keys (comma separated; required ones end in "!"). Selection and sort order are not
 * supported; the projection picks columns.
 */
class SupportedAppActionsHandler(private val actions: List<AppAction>) : DatapoolHandler(ID) {

    override fun query(projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        val columns = projection?.filterNotNull()?.toTypedArray() ?: COLUMNS
        val cursor = MatrixCursor(columns)
        for (action in actions.distinctBy { it.id }) {
            val row = mapOf(
                COLUMN_ID to action.id,
                COLUMN_ARGS to action.getArgs().joinToString(",") { if (it.required) it.key + "!" else it.key }
            )
            cursor.addRow(columns.map { row[it] })
        }
        return cursor
    }

    companion object {
        const val ID = "supported_app_actions"
        const val COLUMN_ID = "id"
        const val COLUMN_ARGS = "args"
        private val COLUMNS = arrayOf(COLUMN_ID, COLUMN_ARGS)
    }
}
