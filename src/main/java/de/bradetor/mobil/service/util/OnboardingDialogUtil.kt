/*
 * Shows the quick-start onboarding dialog. The title, content, setting hint and both button labels
 * are read from the Application's string resources. The activity, the scope and the close-button
 * listener are passed unchanged to OnboardingDialog.
 */
package de.bradetor.mobil.service.util

import android.app.Activity
import android.app.Application
import de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialog
import de.bradetor.mobil.service.R
import toothpick.Scope

object OnboardingDialogUtil {

    /**
     * Diese Methode zeigt den OnboardingQuickStart Dialog an.
     */
    @JvmStatic
    fun showOnboardingQuickStart(
        activity: Activity,
        scope: Scope,
        application: Application,
        onButtonCloseClickListener: OnboardingDialog.ButtonCloseClickListener,
    ) {
        val onboardingTitle = application.getString(R.string.onboarding_quickstart_title)
        val onboardingContent = application.getString(R.string.onboarding_quickstart_content)
        val onboardingContentSetting = application.getString(R.string.onboarding_quickstart_setting)
        val onboardingButtonAkzeptieren = application.getString(R.string.onboarding_quickstart_activate)
        val onboardingButtonClose = application.getString(R.string.onboarding_quickstart_close)

        val onboardingDialog = OnboardingDialog(
            scope,
            activity,
            onboardingTitle,
            onboardingContent,
            onboardingContentSetting,
            onboardingButtonAkzeptieren,
            onboardingButtonClose,
            onButtonCloseClickListener,
        )
        // Each call builds and shows a new dialog without checking whether one is already open, so
        // repeated calls can stack dialogs.
        onboardingDialog.show()
    }
}
