package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the input views of the Date answer row on top of the row's label.
 */
public class ChecklistContentFragment$DateViewHolder_ViewBinding extends ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding {
  private ChecklistContentFragment.DateViewHolder target;

  public ChecklistContentFragment$DateViewHolder_ViewBinding(ChecklistContentFragment.DateViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChecklistContentFragment.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;

    super.unbind();
  }
}
