/*
 * Screen that binds ActivityImpressumBinding to ImpressumViewModel; the two overrides supply the
 * layout and the view model class to TrampolinActivity.
 */
package de.bradetor.mobil.commons.ui.impressum

import android.content.Intent
import de.velvorio.ms.util.trampolin.TrampolinActivity
import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.databinding.ActivityImpressumBinding

/**
 * Shows the imprint text from the app's assets (impressum.txt).
 */
class ImpressumActivity : TrampolinActivity<ActivityImpressumBinding, ImpressumViewModel>() {

    companion object {
        /**
         * Callers get the start intent from IntentBuilder for this activity class and never name
         * the class themselves.
         */
        fun newIntent(): Intent = IntentBuilder(ImpressumActivity::class.java).build()
    }

    override fun getContentViewId(): Int = R.layout.activity_impressum

    override fun getClassOfViewModel(): Class<ImpressumViewModel> = ImpressumViewModel::class.java
}
