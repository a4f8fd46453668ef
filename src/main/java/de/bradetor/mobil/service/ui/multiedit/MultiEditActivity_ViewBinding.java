/*
 * Connects MultiEditActivity's job list, info text, app bar and done button to their views. A tap
 * on the done button calls askForFinish. The base binding for the drawer views runs first, and
 * unbind clears this class's fields and the click listener before handing over to the base unbind.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

public class MultiEditActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private MultiEditActivity target;

  private View fabDoneView;

  @UiThread
  public MultiEditActivity_ViewBinding(MultiEditActivity target) {
    // Without an explicit root view, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiEditActivity_ViewBinding(final MultiEditActivity target, View source) {
    super(target, source);
    this.target = target;

    target.livJobs = Utils.findRequiredViewAsType(source, R.id.liv_jobs, "field 'livJobs'", ListView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    // The done button is both assigned to a field and given a click listener, so the raw view is
    // also kept in fabDoneView for unbind to detach the listener.
    View view = Utils.findRequiredView(source, R.id.fab_done, "field 'fabDone' and method 'askForFinish'");
    target.fabDone = Utils.castView(view, R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
    fabDoneView = view;
    // DebouncingOnClickListener ignores a further click that comes before the previous one has
    // been handled, so askForFinish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askForFinish();
      }
    });
  }

  @Override
  public void unbind() {
    MultiEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livJobs = null;
    target.tvInfo = null;
    target.appBar = null;
    target.fabDone = null;

    // Removing the listener stops a tap after unbind from calling askForFinish on the released
    // activity.
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
