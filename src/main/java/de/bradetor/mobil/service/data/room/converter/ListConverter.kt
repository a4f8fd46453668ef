package de.bradetor.mobil.service.data.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

object ListConverter {

    /**
     * A list of strings is stored as a JSON array. A null column stays null.
     */
    @TypeConverter
    @JvmStatic
    fun convert(list: String?): List<String>? =
        list?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    @JvmStatic
    fun convert(list: List<String>?): String? = list?.let { Gson().toJson(it) }
}
