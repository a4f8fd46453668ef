/*
 * Shows the job-creation screen by inflating its binding and placing one CreateJobFragment in the
 * container; the companion's result code and extra key are not read inside this activity.
 */
package de.bradetor.mobil.service.ui.jobs.create

import android.os.Bundle

import de.bradetor.mobil.service.databinding.ActivityCreateJobBinding
import de.bradetor.mobil.service.ui.base.BaseActivity

class CreateJobActivity : BaseActivity() {
    companion object {
        const val CREATE_JOB_RESULT = 3736
        const val NEW_JOB_ID = "newJobId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCreateJobBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // the layout's container names no fragment: the creation form is put into it here
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.fragment.id, CreateJobFragment(), CreateJobFragment.TAG).commit()
        }
    }
}
