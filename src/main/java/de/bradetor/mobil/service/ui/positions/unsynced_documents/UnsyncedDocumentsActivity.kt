/*
 * Shows the screen that lists documents not yet synced, with its layout and view model supplied to
 * the TrampolinActivity base. When the activity is not the task root, the toolbar gets an up icon
 * that triggers back navigation. An observer on the view model's adapter shows or hides the
 * empty-state text as the list changes.
 */
package de.bradetor.mobil.service.ui.positions.unsynced_documents

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.velvorio.ms.util.trampolin.databinding.ViewBinder
import de.velvorio.ms.util.trampolin.TrampolinActivity
import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.databinding.ActivityUnsyncedDocumentsBinding

class UnsyncedDocumentsActivity : TrampolinActivity<ActivityUnsyncedDocumentsBinding, UnsyncedDocumentsViewModel>() {
    override fun getContentViewId() = R.layout.activity_unsynced_documents

    override fun getClassOfViewModel() = UnsyncedDocumentsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A task root has no activity of this app below it to return to, so the up icon is added
        // only when one exists.
        if (!this.isTaskRoot) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(this@UnsyncedDocumentsActivity, R.drawable.ic_home_up_white)
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        // The adapter reports each new list (also when the list attaches): "Keine offenen Einträge"
        // shows while it is empty.
        viewModel.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = ViewBinder.isVisibleOrGone(binding.txtEmpty, viewModel.adapter.itemsCount == 0)
        })
    }

    companion object {
        /**
         * The intent carries no extras, because the screen needs no arguments and loads its list
         * itself.
         */
        fun newInstance(): Intent = IntentBuilder(UnsyncedDocumentsActivity::class.java)
            .build()
    }
}
