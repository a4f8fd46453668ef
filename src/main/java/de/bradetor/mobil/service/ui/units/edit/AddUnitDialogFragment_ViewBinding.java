/*
 * The binding lasts from construction to unbind. unbind nulls both fields and removes the speech
 * listener through the stored view reference. All three lookups are required, so a layout missing
 * any of these ids fails in the constructor.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Assigns the dialog's name field and type group from source and wires the speech button click.
 */
public class AddUnitDialogFragment_ViewBinding implements Unbinder {
  private AddUnitDialogFragment target;

  /**
   * The speech button has no field in the dialog, so this reference is the only way unbind can
   * reach it.
   */
  private View ibSpeechNameView;

  public AddUnitDialogFragment_ViewBinding(final AddUnitDialogFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.unitType = Utils.findRequiredViewAsType(source, R.id.unit_type, "field 'unitType'", RadioGroup.class);
    View view = Utils.findRequiredView(source, R.id.ib_speech_name, "method 'onRecognizeSpeechClicked'");
    ibSpeechNameView = view;
    // Debounced: repeat taps in quick succession call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through to the handler unchanged.
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUnitDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.unitType = null;

    ibSpeechNameView.setOnClickListener(null);
    ibSpeechNameView = null;
  }
}
