package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the input views of the Text answer row on top of the row's label; the speech button
 * starts the speech input for the row.
 */
public class ChecklistContentFragment$TextViewHolder_ViewBinding extends ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding {
  private ChecklistContentFragment.TextViewHolder target;

  private View viewIbSpeechAnswer;

  public ChecklistContentFragment$TextViewHolder_ViewBinding(final ChecklistContentFragment.TextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etxText = Utils.findRequiredViewAsType(source, R.id.etx_text, "field 'etxText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_speech_answer, "field 'ibSpeechAnswer' and method 'onRecognizeSpeechClicked'");
    target.ibSpeechAnswer = Utils.castView(view, R.id.ib_speech_answer, "field 'ibSpeechAnswer'", ImageButton.class);
    viewIbSpeechAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChecklistContentFragment.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxText = null;
    target.ibSpeechAnswer = null;

    viewIbSpeechAnswer.setOnClickListener(null);
    viewIbSpeechAnswer = null;

    super.unbind();
  }
}
