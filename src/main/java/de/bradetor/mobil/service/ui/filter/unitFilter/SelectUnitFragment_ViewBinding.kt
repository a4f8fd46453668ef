package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import de.bradetor.mobil.service.R

class SelectUnitFragment_ViewBinding(target: SelectUnitFragment, source: View) : Unbinder {
  private var target: SelectUnitFragment? = null

  init {
    this.target = target
    target.rvUnits = Utils.findOptionalViewAsType(source, R.id.rv_units, "field 'rvUnits'", RecyclerView::class.java)
    target.imgTreeUp = Utils.findOptionalViewAsType(source, R.id.img_tree_up, "field 'imgTreeUp'", ImageView::class.java)
    target.imgTreeUpLabel = source.findViewById(R.id.img_tree_up_label)
    target.parentName = Utils.findOptionalViewAsType(source, R.id.txt_parent, "field 'parentName'", TextView::class.java)
    target.layoutProgress = source.findViewById(R.id.layout_progress)
    target.layoutMain = source.findViewById(R.id.layout_main)
  }

  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.rvUnits = null
    target.imgTreeUp = null
    target.imgTreeUpLabel = null
    target.parentName = null
    target.layoutProgress = null
    target.layoutMain = null
  }
}
