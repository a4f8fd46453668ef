/*
 * Connects a header row holder to the title TextView found under txt_header_title in the row view.
 * unbind clears that reference again.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class JobActivity$JobHeaderHolder_ViewBinding implements Unbinder {
  private JobActivity.JobHeaderHolder target;

  @UiThread
  public JobActivity$JobHeaderHolder_ViewBinding(JobActivity.JobHeaderHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobActivity.JobHeaderHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null; the
    // bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
