/*
 * Bundles everything an OnboardingDialog needs except scope and activity. The dialog is
 * non-cancelable by default.
 */
package de.bradetor.mobil.commons.ui.dialogs.onboarding

class ShowOnboardingDialogEvent(
  val title: String,
  val text: String,
  val titleSettings: String,
  val switchText: String,
  val closeButtonText: String,
  val buttonCloseClickListener: OnboardingDialog.ButtonCloseClickListener,
  val cancelable: Boolean = false
)
