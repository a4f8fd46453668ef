/*
 * Makes the pairing of a Mitarbeiter id with an optional standard Lohnart id parcelable, writing
 * and reading both strings in the same order.
 */
package de.bradetor.mobil.service.util.exchange.model

import android.os.Parcel
import android.os.Parcelable

data class MitarbeiterLohnartStandardZuordnung(val mitarbeiterId: String, val standardLohnartId: String?): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mitarbeiterId)
        writeString(standardLohnartId)
    }

    class Creator : Parcelable.Creator<MitarbeiterLohnartStandardZuordnung> {
        override fun createFromParcel(p: Parcel) = with(p) {
            // A null mitarbeiterId read back throws because of the !!, while standardLohnartId may
            // be null.
            MitarbeiterLohnartStandardZuordnung(readString()!!, readString())
        }
        override fun newArray(size: Int) =  arrayOfNulls<MitarbeiterLohnartStandardZuordnung>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MitarbeiterLohnartStandardZuordnung> = Creator()
    }
}
