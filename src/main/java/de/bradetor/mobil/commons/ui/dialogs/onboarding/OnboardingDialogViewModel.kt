/*
 * Holds the onboarding dialog's texts as observable fields for the layout binding and forwards the
 * close click to the listener it was given. The switch starts checked, so closing without touching
 * it reports true.
 */
package de.bradetor.mobil.commons.ui.dialogs.onboarding

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import toothpick.Scope

class OnboardingDialogViewModel(
  scope: Scope,
  title: String,
  text: String,
  titleSettings: String,
  switchText: String,
  closeButtonText: String,
  private val buttonCloseClickListener: OnboardingDialog.ButtonCloseClickListener
) : TrampolinViewModel(scope) {

  val dialogTitle = ObservableField<String>(title)
  val dialogText = ObservableField<String>(text)
  val dialogCardTitleSettings = ObservableField<String>(titleSettings)
  val dialogSwitchText = ObservableField<String>(switchText)
  val isSwitchChecked = ObservableBoolean(true)
  val dialogCloseButtonText = ObservableField<String>(closeButtonText)

  /**
   * This is a binding click handler, which is why it takes the View even though it does not use
   * it. It reads the switch state at click time.
   */
  fun onButtonCloseClick(view: View) {
    buttonCloseClickListener.onButtonCloseClick(isSwitchChecked.get())
  }
}
