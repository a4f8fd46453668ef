package de.bradetor.mobil.service.ui.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

/**
 * Binds RejectionDialog's views (from rejection_dialog) and the speech button's click handler.
 * unbind() clears the fields and detaches the listener.
 */
public class RejectionDialog_ViewBinding implements Unbinder {
  private RejectionDialog target;

  private View viewIbSpeechReason;

  @UiThread
  public RejectionDialog_ViewBinding(final RejectionDialog target, View source) {
    this.target = target;

    View view;
    target.dialogMessageText = Utils.findRequiredViewAsType(source, R.id.txt_rejection, "field 'dialogMessageText'", TextView.class);
    target.etxFreeText = Utils.findRequiredViewAsType(source, R.id.etx_free_text, "field 'etxFreeText'", TextInputEditText.class);
    target.freeTextLayout = Utils.findRequiredView(source, R.id.free_text_layout, "field 'freeTextLayout'");
    view = Utils.findRequiredView(source, R.id.ib_speech_reason, "method 'onRecognizeSpeechClicked'");
    viewIbSpeechReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessageText = null;
    target.etxFreeText = null;
    target.freeTextLayout = null;

    viewIbSpeechReason.setOnClickListener(null);
    viewIbSpeechReason = null;
  }
}
