/*
 * Shows an error dialog for a failed emergency job creation event received as a sticky EventBus
 * event, and re-sends the request on a background coroutine when the user chooses retry after a
 * timeout. All retries run in one IO scope bound to a single Job, which cancel() stops.
 */
package de.bradetor.mobil.service.ui.jobs.menu

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.sync.NotdienstAuftragAnlegenFehlerEvent
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest
import de.bradetor.mobil.service.sync.operators.OperatorProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NotdienstAuftragAnlegenFehlerService {

	private val job = Job()
	private val ioScope = CoroutineScope(Dispatchers.IO + job)

	/**
	 * Cancels the shared Job, which stops running retries and leaves ioScope cancelled, so later
	 * launches in it do not run.
	 */
	fun cancel() {
		job.cancel()
	}

	fun handleNotdienstAuftragAnlegenFehlerEvent(context: Context, event: NotdienstAuftragAnlegenFehlerEvent) {
		// Removed first so the same sticky event is not delivered again to later subscribers, even
		// when no dialog follows.
		EventBus.getDefault().removeStickyEvent(event)
		// Other error types show nothing.
		if(event.error is SyncError) {
			val builder = AlertDialog.Builder(context)
			builder.setTitle(R.string.error)
			if(event.error.isTimeoutError) {
				builder.setMessage(R.string.error_emergencyjob_timeout)
				builder.setPositiveButton(R.string.retry) { _, _ ->
					retry(event.jobRequest)
				}
				builder.setNegativeButton(R.string.close, null)
			} else {
				val errorFormat = context.getString(R.string.error_emergencyjob)
				// The code fills the first placeholder of the format string and the message fills
				// the second.
				val error = String.format(errorFormat, event.error.code, event.error.message)
				builder.setMessage(error)
				builder.setPositiveButton(R.string.ok, null)
			}
			builder.show()
		}
	}

	private fun retry(jobRequest: JobRequest) {
		ioScope.launch {
			OperatorProvider.getOperator().createEmergencyJob(jobRequest)
		}
	}

}
