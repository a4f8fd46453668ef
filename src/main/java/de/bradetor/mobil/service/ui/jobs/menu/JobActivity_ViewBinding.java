/*
 * Wires JobActivity's view fields and click handlers to views found by id under a root view, and
 * clears them again. The constructor looks up each view, failing on required ones and leaving the
 * optional fatherLayout, searchEditText and searchLayout possibly null. It then attaches
 * debouncing click listeners that call startNotauftragActivity, toggleNachgeladeneDaten and
 * onDragHandleClicked on the activity. unbind nulls the fields, detaches the three listeners and
 * then lets DrawerActivity_ViewBinding clear its own bindings; a second call throws.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

public class JobActivity_ViewBinding extends DrawerActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private JobActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View view7f0a01b0;

  private View view7f0a0492;

  private View view7f0a0267;

  @UiThread
  public JobActivity_ViewBinding(JobActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobActivity_ViewBinding(final JobActivity target, View source) {
    // The base binding binds its own views from the same root before this class binds
    // JobActivity's fields.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, and the quoted description is
    // used in that error.
    target.drawerLayout = Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Optional lookups yield null when the layout lacks the view, so JobActivity has to null-check
    // these three fields.
    target.fatherLayout = Utils.findOptionalViewAsType(source, R.id.fatherLayout, "field 'fatherLayout'", LinearLayout.class);
    target.searchEditText = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.searchLayout = Utils.findOptionalViewAsType(source, R.id.ll_search, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'startNotauftragActivity'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0a01b0 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNotauftragActivity();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.jobLoadProgress = Utils.findRequiredViewAsType(source, R.id.job_load_progress, "field 'jobLoadProgress'", ProgressBar.class);
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.total_progress, "field 'totalProgress'", TextView.class);
    target.nachgeladeneDaten = Utils.findRequiredView(source, R.id.nachgeladene_daten, "field 'nachgeladeneDaten'");
    target.datenDetails = Utils.findRequiredView(source, R.id.daten, "field 'datenDetails'");
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.subjectCount = Utils.findRequiredViewAsType(source, R.id.subject_count, "field 'subjectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggle_nachgeladene_daten, "field 'toggleNachgeladeneDaten' and method 'toggleNachgeladeneDaten'");
    target.toggleNachgeladeneDaten = Utils.castView(view, R.id.toggle_nachgeladene_daten, "field 'toggleNachgeladeneDaten'", ImageView.class);
    view7f0a0492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleNachgeladeneDaten();
      }
    });
    target.sheetActionsContainer = Utils.findRequiredView(source, R.id.fl_sheet_actions, "field 'sheetActionsContainer'");
    view = Utils.findRequiredView(source, R.id.iv_drag_handle, "field 'ivDragHandle' and method 'onDragHandleClicked'");
    target.ivDragHandle = Utils.castView(view, R.id.iv_drag_handle, "field 'ivDragHandle'", ImageView.class);
    view7f0a0267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDragHandleClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fatherLayout = null;
    target.searchEditText = null;
    target.searchLayout = null;
    target.fab = null;
    target.appbar = null;
    target.toolbarTitle = null;
    target.progress = null;
    target.jobLoadProgress = null;
    target.totalProgress = null;
    target.nachgeladeneDaten = null;
    target.datenDetails = null;
    target.subject = null;
    target.subjectCount = null;
    target.toggleNachgeladeneDaten = null;
    target.sheetActionsContainer = null;
    target.ivDragHandle = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a0492.setOnClickListener(null);
    view7f0a0492 = null;
    view7f0a0267.setOnClickListener(null);
    view7f0a0267 = null;

    // The base class is cleared last, after this class's own fields.
    super.unbind();
  }
}
