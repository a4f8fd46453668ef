package de.bradetor.mobil.service.util

import java.util.HashSet

object HashSetUtil {
    /**
     * Convert a HashSet to a comma separated String.
     *
     * @param hashSet The Set of values
     * @return A String of joined values, or null if the set is empty
     */
    fun joinToString(hashSet: HashSet<*>): String? {
        // An empty set yields null rather than "", so toLongHashSet(null) round-trips it to an
        // empty set.
        return if (hashSet.isNotEmpty()) {
            hashSet.joinToString(",")
        } else {
            null
        }
    }

    /**
     * Null gives an empty set, while "" or any non-numeric element makes toLong throw
     * NumberFormatException.
     */
    fun toLongHashSet(joinedString: String?): HashSet<Long> {
        return (joinedString
            ?.split(",")
            ?.map { it.toLong() }
            ?.let { HashSet(it) })
            ?: HashSet()
    }
}
