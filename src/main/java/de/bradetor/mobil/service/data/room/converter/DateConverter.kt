/*
 * Converts between Date and epoch milliseconds for Room, passing null through in both directions;
 * for example, 1000 becomes one second past the epoch.
 */
package de.bradetor.mobil.service.data.room.converter

import androidx.room.TypeConverter
import java.util.Date
import kotlin.jvm.JvmStatic

object DateConverter {

    @TypeConverter
    @JvmStatic
    fun convert(timestamp: Long?): Date? = if (timestamp != null) Date(timestamp) else null

    @TypeConverter
    @JvmStatic
    fun convert(date: Date?): Long? = date?.time
}
