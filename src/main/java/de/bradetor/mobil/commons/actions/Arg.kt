package de.bradetor.mobil.commons.actions

import android.os.Bundle

/**
 * One argument of an AppAction: read under key from the extras of the starting intent, where it
 * arrives as R, and kept as T.
 */
abstract class Arg<T, R>(val key: String, val required: Boolean) {

    var value: T? = null
        private set

    protected abstract fun raw(extras: Bundle): R?

    protected abstract fun convert(raw: R): T

    /**
     * Reads the value; throws IllegalArgumentException when a required argument is missing.
     */
    fun readFrom(extras: Bundle?) {
        val raw = extras?.let { raw(it) }
        if (raw == null && required) {
            throw IllegalArgumentException("Argument \"$key\" fehlt")
        }
        value = raw?.let { convert(it) }
    }

    /**
     * An argument passed as text.
     */
    @Suppress("ClassName", "UNCHECKED_CAST")
    class fromString<T>(
        key: String,
        required: Boolean,
        private val converter: (String) -> T = { it as T }
    ) : Arg<T, String>(key, required) {

        override fun raw(extras: Bundle): String? = extras.getString(key)

        override fun convert(raw: String): T = converter(raw)
    }
}
