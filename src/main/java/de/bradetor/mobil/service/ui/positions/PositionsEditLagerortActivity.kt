/*
 * Screen for choosing a storage location, which returns the selected location's UUID to the
 * caller. Toolbar setup fades a details container as the app bar collapses and shows the short
 * text and description passed as intent extras. Saving and any LagerortScannedEvent both read the
 * view model's selected UUID and finish with RESULT_OK. Event-bus subscribers also open a scan
 * dialog and start speech input, and the recognized text is written into the view model's search
 * query. newInstance builds the launching intent with extras keys that this screen reads.
 */
package de.bradetor.mobil.service.ui.positions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.google.android.material.appbar.AppBarLayout

import de.velvorio.ms.util.trampolin.TrampolinActivity
import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.databinding.ActivityPositionsLagerortEditBinding
import de.bradetor.mobil.service.ui.positions.events.SpeechSearchEvent
import de.bradetor.mobil.service.util.SpeechToTextUtil

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionsEditLagerortActivity :
    TrampolinActivity<ActivityPositionsLagerortEditBinding, PositionsEditLagerortViewModel>(),
    SpeechToTextUtil.SpeechResultCallback {

    override fun getClassOfViewModel(): Class<PositionsEditLagerortViewModel> =
        PositionsEditLagerortViewModel::class.java

    override fun getContentViewId(): Int = R.layout.activity_positions_lagerort_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(this.binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            title = getString(R.string.lagerort)
        }

        this.binding.toolbarLayout.isTitleEnabled = false
        this.binding.toolbarLayout.title = getString(R.string.lagerort)
        // Alpha falls linearly over the first 50 px of collapse. An offset of -25 gives
        // 1-25/50=0.5, and any offset of 50 or more gives 0.
        this.binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            this@PositionsEditLagerortActivity.binding.hideableDetailsContainer.alpha =
                1F - max(
                    0,
                    min(abs(i), 50)
                ).toFloat() / 50f
        })
        this.binding.toolbar.setTitle(R.string.lagerort)

        // Each text view is made visible only when its extra is present; otherwise it keeps the
        // visibility set in the layout.
        intent.extras?.apply {
            getString("kurztext", null)?.let { kurztext ->
                this@PositionsEditLagerortActivity.binding.txtKurztext.visibility = View.VISIBLE
                this@PositionsEditLagerortActivity.binding.txtKurztext.text = kurztext
            }
        }

        intent.extras?.apply {
            getString("beschreibung", null)?.let { beschreibung ->
                this@PositionsEditLagerortActivity.binding.txtBeschreibung.visibility = View.VISIBLE
                this@PositionsEditLagerortActivity.binding.txtBeschreibung.text = beschreibung
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_lager, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up navigation finishes without setting a result, so the caller sees Android's default
     * RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.save -> {
            getSelectedLagerortAndFinish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The UUID is put even when it is null, so the result intent always carries the
     * RESULT_LAGERORT_UUID key.
     */
    private fun getSelectedLagerortAndFinish() {
        val selectedLagerortUuid = viewModel.selectedLagerortUuid.get()
        val result = Intent()
        result.putExtra(RESULT_LAGERORT_UUID, selectedLagerortUuid)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that the speech helper reports as handled stop here; all others go to the
        // superclass.
        if (!SpeechToTextUtil.onActivityResult(requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs on the main thread because it shows a dialog through the fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanLagerortClicked(scanLagerortEvent: ScanLagerortEvent) {
        scanLagerortEvent.blitzdingsBuilder.showVisionDialogFragment(
            getString(R.string.scan_lagerort),
            this@PositionsEditLagerortActivity.supportFragmentManager
        )
    }

    /**
     * The event's contents are not read; the result is whatever the view model holds as selected
     * when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLagerortScanned(lagerortScannedEvent: LagerortScannedEvent) {
        getSelectedLagerortAndFinish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeechSearchEvent(speechSearchEvent: SpeechSearchEvent) {
        SpeechToTextUtil.startSpeechIntent(this, speechSearchEvent.view)
    }

    /**
     * Writes the recognized text, which may be null, into viewModel.query.
     */
    override fun onSpeechRecognized(speechRequestId: Int, recognizedText: String?) {
        viewModel.query.value = recognizedText
    }

    companion object {
        /**
         * Key under which the selected UUID is returned in the result intent.
         */
        const val RESULT_LAGERORT_UUID = "RESULT_LAGERORT_UUID"

        /**
         * setupToolbar reads back kurztext and beschreibung. If either is null, its text view
         * keeps the visibility set in the layout.
         */
        @JvmStatic
        fun newInstance(
            katalogId: String?,
            lagerortUuid: String?,
            masseinheitTitle: String,
            kurztext: String?,
            beschreibung: String?
        ): Intent {
            return IntentBuilder(PositionsEditLagerortActivity::class.java)
                .with("katalogId", katalogId)
                .with("lagerortUuid", lagerortUuid)
                .with("masseinheitTitle", masseinheitTitle)
                .with("kurztext", kurztext)
                .with("beschreibung", beschreibung)
                .build()
        }
    }

}
