/*
 * Builds SQL where-clause fragments that test either the _id column or a named column against a
 * list of long or string values. The values are joined with commas inside parentheses.
 */
@file:JvmName("IdUtilKt")

package de.bradetor.mobil.service.sync.util

import android.provider.BaseColumns

/**
 * An empty collection yields "_id NOT IN ()".
 */
fun Collection<Long>.asWhereIdNotIn(): String {
    return this.joinToString(prefix = "${BaseColumns._ID} NOT IN (", postfix = ")") { it.toString() }
}

fun Collection<Long>.asWhereIdIn(): String {
    return this.joinToString(prefix = "${BaseColumns._ID} IN (", postfix = ")") { it.toString() }
}

fun String.asWhereStringIn(matches: Collection<String>): String {
    // Each value is quoted and its single quotes are doubled, so a'b becomes 'a''b'.
    return matches.joinToString(prefix = "${this} IN (", postfix = ")") { "'${it.replace("'", "''")}'" }
}

fun String.asWhereStringNotIn(matches: Collection<String>): String {
    return matches.joinToString(prefix = "${this} NOT IN (", postfix = ")") { "'${it.replace("'", "''")}'" }
}

fun String.asWhereLongIn(matches: Collection<Long>): String {
    return matches.joinToString(prefix = "${this} IN (", postfix = ")") { it.toString() }
}
