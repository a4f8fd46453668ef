/*
 * Holds the dialog's order RecyclerView, which ButterKnife looks up in the given view as soon as
 * the holder is constructed.
 */
package de.bradetor.mobil.service.ui.wartung.auswahl_auftrag

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import de.bradetor.mobil.service.R

class AuswahlAuftragDialogViewHolder(view: View) {
	@JvmField
	@BindView(R.id.rv_auftraege)
	var rvAuftraege: RecyclerView? = null

	init {
		ButterKnife.bind(this, view)
	}
}
