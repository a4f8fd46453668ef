/*
 * Stores a LatLng as Gson JSON text and reads it back, keeping null as null; each conversion
 * creates a new Gson.
 */
package de.bradetor.mobil.service.data.room.converter

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

object LatLngConverter {

    @TypeConverter
    @JvmStatic
    fun convert(latLng: String?): LatLng? = latLng?.let { Gson().fromJson(it, LatLng::class.java) }

    @TypeConverter
    @JvmStatic
    fun convert(latLng: LatLng?): String? = latLng?.let {
        val gson = Gson()
        gson.toJson(it)
    }

}
