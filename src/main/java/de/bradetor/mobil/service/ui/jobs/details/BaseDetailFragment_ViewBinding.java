package de.bradetor.mobil.service.ui.jobs.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the toolbar of BaseDetailFragment. Only wide layouts carry one, so the lookup is optional
 * and the field stays null elsewhere.
 */
public class BaseDetailFragment_ViewBinding implements Unbinder {
  private BaseDetailFragment target;

  @UiThread
  public BaseDetailFragment_ViewBinding(BaseDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
