/*
 * Holds the injected InitSettings publicly so the close-button listener can record warning state.
 * Its onboarding method takes an activity, scope and application.
 */
package de.bradetor.mobil.commons.utils

import android.app.Activity
import android.app.Application
import javax.inject.Inject
import toothpick.Scope

class WarnungMindestvoraussetzungDialogUtil @Inject constructor(
    val settings: InitSettings
) {

    // Intentionally does nothing; no dialog is shown.
    fun showOnboardingErhoehungMindestvoraussetzungIfNeeded(
        @Suppress("UNUSED_PARAMETER") activity: Activity,
        @Suppress("UNUSED_PARAMETER") scope: Scope,
        @Suppress("UNUSED_PARAMETER") application: Application
    ) {
    }
}
