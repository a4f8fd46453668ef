/*
 * Shows load progress for nachgeladene Daten in a collapsible panel while the app is not fully
 * initialized. The on-methods take events passed in from outside and write per-subject totals and
 * synced counts into maps in the companion object, which all instances share. From those maps each
 * update sets the progress bar, the overall percentage and two aligned lists of subject names and
 * per-subject percentages. The first real subject starts a one-time query for pending changes,
 * whose results are posted back on the EventBus. The finish event fills the bar and hides the
 * panel; cancel() stops the coroutines.
 */
package de.bradetor.mobil.service.ui.jobs.menu

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import de.bradetor.mobil.commons.sync.changesets.database.calculateAenderungenInfo
import de.bradetor.mobil.commons.sync.changesets.service.AenderungInfo
import de.bradetor.mobil.service.sync.changesets.ChangeSubject
import de.bradetor.mobil.service.sync.changesets.NachgeladeneDatenAenderungsInfo
import de.bradetor.mobil.service.sync.changesets.NachgeladeneDatenFinished
import de.bradetor.mobil.service.util.Settings
import java.text.Collator
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NachgeladeneDatenService(
    private val nachgeladeneDaten: View,
    private val datenDetails: View,
    private val subject: TextView,
    private val subjectCount: TextView,
    private val toggleNachgeladeneDaten: ImageView,
    private val progress: ProgressBar,
    private val totalProgress: TextView
) {

    /**
     * Declared above init so setupNachgeladeneDatenToggle sees its value; it is read once, at
     * construction.
     */
    val enabled = !Settings().isFullyInitialized

    init {
        setupNachgeladeneDatenToggle()
    }

    /**
     * Parent of both scopes, so cancel() stops the IO and main coroutines together, and any launch
     * made after it is cancelled at once.
     */
    private val job = Job()

    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    fun cancel() {
        job.cancel()
    }

    fun onNachgeladeneDatenFinished(event: NachgeladeneDatenFinished) {
        // Removed even when disabled, so the sticky event is not delivered again.
        EventBus.getDefault().removeStickyEvent(event)

        if (!enabled) return

        EventBus.getDefault().removeStickyEvent(NachgeladeneDatenAenderungsInfo::class.java)

        val finished = progress.max

        progress.setProgress(finished, true)
        // Hides the panel 2500 ms after the bar is filled.
        nachgeladeneDaten.postDelayed({ nachgeladeneDaten.visibility = View.GONE }, 2500)
    }

    fun onInitialAenderungInfo(event: NachgeladeneDatenAenderungsInfo) {
        EventBus.getDefault().removeStickyEvent(event)

        if (!enabled) return

        nachgeladeneDaten.visibility = View.VISIBLE

        var anzahl = 0
        event.infos.forEach {
            totalPerSubject[it.typ.name] = it.anzahl.toInt()
            anzahl += it.anzahl.toInt()
        }

        if (anzahl != 0) {
            // nachgeladene Daten
            totalPerSubject[NACHGELADENE_DATEN_AENDERUNGEN_KEY] = anzahl + 1000
            // onAenderungInfo overwrites this max at once: with infos of 10 and 20 and no older
            // keys, the aggregate total is replaced by 30 and max becomes 10+20+30 = 60.
            progress.max = anzahl * 2
            onAenderungInfo(AenderungInfo(
                anzahl = anzahl,
                verbleibend = anzahl,
                subject = NACHGELADENE_DATEN_AENDERUNGEN_KEY)
            )
        } else {
            // With no changes only the labels are set, and the bar keeps its current value.
            subject.text = NACHGELADENE_DATEN_AENDERUNGEN_KEY
            subjectCount.text = "0%"
        }
    }

    fun onAenderungInfo(event: AenderungInfo) {
        if (!enabled) return

        // Runs once for the first subject other than the aggregate key. The flag lives in the
        // companion, so it is shared by all instances; it is cleared again if the query or its
        // posting does not complete.
        if (!syncedWithChangesetMerger && event.subject != NACHGELADENE_DATEN_AENDERUNGEN_KEY) {
            syncedWithChangesetMerger = true

            // sync nachgeladene Daten progress with changeset merger progress
            // (changeset merge already started)
            syncWithChangesetMerger()
        }

        totalPerSubject[event.subject] = event.anzahl

        // Synced count is the distance between the two numbers: anzahl 50 and verbleibend 20 give
        // 30.
        val currentSynced = abs(event.verbleibend - event.anzahl)

        // The count only grows, so a later event that reports more remaining work does not lower
        // the progress.
        if ((syncedPerSubject[event.subject] ?: 0) < currentSynced) {
            // update sync progress if needed
            syncedPerSubject[event.subject] = currentSynced
        }

        val totalSynced = syncedPerSubject.values.sum()
        val totalCount = totalPerSubject.values.sum()

        progress.max = totalCount

        progress.setProgress(totalSynced, true)

        // Uses the bar's own values; 45 of 60 shows 75%, and a max of 0 gives NaN, which becomes
        // 0%.
        val percentage = ((progress.progress.toDouble() / progress.max) * 100)

        totalProgress.text = String.format(
            "%d%%",
            floor(percentage).toInt()
        )


        // German collation sorts the umlaut key next to A instead of after Z.
        val collator = Collator.getInstance(Locale.GERMANY)

        val sorted = totalPerSubject.keys.sortedWith(collator)

        val subjects = StringBuilder()
        for (key in sorted) {
            var text = key

            if (subjects.isNotEmpty()) subjects.append("\n\n")

            // Keys that are not ChangeSubject names, such as the aggregate key, make valueOf throw
            // and are shown as they are.
            try {
                val changeSubject = ChangeSubject.valueOf(key)
                text = when (changeSubject) {
                    ChangeSubject.LAGERORT -> "Lagerort"
                    ChangeSubject.LAGERORTZUORDNUNG -> "Lagerortzuordnung"
                    ChangeSubject.LOHNARTPOSITION -> "Lohnartposition"
                }
            } catch (e: Exception) {
                // ignore
            }

            subjects.append(text)
        }

        subject.text = subjects.toString()

        // This local shadows the subjectCount field, which is why the assignment below uses this.
        val subjectCount = StringBuilder()
        // Same order and separator as the name list, so each percentage lines up with its subject.
        for (key in sorted) {
            val total = totalPerSubject[key] ?: 0
            val synced = syncedPerSubject[key] ?: 0

            if (subjectCount.isNotEmpty()) subjectCount.append("\n\n")

            subjectCount.append(
                String.format("%d%%", floor((synced.toDouble() / total) * 100).toInt())
            )
        }

        this.subjectCount.text = subjectCount.toString()

        nachgeladeneDaten.visibility = View.VISIBLE
    }

    private fun syncWithChangesetMerger() {
        // Runs the query off the main thread and keeps only subjects with pending changes.
        ioScope.launch {
            val changesetInfos = calculateAenderungenInfo(ChangeSubject.entries)
                .filter { it.anzahl > 0 }

            uiScope.launch {
                // post the pending changes so the progress includes them
                for (message in changesetInfos) {
                    EventBus.getDefault().post(message)
                }
            }.invokeOnCompletion { if (it != null) syncedWithChangesetMerger = false }
        }.invokeOnCompletion { if (it != null) syncedWithChangesetMerger = false }
    }

    private fun setupNachgeladeneDatenToggle() {
        if (!enabled) return

        // Each click flips the details between visible and gone and turns the icon between 0 and
        // 180 degrees over 100 ms.
        toggleNachgeladeneDaten.setOnClickListener {
            val from: Int
            val to: Int

            if (datenDetails.visibility == View.VISIBLE) {
                datenDetails.visibility = View.GONE
                from = 180
                to = 0
            } else {
                datenDetails.visibility = View.VISIBLE
                to = 180
                from = 0
            }

            val animator = ValueAnimator.ofInt(from, to)
            animator.duration = 100
            animator.addUpdateListener {
                val angle = it.animatedValue as? Int ?: 0
                toggleNachgeladeneDaten.rotation = angle.toFloat()
            }
            animator.start()
        }
    }

    companion object {
        /**
         * Used both as a map key and as the label shown for the combined total.
         */
        const val NACHGELADENE_DATEN_AENDERUNGEN_KEY = "Änderungen"

        /**
         * Companion state is shared by every instance. Only the flag is reset in this class.
         */
        private var syncedWithChangesetMerger = false

        /**
         * Totals per subject name; it is never cleared, so values from an earlier instance stay in
         * the sums.
         */
        private val totalPerSubject = mutableMapOf<String, Int>()

        private val syncedPerSubject = mutableMapOf<String, Int>()
    }
}
