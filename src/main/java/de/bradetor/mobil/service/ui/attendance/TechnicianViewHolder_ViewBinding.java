/*
 * Fills the six view fields of a TechnicianViewHolder from its row view and empties them again on
 * unbind. The constructor has to run before unbind, and unbind works only once.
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

public class TechnicianViewHolder_ViewBinding implements Unbinder {
  private TechnicianViewHolder target;

  @UiThread
  public TechnicianViewHolder_ViewBinding(TechnicianViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id or the view has another type,
    // ButterKnife throws an exception whose message names the field given here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSince = Utils.findRequiredViewAsType(source, R.id.tv_since, "field 'tvSince'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivDriver = Utils.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the first one already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSince = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivDriver = null;
  }
}
