/*
 * Connects the view holder's txtCheck field to the required txt_check TextView found in the item
 * view, and clears it again on unbind. Unbinding works once: a second call finds target already
 * null and throws IllegalStateException, so the owner must call unbind only once per binding.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ChecklistsFragment$ChecklistQuestionAdapter$ChecklistQuestionViewHolder_ViewBinding implements Unbinder {
  private ChecklistsFragment.ChecklistQuestionAdapter.ChecklistQuestionViewHolder target;

  public ChecklistsFragment$ChecklistQuestionAdapter$ChecklistQuestionViewHolder_ViewBinding(
      ChecklistsFragment.ChecklistQuestionAdapter.ChecklistQuestionViewHolder target, View source) {
    this.target = target;

    target.txtCheck = Utils.findRequiredViewAsType(source, R.id.txt_check, "field 'txtCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    ChecklistsFragment.ChecklistQuestionAdapter.ChecklistQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCheck = null;
  }
}
