/*
 * Successful sync outcome with an optional result that callers cast on read.
 */
package de.bradetor.mobil.service.sync

data class SyncSuccess(
    private val result: Any? = null
) : SyncResult() {

    @Suppress("UNCHECKED_CAST")
    fun <T> result() = result as T

}
