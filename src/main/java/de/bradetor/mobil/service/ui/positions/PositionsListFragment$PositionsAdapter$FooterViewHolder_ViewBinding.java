/*
 * Attaches the footer row's sum TextView to its view holder from the row's root view, and detaches
 * it again on unbind. A required lookup fails at construction if the layout lacks the view. A
 * second unbind throws IllegalStateException because the stored target is already cleared.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class PositionsListFragment$PositionsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private PositionsListFragment.PositionsAdapter.FooterViewHolder target;

  @UiThread
  public PositionsListFragment$PositionsAdapter$FooterViewHolder_ViewBinding(PositionsListFragment.PositionsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.footerSum = Utils.findRequiredViewAsType(source, R.id.txt_pos_footer_sum, "field 'footerSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsListFragment.PositionsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerSum = null;
  }
}
