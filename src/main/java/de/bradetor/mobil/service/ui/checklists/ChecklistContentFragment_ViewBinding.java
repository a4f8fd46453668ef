package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the answer list and the question header of one checklist page.
 */
public class ChecklistContentFragment_ViewBinding implements Unbinder {
  private ChecklistContentFragment target;

  public ChecklistContentFragment_ViewBinding(ChecklistContentFragment target, View source) {
    this.target = target;

    target.answerContainer = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'answerContainer'", RecyclerView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ChecklistContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerContainer = null;
    target.txtHeader = null;
  }
}
