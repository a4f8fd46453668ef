package de.bradetor.mobil.commons.datapool

import android.database.Cursor

/**
 * Answers the [Datapool] queries for one source; id is the path of its URI under the datapool
 * authority.
 */
abstract class DatapoolHandler(val id: String) {

    abstract fun query(projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor?
}
