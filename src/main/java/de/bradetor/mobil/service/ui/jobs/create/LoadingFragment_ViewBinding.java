/*
 * Binds LoadingFragment's caption TextView from its layout. unbind() nulls that field and throws
 * if it is called a second time.
 */
package de.bradetor.mobil.service.ui.jobs.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    // Throws if the loading_caption view is missing from the layout or is not a TextView.
    target.loadingCaption = Utils.findRequiredViewAsType(source, R.id.loading_caption, "field 'loadingCaption'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingFragment target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingCaption = null;
  }
}
