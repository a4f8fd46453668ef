/*
 * Iterates a cursor, returning each row as a detached one-row copy; each iterator() call rewinds
 * the same shared cursor.
 */
package de.bradetor.mobil.service.data.wrapper

import android.database.Cursor
import android.os.CancellationSignal

class IterableCursor(
    val cursor: Cursor,
    val cancellationSignal: CancellationSignal? = null
) : Iterable<Cursor> {

    override fun iterator(): Iterator<Cursor> {
        // Move position to be before the first element
        cursor.moveToPosition(-1)

        return object: Iterator<Cursor> {
            override fun hasNext(): Boolean {
                // With count 3, positions -1, 0 and 1 pass and 2 stops: three rows.
                return !cursor.isClosed && cursor.position < cursor.count - 1
            }

            override fun next(): Cursor {
                cursor.moveToNext()
                return cursor.toFrozenRow(cancellationSignal)
            }
        }
    }

    fun count(): Int {
        // A closed cursor reports zero rows.
        if (cursor.isClosed) return 0
        return cursor.count
    }
}
