/*
 * Binds EnterDescriptionFragment to its layout. It stores the multi-line text field on the
 * fragment and wires the speech and tags buttons to debounced click handlers. unbind() may run
 * only once: it nulls the field and detaches both listeners.
 */
package de.bradetor.mobil.service.ui.jobs.create.descp;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class EnterDescriptionFragment_ViewBinding implements Unbinder {
  private EnterDescriptionFragment target;

  /**
   * These views have no field on the fragment, so the binding keeps them itself to detach their
   * listeners in unbind().
   */
  private View speechButtonView;
  private View tagsButtonView;

  public EnterDescriptionFragment_ViewBinding(final EnterDescriptionFragment target, View source) {
    this.target = target;

    View view;
    target.faultDescp = Utils.findRequiredViewAsType(source, R.id.mact_fault_desc, "field 'faultDescp'", MultiAutoCompleteTextView.class);
    // The quoted text names the handler in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_speech_description, "method 'onRecognizeSpeechClicked'");
    speechButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, which the speech handler forwards to SpeechToTextUtil.
        target.onRecognizeSpeechClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tags, "method 'onAddFaultTextClick'");
    tagsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFaultTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnterDescriptionFragment target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faultDescp = null;

    // Removing the listeners drops the references they hold to the fragment.
    speechButtonView.setOnClickListener(null);
    speechButtonView = null;
    tagsButtonView.setOnClickListener(null);
    tagsButtonView = null;
  }
}
