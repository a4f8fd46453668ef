/*
 * Room entity for the dmsEntries table that can also travel between Android components as a
 * Parcelable. A new instance gets fresh random values for uuid, storageUuid and dmsUUID unless
 * they are passed in, and SyncData is stored as embedded columns. writeToParcel and Creator must
 * keep the same field order, because the parcel holds values only by position.
 */
package de.bradetor.mobil.commons.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.velvorio.ms.util.schnipsel.database.Document
import de.bradetor.mobil.commons.sync.SyncData
import java.io.File
import java.util.UUID
import org.joda.time.DateTime

@Entity(tableName = "dmsEntries")
data class DMSEntry(
    @PrimaryKey
    override var uuid: String = UUID.randomUUID().toString(),
    var storageUuid: String = UUID.randomUUID().toString(),
    var filetransferUuid: String = "",
    var dmsUUID: String = UUID.randomUUID().toString(),
    var dokumentenEintragID: String = "",
    var dokumentenEintragTypUuid: String? = null,
    var projekt: String = "",
    var intern: Boolean = false,
    var serverFilename: String = "",
    var datum: DateTime = DateTime.now(),
    var bemerkung: String = "",
    var isNew: Boolean = false,
    var recentlyUploadedByClient: Boolean = false,
    var updateAvailable: Boolean = false,
    @Embedded
    override var syncData: SyncData = SyncData()
) : Document<String>(), BaseEntityWithSyncData, Parcelable {

    override fun getPrimaryKey(): String {
        return storageUuid
    }

    /**
     * Returns null if any path part is unset. Otherwise it returns getPhotoFile() when that file
     * exists, or in every case when ignoreFileDoesntExist is true. For example, with all path
     * parts set and the flag true, it returns the File even though nothing is on disk.
     */
    fun safelyGetPhotoFile(ignoreFileDoesntExist: Boolean = false): File? {
        return if (!checkFilePathIsSet()) {
            null
        } else if (ignoreFileDoesntExist || getPhotoFile()?.exists() == true) {
            getPhotoFile()
        } else {
            null
        }
    }

    /**
     * The path is set only if none of the four inherited path parts is null or empty.
     */
    private fun checkFilePathIsSet(): Boolean {
        val filePathComponents = arrayOf(
            baseDir, typeDir, entityDir, fileName
        )
        return !filePathComponents.any { component ->
            component.isNullOrEmpty()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 and datum through Java serialization. syncData is appended
     * last through its own writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(storageUuid)
        dest.writeString(filetransferUuid)
        dest.writeString(dmsUUID)
        dest.writeString(dokumentenEintragID)
        dest.writeString(dokumentenEintragTypUuid)
        dest.writeString(projekt)
        dest.writeInt(if (intern) 1 else 0)
        dest.writeString(serverFilename)
        dest.writeSerializable(datum)
        dest.writeString(bemerkung)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (recentlyUploadedByClient) 1 else 0)
        dest.writeInt(if (updateAvailable) 1 else 0)
        syncData.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<DMSEntry> {
        /**
         * The arguments follow writeToParcel's order. Each !! throws if a non-null field arrives
         * as null. Only dokumentenEintragTypUuid is read as nullable, and any non-zero int becomes
         * true.
         */
        override fun createFromParcel(parcel: Parcel): DMSEntry = DMSEntry(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readSerializable() as DateTime,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            SyncData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DMSEntry?> = arrayOfNulls(size)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DMSEntry> = Creator()
    }
}
