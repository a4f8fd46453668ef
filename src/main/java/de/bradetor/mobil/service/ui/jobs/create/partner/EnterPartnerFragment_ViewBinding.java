/*
 * Wires the two speech buttons of EnterPartnerFragment, ib_suche and ib_speech_partner, to its
 * onRecognizeSpeechClicked handler and removes these listeners again on unbind.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class EnterPartnerFragment_ViewBinding implements Unbinder {
  private EnterPartnerFragment target;

  /**
   * The two view fields keep the buttons only so that unbind can detach their listeners.
   */
  private View view2131362331;

  private View view2131362336;

  public EnterPartnerFragment_ViewBinding(final EnterPartnerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_suche, "method 'onRecognizeSpeechClicked'");
    view2131362336 = view;
    // The listener passes the clicked view along, which lets the fragment tell the two buttons
    // apart; being debouncing, it ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_speech_partner, "method 'onRecognizeSpeechClicked'");
    view2131362331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; removing the listeners stops clicks from
    // reaching a fragment whose view is gone.
    target = null;

    view2131362336.setOnClickListener(null);
    view2131362336 = null;
    view2131362331.setOnClickListener(null);
    view2131362331 = null;
  }
}
