package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import de.bradetor.mobil.service.R

class UnitFilterFragment_ViewBinding(target: UnitFilterFragment, source: View) : Unbinder {
  private var target: UnitFilterFragment? = null

  init {
    this.target = target
    // Optional lookups: a view missing from the layout leaves its nullable field null.
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout::class.java)
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar::class.java)
    target.partnerContainer = source.findViewById(R.id.partner_container)
    target.partnerIcon = Utils.findOptionalViewAsType(source, R.id.partner_icon, "field 'partnerIcon'", ImageView::class.java)
    target.partnerName = Utils.findOptionalViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView::class.java)
    target.partnerAddress = Utils.findOptionalViewAsType(source, R.id.partner_address, "field 'partnerAddress'", TextView::class.java)
    target.partnerCity = Utils.findOptionalViewAsType(source, R.id.partner_city, "field 'partnerCity'", TextView::class.java)
    target.unitContainer = source.findViewById(R.id.unit_container)
    target.unitIcon = Utils.findOptionalViewAsType(source, R.id.unit_icon, "field 'unitIcon'", ImageView::class.java)
    target.unitName = Utils.findOptionalViewAsType(source, R.id.unit_name, "field 'unitName'", TextView::class.java)
  }

  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.container = null
    target.toolbar = null
    target.partnerContainer = null
    target.partnerIcon = null
    target.partnerName = null
    target.partnerAddress = null
    target.partnerCity = null
    target.unitContainer = null
    target.unitIcon = null
    target.unitName = null
  }
}
