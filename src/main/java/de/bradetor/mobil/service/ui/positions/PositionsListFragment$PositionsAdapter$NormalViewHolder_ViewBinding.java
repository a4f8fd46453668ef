/*
 * Looks up each child view of a position row by resource ID and stores it in the matching
 * NormalViewHolder field, then nulls every field on unbind. The binding must be built on the UI
 * thread with the row's root view as source. Every lookup is required, so a row layout missing any
 * of these IDs fails when the holder is created, not later while binding data.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class PositionsListFragment$PositionsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private PositionsListFragment.PositionsAdapter.NormalViewHolder target;

  @UiThread
  public PositionsListFragment$PositionsAdapter$NormalViewHolder_ViewBinding(PositionsListFragment.PositionsAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups also check the view's class, so an ID that points at a different widget type
    // fails here rather than at the first use of the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'header'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'amount'", TextView.class);
    target.stk = Utils.findRequiredViewAsType(source, R.id.txt_stk, "field 'stk'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.summe = Utils.findRequiredViewAsType(source, R.id.txt_summe, "field 'summe'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'minus'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'plus'", ImageView.class);
    target.posListClick = Utils.findRequiredViewAsType(source, R.id.pos_list_click, "field 'posListClick'", LinearLayout.class);
    target.summeLayout = Utils.findRequiredViewAsType(source, R.id.ll_summe_layout, "field 'summeLayout'", LinearLayout.class);
    target.txtTargetAmount = Utils.findRequiredViewAsType(source, R.id.txt_target_amount, "field 'txtTargetAmount'", TextView.class);
    target.dragHandle = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'dragHandle'", FrameLayout.class);
    // llContent, plusLabel, documentLabel and infoLabel are declared as plain View in the holder,
    // so the untyped lookup is enough: llContent is only animated and the labels only copy their
    // buttons' visibility.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.ivPositionType = Utils.findRequiredViewAsType(source, R.id.iv_position_type, "field 'ivPositionType'", ImageView.class);
    target.btnDocument = Utils.findRequiredViewAsType(source, R.id.ib_document, "field 'btnDocument'", ImageButton.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.ib_info, "field 'info'", ImageButton.class);
    target.minusLabel = Utils.findRequiredViewAsType(source, R.id.btn_minus_label, "field 'minusLabel'", TextView.class);
    target.plusLabel = Utils.findRequiredView(source, R.id.btn_plus_label, "field 'plusLabel'");
    target.documentLabel = Utils.findRequiredView(source, R.id.ib_document_label, "field 'documentLabel'");
    target.infoLabel = Utils.findRequiredView(source, R.id.ib_info_label, "field 'infoLabel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. This marks the binding as spent
    // while the method can still null the holder's fields. A repeated call throws instead of
    // clearing twice.
    PositionsListFragment.PositionsAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference stops the holder from keeping the row's views alive. Holder code
    // that touches these fields after unbind sees null.
    target.header = null;
    target.description = null;
    target.amount = null;
    target.stk = null;
    target.price = null;
    target.summe = null;
    target.minus = null;
    target.plus = null;
    target.posListClick = null;
    target.summeLayout = null;
    target.txtTargetAmount = null;
    target.dragHandle = null;
    target.llContent = null;
    target.ivPositionType = null;
    target.btnDocument = null;
    target.info = null;
    target.minusLabel = null;
    target.plusLabel = null;
    target.documentLabel = null;
    target.infoLabel = null;
  }
}
