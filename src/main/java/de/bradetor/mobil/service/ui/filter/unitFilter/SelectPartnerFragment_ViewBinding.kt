package de.bradetor.mobil.service.ui.filter.unitFilter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import de.bradetor.mobil.service.R

class SelectPartnerFragment_ViewBinding(target: SelectPartnerFragment, source: View) : Unbinder {
  private var target: SelectPartnerFragment? = null

  init {
    this.target = target
    target.rcvPartners = Utils.findOptionalViewAsType(source, R.id.rcv_partners, "field 'rcvPartners'", RecyclerView::class.java)
  }

  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.rcvPartners = null
  }
}
