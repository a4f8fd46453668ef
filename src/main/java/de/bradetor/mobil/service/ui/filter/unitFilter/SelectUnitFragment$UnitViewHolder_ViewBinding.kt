/*
 * Binds the five views of one unit row to the fields of SelectUnitFragment.UnitViewHolder, and
 * later clears them. The constructor looks up each view in the given source view. The first three
 * go through Utils.findOptionalViewAsType with their expected class, and the two labels use plain
 * findViewById. unbind drops the holder reference before it nulls the fields, so it works only
 * once and a second call fails with "Bindings already cleared."
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import de.bradetor.mobil.service.R

class `SelectUnitFragment$UnitViewHolder_ViewBinding`(
    target: SelectUnitFragment.UnitViewHolder,
    source: View
) :
    Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
     */
    private var target: SelectUnitFragment.UnitViewHolder?

    init {
        this.target = target
        target.radioUnitName = Utils.findOptionalViewAsType<TextView>(
            source,
            R.id.radio_unit_name,
            "field 'radioUnitName'",
            TextView::class.java
        )
        target.imgTreeDown = Utils.findOptionalViewAsType<ImageView>(
            source,
            R.id.img_tree_down,
            "field 'imgTreeDown'",
            ImageView::class.java
        )
        target.imgUnitInfo = Utils.findOptionalViewAsType<ImageView>(
            source,
            R.id.img_unit_info,
            "field 'imgUnitInfo'",
            ImageView::class.java
        )
        target.imgTreeDownLabel = source.findViewById(R.id.img_tree_down_label)
        target.imgUnitInfoLabel = source.findViewById(R.id.img_unit_info_label)
    }

    override fun unbind() {
        val target = this.target
        checkNotNull(target) { "Bindings already cleared." }
        // Cleared before the fields are nulled, so any later unbind call trips the check above.
        this.target = null

        target.radioUnitName = null
        target.imgTreeDown = null
        target.imgUnitInfo = null
        target.imgTreeDownLabel = null
        target.imgUnitInfoLabel = null
    }
}
