/*
 * Wraps a failed offline search, putting the query, the scan flag and the cancellation state into
 * its message.
 */
package de.bradetor.mobil.service.gears.catalog

data class SearchException(
    val query: String,
    val fromScan: Boolean,
    val wasCanceled: Boolean?,
    val e: Throwable
) :
    Exception("query:($query) fromScan:$fromScan canceled:$wasCanceled original message: ${e.message}", e)
