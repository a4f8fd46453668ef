/*
 * Makes a Mitarbeiter parcelable by writing its five fields in constructor order and reading them
 * back in the same order in Creator, with the boolean sent as 1 or 0.
 */
package de.bradetor.mobil.service.util.exchange.model

import android.os.Parcel
import android.os.Parcelable

data class Mitarbeiter(val uuid: String, val vorname: String?,
                       val nachname: String, val isBegleitenderMonteur: Boolean,
                       var standardLohnartId: String? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(vorname)
        writeString(nachname)
        writeInt(if (isBegleitenderMonteur) 1 else 0)
        writeString(standardLohnartId)
    }

    class Creator : Parcelable.Creator<Mitarbeiter> {
        override fun createFromParcel(p: Parcel) = with(p) {
            // uuid and nachname are read with !!, so a null read there throws, while vorname and
            // standardLohnartId may stay null.
            Mitarbeiter(readString()!!, readString(), readString()!!,
                    readInt() != 0, readString())
        }
        override fun newArray(size: Int) =  arrayOfNulls<Mitarbeiter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mitarbeiter> = Creator()
    }
}
