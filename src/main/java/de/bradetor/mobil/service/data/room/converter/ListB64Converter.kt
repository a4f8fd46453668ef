package de.bradetor.mobil.service.data.room.converter

import android.util.Base64
import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object ListB64Converter {

    private const val SEPARATOR = ","

    /**
     * Binary entries are stored Base64 encoded, separated by commas (which Base64 never holds).
     * An empty list is stored as "" and a null list as null.
     */
    @TypeConverter
    @JvmStatic
    fun convert(list: String?): List<ByteArray>? = list?.let { value ->
        if (value.isEmpty()) emptyList()
        else value.split(SEPARATOR).map { Base64.decode(it, Base64.NO_WRAP) }
    }

    @TypeConverter
    @JvmStatic
    fun convert(list: List<ByteArray>?): String? =
        list?.joinToString(SEPARATOR) { Base64.encodeToString(it, Base64.NO_WRAP) }
}
