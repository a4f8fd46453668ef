/*
 * Stores a PriorityPreview as Gson JSON text and reads it back field by field, keeping null as
 * null; each conversion creates a new Gson.
 */
package de.bradetor.mobil.service.data.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import de.bradetor.mobil.service.sync.PriorityPreview
import kotlin.jvm.JvmStatic

object PriorityConverter {

    @TypeConverter
    @JvmStatic
    fun convert(priority: String?): PriorityPreview? = priority?.let { Gson().fromJson(it, PriorityPreview::class.java) }

    @TypeConverter
    @JvmStatic
    fun convert(priority: PriorityPreview?): String? = priority?.let {
        val gson = Gson()
        gson.toJson(it)
    }

}
