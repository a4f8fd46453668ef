/*
 * Binds the single check box of a BookTechnicianViewHolder from its row view and clears it on
 * unbind, which may be called only once per binding.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class BookTechnicianViewHolder_ViewBinding implements Unbinder {
  private BookTechnicianViewHolder target;

  @UiThread
  public BookTechnicianViewHolder_ViewBinding(BookTechnicianViewHolder target, View source) {
    this.target = target;

    // The view is required, so the constructor throws if the row has no R.id.checkbox or that view
    // is not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTechnicianViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
