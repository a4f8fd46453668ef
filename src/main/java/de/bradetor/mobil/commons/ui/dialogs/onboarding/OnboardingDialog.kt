/*
 * Shows a full-screen onboarding dialog whose texts come from an OnboardingDialogViewModel that is
 * data-bound in onCreate. The caller's close listener is wrapped, so pressing close reports the
 * switch state to the caller first and then dismisses the dialog. The dialog cannot be cancelled
 * unless the caller passes cancelable as true.
 */
package de.bradetor.mobil.commons.ui.dialogs.onboarding

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.databinding.DialogOnboardingBinding
import toothpick.Scope

class OnboardingDialog(
  val scope: Scope,
  activity: Activity,
  private val title: String,
  private val text: String,
  private val titleSettings: String,
  private val switchText: String,
  private val closeButtonText: String,
  private val buttonCloseClickListener: ButtonCloseClickListener,
  private val cancelable: Boolean = false
) : Dialog(activity) {

  /**
   * Receives whether the settings switch was on at the moment close was pressed.
   */
  interface ButtonCloseClickListener {
    fun onButtonCloseClick(isSwitchChecked: Boolean)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding: DialogOnboardingBinding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.dialog_onboarding,
      null,
      false
    )

    setContentView(binding.root)
    binding.setModel(
      OnboardingDialogViewModel(
        scope,
        title,
        text,
        titleSettings,
        switchText,
        closeButtonText,
        object: ButtonCloseClickListener {
          // The caller is notified before dismiss, so it still sees the dialog as showing while it
          // handles the switch state.
          override fun onButtonCloseClick(isSwitchChecked: Boolean) {
            buttonCloseClickListener.onButtonCloseClick(isSwitchChecked)
            dismiss()
          }
        }
      )
    )

    setCancelable(cancelable)

    // The window is stretched to fill the screen in both directions and given the custom dialog
    // background color. This happens after setContentView inside onCreate.
    window?.apply {
      setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT
      )
      setBackgroundDrawableResource(R.color.customDialogBackground)
    }
  }
}
