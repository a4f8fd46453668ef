/*
 * Looks up the row label when the holder is built and clears it in unbind. The Boolean row's
 * binding calls this constructor first and this unbind last.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the label every answer row has; the rows of each answer type bind their input on top.
 */
public class ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding implements Unbinder {
  private ChecklistContentFragment.AnswerBaseViewHolder target;

  public ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding(ChecklistContentFragment.AnswerBaseViewHolder target, View source) {
    this.target = target;

    // Fails when the row layout has no txt_label view, or has one that is not a TextView, so every
    // answer row layout must contain it.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistContentFragment.AnswerBaseViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
