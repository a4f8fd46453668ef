/*
 * Makes a Lohnart parcelable: writeToParcel writes the six fields in constructor order, and
 * Creator reads them back in exactly that order, so both sides must change together. Booleans are
 * sent as the ints 1 or 0.
 */
package de.bradetor.mobil.service.util.exchange.model

import android.os.Parcel
import android.os.Parcelable

data class Lohnart(val uuid: String, val bezeichnung: String?,
                   val menge: Boolean, val betrag: Boolean,
                   val faktor: Double?, val zeiteinheit: String
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(bezeichnung)
        writeInt(if (menge) 1 else 0)
        writeInt(if (betrag) 1 else 0)
        // faktor is written as a presence flag, then the value only if it is set: null writes 0,
        // and 2.5 writes 1 then 2.5.
        if (faktor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(faktor)
        }
        writeString(zeiteinheit)
    }

    class Creator : Parcelable.Creator<Lohnart> {
        override fun createFromParcel(p: Parcel) = with(p) {
            Lohnart(readString()!!, readString(), readInt() != 0, readInt() != 0,
                    if (readInt() == 0) null else readDouble(),
                    readString()!!)
        }
        override fun newArray(size: Int) =  arrayOfNulls<Lohnart>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lohnart> = Creator()
    }
}
