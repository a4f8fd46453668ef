package de.velvorio.ms.util.trampolin.room

/**
 * insert or if not possible update
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> CrudDao<T>.upsert(subject: T) {
    // A row id of -1 marks an insert that was skipped, so that row is updated instead.
    if (insertIgnore(subject) == -1L) {
        update(subject)
    }
}

/**
 * insert or upsert entity array
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> CrudDao<T>.upsert(vararg objects: T) = upsert(objects.asList())

/**
 * insert or upsert entity list
 */
fun <T> CrudDao<T>.upsert(objects: List<T>) {
    val insertResult = insertIgnore(objects)
    val upsertList = mutableListOf<T>()

    // Insert results line up index by index with objects. Only the skipped rows go into one batch
    // update.
    objects.forEachIndexed { i, object_ ->
        if (insertResult[i] == -1L) {
            upsertList.add(object_)
        }
    }
    // Skips the update call when every row was inserted, or when the list is empty.
    if (upsertList.any()) {
        update(upsertList)
    }
}
