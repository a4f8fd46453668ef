/*
 * Connects EmailDialog to its views. The constructor looks up the address field, the radio group
 * of predefined addresses and the cancel and choose buttons under the given root and stores them
 * in the dialog's fields. unbind() nulls them again and throws when called a second time.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds EmailDialog's views (from dialog_email); all are required. unbind() clears them.
 */
public class EmailDialog_ViewBinding implements Unbinder {
  private EmailDialog target;

  @UiThread
  public EmailDialog_ViewBinding(EmailDialog target) {
    // Without a given root the window's decor view is searched, so the dialog's content must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailDialog_ViewBinding(EmailDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.predefinedEmails = Utils.findRequiredViewAsType(source, R.id.predefined_emails, "field 'predefinedEmails'", RadioGroup.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() fail instead of nulling the fields twice.
    this.target = null;

    target.etEmail = null;
    target.predefinedEmails = null;
    target.btnCancel = null;
    target.btnChoose = null;
  }
}
