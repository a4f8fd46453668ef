/*
 * Fills a PositionViewHolder's four text fields and its checkbox from the views inside one
 * position row, and sets them back to null on unbind. The holder's onBind writes to every one of
 * these fields, so they must be bound before the row is first shown. A missing view or a view of
 * the wrong type makes the lookup throw at construction.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class LieferscheinPositionAdapter$PositionViewHolder_ViewBinding implements Unbinder {
  private LieferscheinPositionAdapter.PositionViewHolder target;

  @UiThread
  public LieferscheinPositionAdapter$PositionViewHolder_ViewBinding(
      LieferscheinPositionAdapter.PositionViewHolder target, View source) {
    this.target = target;

    target.kurztext = Utils.findRequiredViewAsType(source, R.id.txt_kurztext, "field 'kurztext'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'amount'", TextView.class);
    // The field named kind is bound to the view with id txt_stk, and onBind writes the measure
    // title into it.
    target.kind = Utils.findRequiredViewAsType(source, R.id.txt_stk, "field 'kind'", TextView.class);
    target.selectedCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'selectedCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LieferscheinPositionAdapter.PositionViewHolder target = this.target;
    // Nulling the target first means a repeated unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kurztext = null;
    target.name = null;
    target.amount = null;
    target.kind = null;
    target.selectedCheckbox = null;
  }
}
