/*
 * Binds the views of EditInfoDialogFragment's edit layout to its fields and connects the speech
 * button's click to onRecognizeSpeechClicked, and unbind reverses this. ButterKnife.bind in the
 * fragment's getView creates this binding; the target is held until unbind clears every field and
 * listener.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class EditInfoDialogFragment_ViewBinding implements Unbinder {
  private EditInfoDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View speechButtonView;

  public EditInfoDialogFragment_ViewBinding(final EditInfoDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type; the quoted
    // text names the field in that error.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", EditText.class);
    target.contentDate = Utils.findRequiredViewAsType(source, R.id.content_date, "field 'contentDate'", DatePicker.class);
    target.typePicker = Utils.findRequiredViewAsType(source, R.id.info_type, "field 'typePicker'", Spinner.class);
    target.contentTakePhoto = Utils.findRequiredView(source, R.id.content_take_photo, "field 'contentTakePhoto'");
    target.contentChooseImage = Utils.findRequiredView(source, R.id.content_choose_image, "field 'contentChooseImage'");
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'contentImage'", ViewGroup.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview'", ImageView.class);
    target.contentDocument = Utils.findRequiredView(source, R.id.content_document, "field 'contentDocument'");
    target.contentCombo = Utils.findRequiredViewAsType(source, R.id.content_combo, "field 'contentCombo'", Spinner.class);
    View view;
    // One view serves both the speechButton field and the click method, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ib_speech_description, "field 'speechButton' and method 'onRecognizeSpeechClicked'");
    target.speechButton = Utils.castView(view, R.id.ib_speech_description, "field 'speechButton'", ImageView.class);
    speechButtonView = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoDialogFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
    target.contentDate = null;
    target.typePicker = null;
    target.contentTakePhoto = null;
    target.contentChooseImage = null;
    target.contentImage = null;
    target.preview = null;
    target.contentDocument = null;
    target.contentCombo = null;
    target.speechButton = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // click handler.
    speechButtonView.setOnClickListener(null);
    speechButtonView = null;
  }
}
