/*
 * Links each view field of a catalog row holder to its child view in the row layout, and later
 * releases those links. The constructor fills all eleven fields from the source view, and unbind
 * sets them back to null. unbind may run only once, because it throws if the target has already
 * been cleared.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class CatalogAdapter$KatalogEintragViewHolder_ViewBinding implements Unbinder {
  private CatalogAdapter.KatalogEintragViewHolder target;

  public CatalogAdapter$KatalogEintragViewHolder_ViewBinding(CatalogAdapter.KatalogEintragViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception whose message names the field when the id is
    // missing from source or the view has a different type. A changed layout therefore fails here
    // instead of leaving a field null.
    target.kurztext = Utils.findRequiredViewAsType(source, R.id.txt_kurztext, "field 'kurztext'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'minus'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'plus'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'amount'", TextView.class);
    target.kind = Utils.findRequiredViewAsType(source, R.id.txt_stk, "field 'kind'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'info'", ImageView.class);
    target.selectedCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'selectedCheckbox'", CheckBox.class);
    target.llPositionAmount = Utils.findRequiredViewAsType(source, R.id.ll_position_amount, "field 'llPositionAmount'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'head'", LinearLayout.class);
    target.ivPositionType = Utils.findRequiredViewAsType(source, R.id.iv_position_type, "field 'ivPositionType'", ImageView.class);
  }

  @Override
  public void unbind() {
    CatalogAdapter.KatalogEintragViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the check
    // above and throws instead of quietly running again.
    this.target = null;

    target.kurztext = null;
    target.name = null;
    target.minus = null;
    target.plus = null;
    target.amount = null;
    target.kind = null;
    target.info = null;
    target.selectedCheckbox = null;
    target.llPositionAmount = null;
    target.head = null;
    target.ivPositionType = null;
  }
}
