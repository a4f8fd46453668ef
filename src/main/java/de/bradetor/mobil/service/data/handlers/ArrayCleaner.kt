/*
 * Copies an array without its null entries and keeps their order, so an empty input gives an empty
 * result.
 */
package de.bradetor.mobil.service.data.handlers

object ArrayCleaner {
    fun removeNullElements(input: Array<String?>): Array<String> {
        return input.filterNotNull().toTypedArray()
    }
}
