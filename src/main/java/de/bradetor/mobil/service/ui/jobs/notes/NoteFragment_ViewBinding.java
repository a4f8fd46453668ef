/*
 * Binds the fragment's note views by id onto its fields and connects both speech buttons to
 * onRecognizeSpeechClicked. Each required lookup fails with an exception that names the field when
 * the view is missing from the layout. unbind nulls every field, removes the listeners and then
 * lets the superclass unbind its own views.
 */
package de.bradetor.mobil.service.ui.jobs.notes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment_ViewBinding;

public class NoteFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private NoteFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View ibSpeechNotesView;
  private View ibSpeechWorkView;

  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.atWorkDone = Utils.findRequiredViewAsType(source, R.id.at_work_done, "field 'atWorkDone'", MultiAutoCompleteTextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    target.ibAddTexts = Utils.findRequiredViewAsType(source, R.id.ib_add_texts, "field 'ibAddTexts'", ImageButton.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.tvNoImages = Utils.findRequiredViewAsType(source, R.id.tv_no_images, "field 'tvNoImages'", TextView.class);
    target.tvImagesHeader = Utils.findRequiredViewAsType(source, R.id.tv_images_header, "field 'tvImagesHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_speech_notes, "field 'ibSpeechNotes' and method 'onRecognizeSpeechClicked'");
    target.ibSpeechNotes = Utils.castView(view, R.id.ib_speech_notes, "field 'ibSpeechNotes'", ImageButton.class);
    ibSpeechNotesView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so one tap
    // starts only one speech request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_speech_work, "field 'ibSpeechWork' and method 'onRecognizeSpeechClicked'");
    target.ibSpeechWork = Utils.castView(view, R.id.ib_speech_work, "field 'ibSpeechWork'", ImageButton.class);
    ibSpeechWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    // A second unbind finds target already null and throws; the fields are cleared before the
    // listeners and the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atWorkDone = null;
    target.etNotes = null;
    target.ibAddTexts = null;
    target.rvImages = null;
    target.tvNoImages = null;
    target.tvImagesHeader = null;
    target.ibSpeechNotes = null;
    target.ibSpeechWork = null;

    ibSpeechNotesView.setOnClickListener(null);
    ibSpeechNotesView = null;
    ibSpeechWorkView.setOnClickListener(null);
    ibSpeechWorkView = null;

    super.unbind();
  }
}
