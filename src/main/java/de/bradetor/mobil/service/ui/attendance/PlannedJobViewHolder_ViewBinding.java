/*
 * Looks up the five text views of a planned job row under the given root and stores them in the
 * holder. unbind clears them again and may run only once.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class PlannedJobViewHolder_ViewBinding implements Unbinder {
  private PlannedJobViewHolder target;

  @UiThread
  public PlannedJobViewHolder_ViewBinding(PlannedJobViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if a view is missing or is not a TextView, so a layout mismatch shows up
    // before the row is used.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvJobTechnicians = Utils.findRequiredViewAsType(source, R.id.tv_job_technicians, "field 'tvJobTechnicians'", TextView.class);
    target.tvJobNr = Utils.findRequiredViewAsType(source, R.id.tv_job_nr, "field 'tvJobNr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannedJobViewHolder target = this.target;
    // Once bindings are cleared, target is null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDate = null;
    target.tvAddressName = null;
    target.tvJobTechnicians = null;
    target.tvJobNr = null;
  }
}
