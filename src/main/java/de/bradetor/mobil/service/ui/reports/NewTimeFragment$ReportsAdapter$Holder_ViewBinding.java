/*
 * Fills the seven view fields of a report row holder from the row's layout, and nulls them again
 * on unbind. Every lookup is required: a missing view, or a view of another type, fails at
 * construction and does not leave a null field. A second unbind throws, because the first one
 * clears target.
 */
package de.bradetor.mobil.service.ui.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class NewTimeFragment$ReportsAdapter$Holder_ViewBinding implements Unbinder {
  private NewTimeFragment.ReportsAdapter.Holder target;

  /**
   * Runs when the holder is created on the UI thread, so the fields are set before any
   * bindViewHolder call reads them.
   */
  @UiThread
  public NewTimeFragment$ReportsAdapter$Holder_ViewBinding(NewTimeFragment.ReportsAdapter.Holder target,
      View source) {
    this.target = target;

    target.txtDescp = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'txtDescp'", TextView.class);
    target.txtJobNr = Utils.findRequiredViewAsType(source, R.id.tv_job_nr, "field 'txtJobNr'", TextView.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'txtAddressName'", TextView.class);
    target.txtTechnicians = Utils.findRequiredViewAsType(source, R.id.tv_technician, "field 'txtTechnicians'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'imgType'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after the target field has been set
    // to null.
    NewTimeFragment.ReportsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescp = null;
    target.txtJobNr = null;
    target.txtAddressName = null;
    target.txtTechnicians = null;
    target.imgType = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
