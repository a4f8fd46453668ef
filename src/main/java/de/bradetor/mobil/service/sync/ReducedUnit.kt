/*
 * Stores a unit's uuid and bezeichnung and parcels them as two strings, so it can be nested inside
 * PlainPartner's unit path.
 */
package de.bradetor.mobil.service.sync

import android.os.Parcel
import android.os.Parcelable

data class ReducedUnit(val uuid: String, val bezeichnung: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes uuid before bezeichnung; createFromParcel reads them in that order and force-unwraps
     * both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(bezeichnung)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReducedUnit> {
            override fun createFromParcel(parcel: Parcel): ReducedUnit {
                return ReducedUnit(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ReducedUnit?> {
                return Array(size) { null }
            }
        }
    }
}
