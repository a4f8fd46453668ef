package de.bradetor.mobil.service.sync.util

import android.content.Context

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder

import kotlin.jvm.JvmStatic

object IdUtil {
    /**
     * Holt zu der id den jeweiligen ServerId-Wert.
     * Der fieldName muss aus der Db sein sonst Crash
     */

    @JvmStatic
    fun getServerId(context: Context, uri: DataContract.URI, fieldName: String, id: Long): String? {
        // Ids of zero or below skip the query and return an empty string. A missing row returns
        // null instead.
        if(id <= 0) {
            return ""
        }

        val cursor = QueryBuilder(context).select(fieldName)
                .from(uri.toUri(id)).toCursor()

        if(cursor.count < 1) {
            cursor.close()
            return null
        }

        // Only the first column of the first row is read, even if more rows match.
        cursor.moveToFirst()
        val serverId = cursor.getString(0)
        cursor.close()
        return serverId
    }

    /**
     * Holt zu der jeweiligen ServerId-Wert die jeweilige ID.
     * Der fieldName muss aus der Db sein sonst Crash
     */
    @JvmStatic
    fun getId(context: Context, uri: DataContract.URI, fieldName: String, uuid: String): Long? {
        val cursor = QueryBuilder(context).select(fieldName)
                .from(uri.toUri(uuid)).toCursor()

        // Null means no row matched the given uuid.
        if(cursor.count < 1) {
            cursor.close()
            return null
        }

        cursor.moveToFirst()
        val id = cursor.getLong(0)
        cursor.close()
        return id
    }
}
