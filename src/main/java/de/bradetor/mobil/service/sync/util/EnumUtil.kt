/*
 * Parses an enum constant by exact name; a null or unknown name yields the given default.
 */
package de.bradetor.mobil.service.sync.util

object EnumUtil {
    inline fun <reified T : Enum<T>> valueOf(name: String?, default: T? = null): T? {
        if (name == null) {
            return default
        }

        return try {
            enumValueOf<T>(name)
        } catch (e: IllegalArgumentException) {
            default
        }
    }
}
