/*
 * Builds on the base binding: its constructor binds the label first, then this one binds the radio
 * group and its two buttons.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the input views of the Boolean answer row on top of the row's label.
 */
public class ChecklistContentFragment$BooleanViewHolder_ViewBinding extends ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding {
  private ChecklistContentFragment.BooleanViewHolder target;

  public ChecklistContentFragment$BooleanViewHolder_ViewBinding(ChecklistContentFragment.BooleanViewHolder target, View source) {
    super(target, source);

    // Kept in a second field because the base field is private and typed as the base holder.
    this.target = target;

    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioYes'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioNo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChecklistContentFragment.BooleanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioYes = null;
    target.radioGroup = null;
    target.radioNo = null;

    // Runs after this class's fields are cleared; the base then clears the label and nulls its own
    // target, so a repeated unbind throws in either class.
    super.unbind();
  }
}
