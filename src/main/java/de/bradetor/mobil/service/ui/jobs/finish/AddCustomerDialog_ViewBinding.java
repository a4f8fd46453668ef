/*
 * Connects an AddCustomerDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's fields and routes clicks on the speech button to
 * onRecognizeSpeechClicked; unbind undoes all of it.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class AddCustomerDialog_ViewBinding implements Unbinder {
  private AddCustomerDialog target;

  /**
   * Kept so that unbind can remove the click listener from the speech button.
   */
  private View view7f0a0216;

  public AddCustomerDialog_ViewBinding(final AddCustomerDialog target, View source) {
    this.target = target;

    View view;
    target.etCustomer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'etCustomer'", EditText.class);
    target.predefinedCustomers = Utils.findRequiredViewAsType(source, R.id.predefined_customer, "field 'predefinedCustomers'", RadioGroup.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", Button.class);
    view = Utils.findRequiredView(source, R.id.ib_speech_customer, "method 'onRecognizeSpeechClicked'");
    view7f0a0216 = view;
    // The debouncing listener filters rapid repeated taps before calling the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCustomerDialog target = this.target;
    // unbind may run only once; a second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustomer = null;
    target.predefinedCustomers = null;
    target.btnCancel = null;
    target.btnChoose = null;

    view7f0a0216.setOnClickListener(null);
    view7f0a0216 = null;
  }
}
