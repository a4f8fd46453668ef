package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the input views of the Numeric answer row on top of the row's label.
 */
public class ChecklistContentFragment$NumericViewHolder_ViewBinding extends ChecklistContentFragment$AnswerBaseViewHolder_ViewBinding {
  private ChecklistContentFragment.NumericViewHolder target;

  public ChecklistContentFragment$NumericViewHolder_ViewBinding(ChecklistContentFragment.NumericViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.etxNumeric = Utils.findRequiredViewAsType(source, R.id.etx_numeric, "field 'etxNumeric'", EditText.class);
  }

  @Override
  public void unbind() {
    ChecklistContentFragment.NumericViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxNumeric = null;

    super.unbind();
  }
}
