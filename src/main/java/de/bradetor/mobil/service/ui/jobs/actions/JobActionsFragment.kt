/*
 * Bottom action panel for the job list: each button tap becomes an empty event on the default
 * EventBus, and the reaction is left to whatever subscribes to PutToPoolEvent, RejectEvent or
 * ClearSelectionEvent. The panel keeps no state; its only input is one shared preference read
 * while the view is built.
 */
package de.bradetor.mobil.service.ui.jobs.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.databinding.FragmentJobActionsBinding
import de.bradetor.mobil.service.ui.jobs.actions.events.ClearSelectionEvent
import de.bradetor.mobil.service.ui.jobs.actions.events.PutToPoolEvent
import de.bradetor.mobil.service.ui.jobs.actions.events.RejectEvent

import org.greenrobot.eventbus.EventBus

class JobActionsFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = JobActionsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentJobActionsBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_job_actions, container, false)
        // Read once per view creation, so a changed preference only shows after the view is
        // rebuilt.
        binding.btnPutToPool.visibility = if (!isPutToPoolAllowed()) View.GONE else View.VISIBLE
        binding.btnPutToPool.setOnClickListener { EventBus.getDefault().post(PutToPoolEvent()) }
        binding.btnReject.setOnClickListener { EventBus.getDefault().post(RejectEvent()) }
        binding.btnClearSelection.setOnClickListener { EventBus.getDefault().post(ClearSelectionEvent()) }
        return binding.root
    }

    /**
     * Reads App.putJobInPool from pds_settings; an unset key yields false, which hides the button.
     */
    private fun isPutToPoolAllowed(): Boolean {
        val prefs = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        return prefs.getBoolean("App.putJobInPool", false)
    }
}
