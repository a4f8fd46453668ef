/*
 * Collects ContentProviderOperations in a queue and applies them as one contacts-provider batch.
 * It returns the URIs of the results and reports failures through an optional callback instead of
 * throwing.
 */
package de.bradetor.mobil.commons.contacts

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import androidx.arch.core.util.Function

internal class BatchOperationHelper(
    private val resolver: ContentResolver?,
    private val onException: Function<Throwable, Unit>?,
    private val loggingEnabled: Boolean
) {

    private val operations: ArrayList<ContentProviderOperation> = ArrayList()

    fun getSize(): Int = operations.size

    fun add(operation: ContentProviderOperation) {
        operations.add(operation)
    }

    fun execute(): List<Uri> {
        val result = ArrayList<Uri?>()
        // An empty queue returns an empty list without calling the resolver.
        if (operations.size == 0) return result.filterNotNull()

        try {
            // With a null resolver nothing is applied, yet the queue is still cleared below.
            val r = resolver?.applyBatch(ContactsContract.AUTHORITY, operations)
            if (r != null && r.isNotEmpty()) {
                for (c in r) {
                    result.add(c.uri)
                }
            }
        } catch (e: Exception) {
            if (loggingEnabled) {
                Log.e("PDS_KONTAKTE", "storing contact data failed", e)
            }
            // The exception is reported, not rethrown, so the caller gets whatever URIs were
            // collected before the failure.
            onException?.apply(e)
        }

        // The queue is cleared after success and failure alike, so the next batch starts at index
        // zero.
        operations.clear()

        return result.filterNotNull()
    }
}
