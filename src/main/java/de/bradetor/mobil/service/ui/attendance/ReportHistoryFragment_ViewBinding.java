/*
 * Binds the history list and root frame from the fragment's inflated view. unbind clears both
 * fields and may be called only once.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ReportHistoryFragment_ViewBinding implements Unbinder {
  private ReportHistoryFragment target;

  @UiThread
  public ReportHistoryFragment_ViewBinding(ReportHistoryFragment target, View source) {
    this.target = target;

    // Throws if this id is absent from the fragment's layout or the view has another type.
    target.rvHistoryJobs = Utils.findRequiredViewAsType(source, R.id.rvHistoryJobs, "field 'rvHistoryJobs'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHistoryFragment target = this.target;
    // Prevents a second unbind; target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryJobs = null;
    target.root = null;
  }
}
