/*
 * Holds the state of a stepwise unit filter selection: the chosen partner, the result of loading
 * that partner's structure, the picked unit, the filter type and a set of pool partner strings. It
 * is Parcelable, so the whole state can be saved and restored as one object. The parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them. The derived
 * values partnerId and selectedUnitUuid turn the stored objects into the plain id and uuid a
 * filter needs.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.filter.FilterFragment
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingResult
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit

class UnitFilterData : Parcelable {
    var partner: PlainPartner? = null
    var partnerLoadingResult: PartnerLoadingResult? = null
    var selectedUnit: Unit? = null
    var filterTyp: FilterFragment.FilterTyp = FilterFragment.FilterTyp.AUFTRAEGE
    var poolPartners: HashSet<String>? = null

    constructor(filterTyp: FilterFragment.FilterTyp) {
        this.filterTyp = filterTyp
    }

    /**
     * Falls back to -1 while no loading result is stored.
     */
    val partnerId: Long
        get() = partnerLoadingResult?.partnerId ?: -1

    /**
     * An explicit selection wins. Otherwise a uuid is only derived when the partner has exactly
     * one unit: a single root unit with uuid "u1" yields "u1", while zero or several units yield
     * null.
     */
    val selectedUnitUuid: String?
        get() = when {
            this.selectedUnit?.uuid != null -> selectedUnit?.uuid
            partnerLoadingResult?.hasUnitsAtAll() != true -> null
            partnerLoadingResult?.hasMoreThanOneUnit() == true -> null
            partnerLoadingResult?.singleRootUnit != null -> partnerLoadingResult?.singleRootUnit?.uuid
            else -> null
        }

    private constructor(`in`: Parcel) {
        this.filterTyp = FilterFragment.FilterTyp.AUFTRAEGE
        // Android 13 added the typed readParcelable overload. Older versions use the untyped call
        // and a safe cast, which gives null on a type mismatch.
        partner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            `in`.readParcelable(
                PlainPartner::class.java.classLoader,
                PlainPartner::class.java
            )
        } else {
            `in`.readParcelable<Parcelable>(PlainPartner::class.java.classLoader) as? PlainPartner
        }
        partnerLoadingResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            `in`.readParcelable(
                PartnerLoadingResult::class.java.classLoader,
                PartnerLoadingResult::class.java
            )
        } else {
            `in`.readParcelable<Parcelable>(
                PartnerLoadingResult::class.java.classLoader
            ) as? PartnerLoadingResult
        }
        selectedUnit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            `in`.readParcelable(Unit::class.java.classLoader, Unit::class.java)
        } else {
            `in`.readParcelable<Parcelable>(
                Unit::class.java.classLoader
            ) as? Unit
        }
        // Restored by ordinal, so reordering the FilterTyp constants changes what previously
        // written parcels decode to.
        filterTyp = FilterFragment.FilterTyp.entries[`in`.readInt()]
        // A null list, which is what a null set is written as, is restored as an empty set rather
        // than null.
        poolPartners = HashSet<String>(`in`.createStringArrayList()?.toMutableList() ?: emptyList())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(partner, flags)
        dest.writeParcelable(partnerLoadingResult, flags)
        dest.writeParcelable(selectedUnit, flags)
        dest.writeInt(filterTyp.ordinal)
        dest.writeStringList(poolPartners?.toMutableList())
    }

    companion object {
        /**
         * The Android parcel machinery looks up this static CREATOR field to rebuild instances
         * through the private constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnitFilterData> =
            object : Parcelable.Creator<UnitFilterData> {
                override fun createFromParcel(`in`: Parcel): UnitFilterData? {
                    return UnitFilterData(`in`)
                }

                override fun newArray(size: Int): Array<UnitFilterData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
