package de.bradetor.mobil.service.data.room.converter

import androidx.room.TypeConverter
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

object BigDecimalConverter {

    /**
     * Stored as plain decimal text, so no precision is lost as with a REAL column. Null maps to
     * null in both directions.
     */
    @TypeConverter
    @JvmStatic
    fun convert(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

    @TypeConverter
    @JvmStatic
    fun convert(value: BigDecimal?): String? = value?.toPlainString()
}
