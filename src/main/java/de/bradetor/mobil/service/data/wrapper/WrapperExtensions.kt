package de.bradetor.mobil.service.data.wrapper

import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal

/**
 * `use` construct for Wrapper instances, taking a lambda to convert the cursor data into a wrapper.
 *
 * @return result of the block, or null if the cursor is null
 */
inline fun <T: Wrapper, R> Cursor?.use(
    noinline wrapperConstructor: (Cursor) -> T,
    cancellationSignal: CancellationSignal? = null,
    block: (IterableWrapper<T>) -> R
): R? {
    // The cursor is closed when block returns. The IterableWrapper must not escape block, because
    // after that its hasNext() is always false.
    return this?.use { cursor ->
        block(
            IterableWrapper(
                cursor,
                wrapperConstructor,
                cancellationSignal
            )
        )
    }
}

/**
 * `useFirstOrNull` construct for Wrapper instances, taking a lambda to convert the cursor data
 * into a wrapper.
 *
 * @return result of the block for the first row, or null if there is none
 */
inline fun <T: Wrapper, R> Cursor?.useFirstOrNull(
    noinline wrapperConstructor: (Cursor) -> T,
    cancellationSignal: CancellationSignal? = null,
    block: (T) -> R
): R? {
    // firstOrNull() stops after one row, and the cursor is closed afterwards.
    return this?.use { cursor ->
        IterableWrapper(cursor, wrapperConstructor, cancellationSignal)
            .firstOrNull()
            ?.let(block)
    }
}

/**
 * `use` construct for Cursor instances, exposing it as an IterableCursor (which iterates
 * over `frozen` Cursor rows)!
 *
 * @return result of the block, or null if the cursor is null
 */
inline fun <R> Cursor?.useAsIterable(
    cancellationSignal: CancellationSignal? = null,
    block: (IterableCursor) -> R
): R? {
    // The IterableCursor is only usable inside block, because the cursor is closed after it.
    return this?.use { block(IterableCursor(it, cancellationSignal)) }
}

/**
 * Like `useAsIterable`, but only passes the first (frozen) row to the block, if there is one.
 *
 * @return result of the block for the first row, or null if there is none
 */
inline fun <R> Cursor?.useFirstOrNull(
    cancellationSignal: CancellationSignal? = null,
    block: (Cursor) -> R
): R? {
    // A null cursor and an empty result both give null without calling block.
    return this?.use { cursor ->
        IterableCursor(cursor, cancellationSignal).firstOrNull()?.let(block)
    }
}

/**
 * Converts a regular cursor into a 'freezed row' i.e. a MatrixCursor which makes it impossible
 * to move through the wrapper item and iterate by itself (yeah, they are just like humans - always
 * trying to do their very own things haha).
 *
 * @return Cursor
 */
internal fun Cursor.toFrozenRow(cancellationSignal: CancellationSignal? = null): Cursor {
    // Capacity 1 because only the current row is copied. The source cursor must be on a valid row.
    val frozenCursor = MatrixCursor(columnNames, 1)
    val frozenRow = frozenCursor.newRow()

    // Take whatever is returned by the backing reader
    for (columnName in columnNames) {
        // Abort building the `MatrixCursor` when cancelled
        if (cancellationSignal?.isCanceled == true) {
            // On cancel, the columns not yet reached are left without copied values.
            break
        }

        val columnIdx: Int = getColumnIndex(columnName)

        val columnType: Int = getType(columnIdx)
        // Values are copied by their stored type, so integers stay Long and floats stay Double
        // instead of becoming strings.
        when(columnType) {
            Cursor.FIELD_TYPE_NULL -> frozenRow.add(null)
            Cursor.FIELD_TYPE_INTEGER -> {
                val finalValue = if (isNull(columnIdx)) {
                    null
                } else {
                    getLong(columnIdx)
                }
                frozenRow.add(finalValue)
            }
            Cursor.FIELD_TYPE_FLOAT -> {
                val finalValue = if (isNull(columnIdx)) {
                    null
                } else {
                    getDouble(columnIdx)
                }
                frozenRow.add(finalValue)
            }
            Cursor.FIELD_TYPE_STRING -> {
                val finalValue = if (isNull(columnIdx)) {
                    null
                } else {
                    getString(columnIdx)
                }
                frozenRow.add(finalValue)
            }
            Cursor.FIELD_TYPE_BLOB -> {
                val finalValue = if (isNull(columnIdx)) {
                    null
                } else {
                    getBlob(columnIdx)
                }
                frozenRow.add(finalValue)
            }
        }
    }

    // Move to first entry =)
    frozenCursor.moveToFirst()

    // A new MatrixCursor sits before its first row, so moveToFirst() above lets callers read it
    // directly.
    return frozenCursor
}

/**
 * Creates a copy of a given wrapper instance, using a `frozen` cursor (a non-iterable `MatrixCursor`
 * instance, which contains only the data from the current row).
 *
 * @return T
 */
fun <T: Wrapper> T.withFrozenCursor(
    wrapperConstructor: (Cursor) -> T,
    cancellationSignal: CancellationSignal? = null
): T {
    // Copies only the row the wrapped cursor is currently on.
    return wrapperConstructor(
        this.cursor.toFrozenRow(cancellationSignal)
    )
}
