/*
 * Runs a calendar-to-jobs sync whenever calendar content changes, then re-arms itself.
 * scheduleWithUriTrigger enqueues a one-time WorkManager request gated on content URI triggers.
 * doWork calls CalendarUtil.syncCalenderToJobs and then scheduleWithUriTrigger again, because each
 * one-time request runs only once.
 */
package de.bradetor.mobil.service.util

import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Synchronisiert den Kalender mit den Aufträgen, sobald sich Kalenderinhalte ändern,
 * und plant sich danach erneut ein.
 */
class CalendarSyncWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    companion object {
        @JvmStatic
        fun scheduleWithUriTrigger(context: Context) {
            val calendarUriString = "content://com.android.calendar/"
            val calendarContentUri = CalendarContract.CONTENT_URI
            val eventsContentUri = Uri.parse(calendarUriString)

            // The true flag also fires the trigger for changes to descendant URIs.
            val constraints = Constraints.Builder()
                .addContentUriTrigger(calendarContentUri, true)
                .addContentUriTrigger(eventsContentUri, true)
                .build()

            val request = OneTimeWorkRequest.Builder(CalendarSyncWorker::class.java)
                .setConstraints(constraints)
                .build()

            val workManager = WorkManager.getInstance(context)

            // REPLACE under one fixed name keeps a single pending request, so each reschedule from
            // doWork supersedes the previous one.
            workManager.enqueueUniqueWork(
                "CalendarSyncWorker",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }

    override fun doWork(): Result {
        CalendarUtil.syncCalenderToJobs(context)
        scheduleWithUriTrigger(context)
        return Result.success()
    }
}
