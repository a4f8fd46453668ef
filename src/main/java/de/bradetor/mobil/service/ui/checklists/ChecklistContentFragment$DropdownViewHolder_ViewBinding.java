package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the input views of the Dropdown answer row on top of the row's label.
 */
public class ChecklistContentFragment$DropdownViewHolder_ViewBinding extends ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding {
  private ChecklistContentFragment.DropdownViewHolder target;

  public ChecklistContentFragment$DropdownViewHolder_ViewBinding(ChecklistContentFragment.DropdownViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spin_dropdown, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ChecklistContentFragment.DropdownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;

    super.unbind();
  }
}
