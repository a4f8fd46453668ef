package de.bradetor.mobil.service.ui.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

/**
 * Binds the rejection_dialog views to the dialog's fields and wires the speech button. unbind
 * reverses this.
 */
public class RejectionDialog_ViewBinding implements Unbinder {
  private RejectionDialog target;

  private View view7f0a0180;

  public RejectionDialog_ViewBinding(final RejectionDialog target, View source) {
    this.target = target;

    View view;
    target.dialogMessageText = Utils.findRequiredViewAsType(source, R.id.txt_rejection, "field 'dialogMessageText'", TextView.class);
    target.etxFreeText = Utils.findRequiredViewAsType(source, R.id.etx_free_text, "field 'etxFreeText'", TextInputEditText.class);
    target.freeTextLayout = Utils.findRequiredView(source, R.id.free_text_layout, "field 'freeTextLayout'");
    view = Utils.findRequiredView(source, R.id.ib_speech_reason, "method 'onRecognizeSpeechClicked'");
    view7f0a0180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RejectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessageText = null;
    target.etxFreeText = null;
    target.freeTextLayout = null;

    view7f0a0180.setOnClickListener(null);
    view7f0a0180 = null;
  }
}
