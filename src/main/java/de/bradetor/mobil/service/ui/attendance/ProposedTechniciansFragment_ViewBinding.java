/*
 * Binds the fragment's job list and root frame from its inflated view. unbind clears both fields
 * and may be called only once.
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

public class ProposedTechniciansFragment_ViewBinding implements Unbinder {
  private ProposedTechniciansFragment target;

  @UiThread
  public ProposedTechniciansFragment_ViewBinding(ProposedTechniciansFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView.
    target.rvPlannedJobs = Utils.findRequiredViewAsType(source, R.id.rvPlannedJobs, "field 'rvPlannedJobs'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposedTechniciansFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlannedJobs = null;
    target.root = null;
  }
}
