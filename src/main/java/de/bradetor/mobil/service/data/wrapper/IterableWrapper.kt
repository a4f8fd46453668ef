/*
 * Iterates a cursor like IterableCursor but passes each detached row copy through
 * wrapperConstructor; every iterator() call rewinds the one shared cursor.
 */
package de.bradetor.mobil.service.data.wrapper

import android.database.Cursor
import android.os.CancellationSignal

class IterableWrapper<T: Wrapper>(
    private val cursor: Cursor,
    private val wrapperConstructor: (Cursor) -> T,
    private val cancellationSignal: CancellationSignal? = null
) : Iterable<T> {

    override fun iterator(): Iterator<T> {
        // Move position to be before the first element
        cursor.moveToPosition(-1)

        return object: Iterator<T> {
            override fun hasNext(): Boolean {
                return !cursor.isClosed && cursor.position < cursor.count - 1
            }

            override fun next(): T {
                cursor.moveToNext()
                // Building on the copy, not the live cursor, keeps each wrapper's row fixed once
                // the cursor moves on.
                return wrapperConstructor(cursor.toFrozenRow(cancellationSignal))

            }
        }
    }

    fun count(): Int {
        if (cursor.isClosed) return 0
        return cursor.count
    }
}
