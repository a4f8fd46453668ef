/*
 * Builds a sectioned list of storage-location assignments: a fixed first-section row at position
 * 0, then, for each location type, a header row followed by the assignments of that type.
 * onDataChanged rebuilds a map of header positions from the observed list before calling
 * super.onDataChanged. getItemsCount, getItemsViewType and getItemAt all read that map to turn
 * adapter positions into rows. toLagerortTyp decides which section each assignment belongs to.
 */
package de.bradetor.mobil.service.ui.positions

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

import de.velvorio.ms.util.trampolin.recycler.DatabindingRecyclerAdapter
import de.velvorio.ms.util.trampolin.recycler.ItemInfo
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort

import kotlin.math.min

class LagerortzuordnungAdapter(
    viewModel: PositionsEditLagerortViewModel,
    liveData: LiveData<List<LagerortzuordnungWithLagerort>>
) : DatabindingRecyclerAdapter<PositionsEditLagerortViewModel, List<LagerortzuordnungWithLagerort>>(viewModel, liveData) {

    /**
     * Maps each adapter position to the type whose header sits there, so its size equals the
     * number of distinct types in the list.
     */
    private val headerPositions: MutableMap<Int, LagerortTyp> = mutableMapOf()

    override fun onDataChanged(observedObject: List<LagerortzuordnungWithLagerort>?) {
        headerPositions.clear()

        // first header position
        notifyItemInserted(0)

        observedObject?.let { lagerorte ->
            val lagerortTypen = lagerorte.map {
                it.toLagerortTyp((viewModel as PositionsEditLagerortViewModel).settings.standardLagerortUuid)
            }.distinct()
            lagerortTypen.forEachIndexed { typIndex: Int, typ: LagerortTyp ->
                val position = 1 + typIndex + lagerorte.indexOfFirst {
                    it.toLagerortTyp((viewModel as PositionsEditLagerortViewModel).settings.standardLagerortUuid) == typ
                }
                headerPositions[position] = typ
                notifyItemInserted(position)
            }
        }

        super.onDataChanged(observedObject)
    }

    override fun getItemsViewType(position: Int): Int {
        return if (position == 0) {
            LAGERORT_FIRST_SECTION
        } else if (headerPositions.containsKey(position)) {
            LAGERORT_HEADER
        } else {
            LAGERORT_ITEM
        }
    }

    /**
     * Finds an item by subtracting the headers above the position and the first-section row.
     * Example with headers at 1 and 4: position 5 maps to 5-2-1=2. Position 0 yields null.
     */
    override fun getItemAt(position: Int): Any? {
        return when {
            position == 0 -> null
            headerPositions.containsKey(position) -> {
                headerPositions[position]
            }
            else -> (observedObject as List<*>)[position - headerPositions.keys.filter { it < position }.size - 1]
        }
    }

    /**
     * With null data only the first-section row counts, so the result is 1.
     */
    override fun getItemsCount(): Int {
        val lagerortzuordnungen = observedObject as List<*>?
        return 1 + headerPositions.size + (lagerortzuordnungen?.size ?: 0)
    }

    /**
     * The divider is hidden when the next row is a header or the first section. min keeps the
     * look-ahead inside the list, and info.isLast covers the final row.
     */
    override fun onBindExtras(binding: ViewDataBinding, item: Any?, info: ItemInfo) {
        super.onBindExtras(binding, item, info)

        // set last flag for divider visibility
        val isLast = info.isLast || getItemsViewType(min(itemsCount - 1, info.position + 1)) != LAGERORT_ITEM

        // binding variable id 1: divider visibility flag
        binding.setVariable(1, !isLast)
    }

    @LayoutRes
    override fun getLayoutForViewType(viewType: Int): Int {
        // View types other than the three constants map to 0.
        return when (viewType) {
            LAGERORT_FIRST_SECTION -> R.layout.item_lagerortzuordnung_first_section
            LAGERORT_HEADER -> R.layout.item_lagerortzuordnung_header
            LAGERORT_ITEM -> R.layout.item_lagerortzuordnung
            else -> 0
        }
    }

    companion object {
        const val LAGERORT_FIRST_SECTION = 1
        const val LAGERORT_HEADER = 2
        const val LAGERORT_ITEM = 3
    }

}

/**
 * The standard location takes precedence over the preferred flag. A null standardLagerortUuid
 * never yields STANDARD, and a null bevorzugt falls through to ANDERE.
 */
fun LagerortzuordnungWithLagerort.toLagerortTyp(standardLagerortUuid: String?): LagerortTyp {
    return when {
        standardLagerortUuid != null && standardLagerortUuid == lagerort?.uuid -> LagerortTyp.STANDARD
        lagerortzuordnung.bevorzugt == true -> LagerortTyp.BEVORZUGT
        else -> LagerortTyp.ANDERE
    }
}
