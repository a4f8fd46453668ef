/*
 * Makes a Vorgang parcelable: two strings and two optional Long plan times are written in
 * constructor order, and Creator reads them back in the same order, so both sides must change
 * together.
 */
package de.bradetor.mobil.service.util.exchange.model

import android.os.Parcel
import android.os.Parcelable

data class Vorgang(val vorgangId: String, val bezeichnung: String?, val planzeitVon: Long?, val planzeitBis: Long?): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vorgangId)
        writeString(bezeichnung)
        // Each nullable Long is written as a flag int, then the value only when it is present:
        // null writes just 0, and a set time writes 1 followed by the Long.
        if (planzeitVon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(planzeitVon)
        }
        if (planzeitBis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(planzeitBis)
        }
    }

    class Creator : Parcelable.Creator<Vorgang> {
        override fun createFromParcel(p: Parcel) = with(p) {
            Vorgang(readString()!!, readString(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong())
        }
        override fun newArray(size: Int) =  arrayOfNulls<Vorgang>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vorgang> = Creator()
    }
}
