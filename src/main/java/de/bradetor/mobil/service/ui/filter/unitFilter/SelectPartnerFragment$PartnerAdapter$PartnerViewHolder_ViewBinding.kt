/*
 * Finds the partner row's name TextView in the row view and clears it again on unbind. The lookup
 * is optional, so txtPartner stays null when the layout has no R.id.txt_partner, and a second
 * unbind throws because the target is nulled first.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import de.bradetor.mobil.service.R

class `SelectPartnerFragment$PartnerAdapter$PartnerViewHolder_ViewBinding`(target: SelectPartnerFragment.PartnerAdapter.PartnerViewHolder, source: View) : Unbinder {
  private var target: SelectPartnerFragment.PartnerAdapter.PartnerViewHolder? = null

  init {
    this.target = target
    target.txtPartner = Utils.findOptionalViewAsType(source, R.id.txt_partner, "field 'txtPartner'", TextView::class.java)
  }

  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.txtPartner = null
  }
}
