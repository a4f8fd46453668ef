/*
 * Binds PositionsListFragment's list, empty view, sum texts, price layout, price header and header
 * card, plus a padding size, after the base detail binding has bound its own fields. Only the list
 * is required; the other views may be absent from a layout and then stay null.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment_ViewBinding;

public class PositionsListFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private PositionsListFragment target;

  @UiThread
  public PositionsListFragment_ViewBinding(PositionsListFragment target, View source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    target.txtSumme = Utils.findOptionalViewAsType(source, R.id.txt_pos_summe, "field 'txtSumme'", TextView.class);
    target.txtSummeFinish = Utils.findOptionalViewAsType(source, R.id.txt_summe_finish, "field 'txtSummeFinish'", TextView.class);
    target.priceLayout = Utils.findOptionalViewAsType(source, R.id.ll_price_layout, "field 'priceLayout'", LinearLayout.class);
    // Plain lookups: these stay null when the layout lacks the id, with no error.
    target.priceHeader = source.findViewById(R.id.price_header);
    target.toolbarCard = source.findViewById(R.id.header_card);

    final Context context = source.getContext();
    final Resources resources = context.getResources();
    // Read once as whole pixels for the current screen density. unbind leaves it set because it
    // holds no view.
    target.largePadding = resources.getDimensionPixelSize(R.dimen.large_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.txtSumme = null;
    target.txtSummeFinish = null;
    target.priceLayout = null;
    target.priceHeader = null;
    target.toolbarCard = null;

    // Own fields are cleared first, then the base binding clears its own.
    super.unbind();
  }
}
