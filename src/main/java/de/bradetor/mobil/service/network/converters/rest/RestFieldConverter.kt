/*
 * Normalises REST field values for local storage: ids and strings pass through unchanged, booleans
 * become 0 or 1, and dates become epoch milliseconds, with a missing date replaced by the current
 * time.
 */
package de.bradetor.mobil.service.network.converters.rest

import org.joda.time.DateTime
import org.joda.time.LocalDate

object RestFieldConverter {

    fun convert(fromRest: Long?): Long? = fromRest

    fun convert(fromRest: String?): String? = fromRest

    // A missing value counts as true.
    fun convert(fromRest: Boolean?): Int = if (fromRest == false) 0 else 1

    fun convert(fromRest: LocalDate?): Long = (fromRest ?: LocalDate.now())
        .toDateTimeAtStartOfDay().millis

    fun convert(fromRest: DateTime?): Long = (fromRest ?: DateTime.now()).millis
}
