/*
 * Holds a business partner's address and ban data plus an optional path of units, and is
 * Parcelable so it can travel between Android components. The constructor derives the selected
 * unit, the search type and two display strings once, in field initializers. Later changes to the
 * var fields such as name or addrStreet do not update those derived strings. writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order. ReducedUnit entries are written
 * and read through their own parcel methods inside that sequence.
 */
package de.bradetor.mobil.service.sync

import android.os.Parcel
import android.os.Parcelable
import de.bradetor.mobil.service.util.SuchTyp
import java.util.Date

class PlainPartner(
    var id: Long?,
    val serverId: String,
    var name: String,
    val addrAddon: String,
    var addrStreet: String,
    var addrCity: String,
    var addrZip: String,
    val addrCountry: String,
    val isBanned: Boolean,
    val banNote: String,
    val banDate: Date?,
    val unitPath: List<ReducedUnit>?
) : Parcelable {

    /**
     * Element 0 of unitPath is the selected unit. Both an empty list and a null path give null
     * here.
     */
    val selectedUnit: ReducedUnit? = unitPath?.firstOrNull()

    /**
     * A partner with a selected unit is an OBJEKT result. Without one, including when unitPath is
     * empty, it is a GESCHAEFTSPARTNER.
     */
    val resultType: SuchTyp = if (selectedUnit == null) {
        SuchTyp.GESCHAEFTSPARTNER
    } else {
        SuchTyp.OBJEKT
    }

    private fun List<ReducedUnit>.dropLastIfEmptyStruktur(): List<ReducedUnit> {
        // last() would throw on an empty list. It is only reached through unitPathAsString after
        // selectedUnit proved the list non-empty.
        return if (last().bezeichnung == "") {
            dropLast(1)
        } else {
            this
        }
    }

    private fun List<ReducedUnit>.dropSelectedUnit(): List<ReducedUnit> {
        return drop(1)
    }

    /**
     * Builds the parent chain from the root down, without the selected unit. Example: [A, B, C,
     * ""] drops the empty tail to [A, B, C], then drops A to [B, C], then reverses to give "C >
     * B". A single-unit path gives "", and the elvis turns a missing selection into "", so the
     * value is never null despite its type.
     */
    val unitPathAsString: String? = selectedUnit?.let { unit ->
        unitPath
            ?.dropLastIfEmptyStruktur()
            ?.dropSelectedUnit()
            ?.reversed()
            ?.joinToString(separator = " > ") { it.bezeichnung }
    } ?: ""

    /**
     * Only partners without a selected unit show an address. Example: street "Main 1", zip
     * "12345", city "Town" gives "Main 1, 12345 Town".
     */
    val addressAsString: String =
        if (selectedUnit == null) {
            "$addrStreet, $addrZip $addrCity"
        } else {
            ""
        }

    /**
     * && binds tighter than ||, so a non-blank serverId is enough on its own. Otherwise name and
     * street must be non-blank plus either zip or city. Example: serverId "", name "X", street
     * "Y", zip "", city "Z" gives true.
     */
    fun isValid(): Boolean {
        return isValid(serverId)
                || isValid(name) && isValid(addrStreet)
                && (isValid(addrZip) || isValid(addrCity))
    }

    private fun isValid(value: String?): Boolean {
        return value != null && !value.isBlank()
    }

    /**
     * Only an exactly empty serverId counts as custom, as produced by custom().
     */
    fun isCustom(): Boolean {
        return serverId.isEmpty()
    }

    override fun toString(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable id is written as a 0/1 presence flag, followed by the long only when the flag
     * is 1. The boolean is stored as an int. unitPath uses a presence flag, then its size, then
     * each unit in order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(serverId)
        dest.writeString(name)
        dest.writeString(addrAddon)
        dest.writeString(addrStreet)
        dest.writeString(addrCity)
        dest.writeString(addrZip)
        dest.writeString(addrCountry)
        dest.writeInt(if (isBanned) 1 else 0)
        dest.writeString(banNote)
        dest.writeSerializable(banDate)

        if (unitPath == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unitPath.size) // Store size
            unitPath.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlainPartner> {
            // Reads back in writeToParcel's order. The strings are force-unwrapped, so a null
            // string in the parcel throws a NullPointerException. For the unit list, the size is
            // read once and then that many ReducedUnit records are consumed in sequence.
            override fun createFromParcel(p: Parcel): PlainPartner {
                return PlainPartner(
                    if (p.readInt() == 0) {
                        null
                    } else {
                        p.readLong()
                    },
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt() != 0,
                    p.readString()!!,
                    p.readSerializable() as Date?,
                    if (p.readInt() == 0) {
                        null
                    } else {
                        (0 until p.readInt())
                            .map {
                                ReducedUnit.CREATOR.createFromParcel(p)
                            }
                    }
                )
            }

            override fun newArray(size: Int): Array<PlainPartner?> {
                return Array(size) {
                    null
                }
            }
        }

        @JvmStatic
        fun custom(): PlainPartner {
            return PlainPartner(null, "", "", "", "", "", "", "", false, "", null, null)
        }
    }
}
