/*
 * Shows each completed unit's name as one row in a RecyclerView and draws a divider below every
 * row except the last.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import de.bradetor.mobil.service.R

class ErledigteAbschliessenAdapter(private val entries: List<ErledigteAbschliessenWrapper>) : RecyclerView.Adapter<ErledigteAbschliessenAdapter.ItemViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_erledigte_abschliessen, parent, false)
		return ItemViewHolder(view)
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		holder.tvEinheit?.text = entries[position].einheit
		// For example, with three entries, positions 0 and 1 show the divider and position 2 hides
		// it. GONE also gives up the divider's space. The visibility is set on every bind because
		// a recycled row keeps whatever state it had before.
		holder.divider?.visibility = if (position < entries.size - 1)
			View.VISIBLE
		else
			View.GONE
	}

	override fun getItemCount(): Int {
		return entries.size
	}

	class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		@JvmField
		@BindView(R.id.tv_einheit)
		var tvEinheit: TextView? = null

		@JvmField
		@BindView(R.id.divider)
		var divider: View? = null

		init {
			ButterKnife.bind(this, itemView)
		}
	}
}
