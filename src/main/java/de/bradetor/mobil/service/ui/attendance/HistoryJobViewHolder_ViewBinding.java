/*
 * Looks up the seven views of a history job row under the given root and assigns them to the
 * holder's fields. unbind sets them back to null and refuses a second call.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class HistoryJobViewHolder_ViewBinding implements Unbinder {
  private HistoryJobViewHolder target;

  @UiThread
  public HistoryJobViewHolder_ViewBinding(HistoryJobViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested class. All seven ids must therefore exist in the layout used for this holder.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvTechnician = Utils.findRequiredViewAsType(source, R.id.tv_technician, "field 'tvTechnician'", TextView.class);
    target.tvJobNr = Utils.findRequiredViewAsType(source, R.id.tv_job_nr, "field 'tvJobNr'", TextView.class);
    // The only non-text view in the row, so it is looked up as an ImageView.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryJobViewHolder target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDate = null;
    target.tvReport = null;
    target.tvAddressName = null;
    target.tvTechnician = null;
    target.tvJobNr = null;
    target.ivType = null;
  }
}
