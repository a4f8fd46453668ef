/*
 * Splits on single spaces, drops blank pieces and ends each word with an asterisk. For example, "
 * a  b" gives "a* b*", null gives "", and a blank string gives "*".
 */
package de.bradetor.mobil.commons.utils

fun String?.injectAsterisks(): String {
    return this?.split(" ")
        ?.filter { it.isNotBlank() }
        ?.joinToString(separator = "* ") { it.trim() }
        ?.let { it + "*" }
        ?: ""
}
