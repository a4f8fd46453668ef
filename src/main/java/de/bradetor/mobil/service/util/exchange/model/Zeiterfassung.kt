/*
 * Carries lists of Mitarbeiter and Lohnart plus one Vorgang between Android components by
 * flattening them into a Parcel and rebuilding them through CREATOR.
 */
package de.bradetor.mobil.service.util.exchange.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("MagicNumber")
data class Zeiterfassung(
        val mitarbeiter: List<Mitarbeiter>,
        val lohnarten: List<Lohnart>,
        val vorgang: Vorgang
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each list is written as its size followed by its elements, then the Vorgang.
        // createFromParcel reads in exactly this order, so any change here must be mirrored there.
        writeInt(mitarbeiter.size)
        mitarbeiter.forEach { it.writeToParcel(this, flags) }
        writeInt(lohnarten.size)
        lohnarten.forEach { it.writeToParcel(this, flags) }
        vorgang.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zeiterfassung> = object : Parcelable.Creator<Zeiterfassung> {
            override fun createFromParcel(parcel: Parcel): Zeiterfassung = with(parcel) {
                // List(n) calls the element creator n times in order, so a count of 0 gives an
                // empty list and reads no elements.
                val mitarbeiter = List(parcel.readInt()) { Mitarbeiter.CREATOR.createFromParcel(parcel) }
                val lohnarten = List(parcel.readInt()) { Lohnart.CREATOR.createFromParcel(parcel) }
                val vorgang = Vorgang.CREATOR.createFromParcel(parcel)

                Zeiterfassung(mitarbeiter, lohnarten, vorgang)
            }

            override fun newArray(size: Int): Array<Zeiterfassung?> {
                return arrayOfNulls(size)
            }
        }
    }
}
