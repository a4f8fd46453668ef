package de.bradetor.mobil.commons.database.converter

/**
 * Converts an Enum to it's int ordinal or vice versa.
 */
object EnumTypeConverter {
    fun <T : Enum<T>> fromOrdinalToEnum(enum: Class<T>, ordinal: Int?): T? {
        return ordinal?.let {
            // A null ordinal gives null; an ordinal outside the constants throws.
            enum.enumConstants?.get(it)
        }
    }

    fun <T : Enum<T>> fromEnumToOrdinal(enumValue: T?): Int? {
        return enumValue?.ordinal
    }
}
