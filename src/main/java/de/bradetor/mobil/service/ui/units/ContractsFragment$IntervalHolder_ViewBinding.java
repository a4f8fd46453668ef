/*
 * Fills an IntervalHolder's three text fields with the views from its row layout, and fails if an
 * id is missing or its view is not a TextView. unbind clears the fields again.
 */
package de.bradetor.mobil.service.ui.units;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ContractsFragment$IntervalHolder_ViewBinding implements Unbinder {
  private ContractsFragment.IntervalHolder target;

  @UiThread
  public ContractsFragment$IntervalHolder_ViewBinding(ContractsFragment.IntervalHolder target,
      View source) {
    this.target = target;

    target.txtIntervalTitle = Utils.findRequiredViewAsType(source, R.id.txt_interval_title, "field 'txtIntervalTitle'", TextView.class);
    target.txtInterval = Utils.findRequiredViewAsType(source, R.id.txt_interval, "field 'txtInterval'", TextView.class);
    target.txtNextDate = Utils.findRequiredViewAsType(source, R.id.txt_nextdate, "field 'txtNextDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractsFragment.IntervalHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntervalTitle = null;
    target.txtInterval = null;
    target.txtNextDate = null;
  }
}
