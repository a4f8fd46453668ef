/*
 * Fills the four @BindView fields of an AddReportDialog from an inflated view, and sets them back
 * to null on unbind. Any one instance serves a single target, and unbind can only succeed once.
 */
package de.bradetor.mobil.service.ui.reports;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public class AddReportDialog_ViewBinding implements Unbinder {
  private AddReportDialog target;

  @UiThread
  public AddReportDialog_ViewBinding(AddReportDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing view or one of another type fails
    // here, and the quoted field name appears in the error.
    target.spReport = Utils.findRequiredViewAsType(source, R.id.sp_report, "field 'spReport'", AppCompatSpinner.class);
    target.swFreeText = Utils.findRequiredViewAsType(source, R.id.sw_free_text, "field 'swFreeText'", SwitchCompat.class);
    target.tilFreeText = Utils.findRequiredViewAsType(source, R.id.til_free_text, "field 'tilFreeText'", TextInputLayout.class);
    target.etxFreeText = Utils.findRequiredViewAsType(source, R.id.etx_free_text, "field 'etxFreeText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReportDialog target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the dialog's references to its views, so the dialog no longer points at them after
    // unbind.
    target.spReport = null;
    target.swFreeText = null;
    target.tilFreeText = null;
    target.etxFreeText = null;
  }
}
