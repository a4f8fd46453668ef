/*
 * Shows the bookings that have not been synced, on top of TrampolinActivity, which gets its view
 * model class and layout from the two overrides. onCreate adds an up button when needed and ties
 * the empty-list text to the adapter owned by the view model.
 */
package de.bradetor.mobil.service.ui.jobs.unsynced_buchungen

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.velvorio.ms.util.trampolin.databinding.ViewBinder
import de.velvorio.ms.util.trampolin.TrampolinActivity
import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.databinding.ActivityUnsyncedBuchungenBinding

class UnsyncedBuchungenActivity : TrampolinActivity<ActivityUnsyncedBuchungenBinding, UnsyncedBuchungenViewModel>() {
    companion object {
        /**
         * The intent carries no extras, since the screen needs no arguments.
         */
        fun newInstance(): Intent = IntentBuilder(UnsyncedBuchungenActivity::class.java).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only show an up button when another activity lies below this one
        if (!isTaskRoot) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_home_up_white)
            // The up button behaves exactly like back and closes this screen.
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        // The adapter reports each new list: "Keine offenen Einträge" shows while it is empty.
        viewModel.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only a full onChanged notification toggles txtEmpty; ranged insert or remove
            // notifications leave it as it is.
            override fun onChanged() = ViewBinder.isVisibleOrGone(binding.txtEmpty, viewModel.adapter.itemsCount == 0)
        })
    }

    override fun getClassOfViewModel(): Class<UnsyncedBuchungenViewModel> =
        UnsyncedBuchungenViewModel::class.java

    override fun getContentViewId(): Int = R.layout.activity_unsynced_buchungen

}
