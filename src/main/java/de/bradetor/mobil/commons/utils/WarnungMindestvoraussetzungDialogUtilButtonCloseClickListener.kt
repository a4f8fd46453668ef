/*
 * When the onboarding dialog closes, this stores the current time as the last warning display and
 * saves the switch state as the warning-muted flag through the util's settings.
 */
package de.bradetor.mobil.commons.utils

import de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialog
import org.joda.time.DateTime

class WarnungMindestvoraussetzungDialogUtilButtonCloseClickListener (
        val util: WarnungMindestvoraussetzungDialogUtil
)  : OnboardingDialog.ButtonCloseClickListener {
    override fun onButtonCloseClick(isSwitchChecked: Boolean) {
        util.settings.setWarningShownLast(DateTime.now())
        util.settings.setIsWarningMuted(isSwitchChecked)
    }
}
