/*
 * Doubles each single quote, as SQL string literals need.
 */
package de.bradetor.mobil.service.extensions

fun String.escapeSingleQuotes(): String {
    return this.replace("'", "''")
}
