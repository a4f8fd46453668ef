/*
 * Finds the header row's title TextView in the row view and clears it again on unbind. The lookup
 * is optional, so txtTitle stays null when the layout has no R.id.txt_title, and a second unbind
 * throws because the target is nulled first.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import de.bradetor.mobil.service.R

class `SelectPartnerFragment$PartnerAdapter$HeaderViewHolder_ViewBinding`(target: SelectPartnerFragment.PartnerAdapter.HeaderViewHolder, source: View) : Unbinder {
  private var target: SelectPartnerFragment.PartnerAdapter.HeaderViewHolder? = null

  init {
    this.target = target
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView::class.java)
  }

  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.txtTitle = null
  }
}
