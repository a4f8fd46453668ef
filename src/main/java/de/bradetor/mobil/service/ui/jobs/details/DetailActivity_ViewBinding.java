/*
 * Links DetailActivity's view fields to views found by id under a root view, and sets them back to
 * null in unbind. The base class binds its own fields first. Required lookups fail when the id is
 * missing or has the wrong type. Optional ones leave the field null, so the activity must handle
 * layouts without those views. The fade distance is also read from resources.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class DetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which also uses it to detect a second call.
   */
  private DetailActivity target;

  /**
   * With no root given, the window's decor view is searched, which covers the whole activity
   * layout.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    // The base constructor runs first, binding the fields DetailActivity inherits before its own
    // are set.
    super(target, source);

    this.target = target;

    // A required lookup like this one throws when the layout has no appbar or it is not an
    // AppBarLayout.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Optional lookups such as this one set the field to null when the layout lacks the id, so
    // code using these fields has to check for null.
    target.parent = Utils.findOptionalViewAsType(source, R.id.cl_small_device, "field 'parent'", CoordinatorLayout.class);
    target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.txtName = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNumber = Utils.findOptionalViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtPlanning = Utils.findOptionalViewAsType(source, R.id.txt_planning, "field 'txtPlanning'", TextView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", RelativeLayout.class);
    target.txtTimeHour = Utils.findRequiredViewAsType(source, R.id.txt_hour, "field 'txtTimeHour'", TextView.class);
    target.txtTimeMin = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'txtTimeMin'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgTimeGo = Utils.findRequiredViewAsType(source, R.id.img_time_go, "field 'imgTimeGo'", ImageButton.class);
    target.imgTimePlayPause = Utils.findRequiredViewAsType(source, R.id.img_time_playpause, "field 'imgTimePlayPause'", ImageButton.class);
    target.timeContainer = Utils.findOptionalViewAsType(source, R.id.time_container, "field 'timeContainer'", LinearLayout.class);
    target.relTimeWork = Utils.findOptionalViewAsType(source, R.id.rel_time_work, "field 'relTimeWork'", RelativeLayout.class);
    target.txtTitleWork = Utils.findOptionalViewAsType(source, R.id.txt_title_work, "field 'txtTitleWork'", TextView.class);
    target.txtTimeWork = Utils.findOptionalViewAsType(source, R.id.txt_time_work, "field 'txtTimeWork'", TextView.class);
    target.relTimeDrive = Utils.findOptionalViewAsType(source, R.id.rel_time_drive, "field 'relTimeDrive'", RelativeLayout.class);
    target.txtTitleDrive = Utils.findOptionalViewAsType(source, R.id.txt_title_drive, "field 'txtTitleDrive'", TextView.class);
    target.txtTimeDrive = Utils.findOptionalViewAsType(source, R.id.txt_time_drive, "field 'txtTimeDrive'", TextView.class);
    target.relTimeTotal = Utils.findOptionalViewAsType(source, R.id.rel_time_total, "field 'relTimeTotal'", RelativeLayout.class);
    target.txtTitleTotal = Utils.findOptionalViewAsType(source, R.id.txt_title_total, "field 'txtTitleTotal'", TextView.class);
    target.txtTimeTotal = Utils.findOptionalViewAsType(source, R.id.txt_time_total, "field 'txtTimeTotal'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.singleFab = Utils.findRequiredViewAsType(source, R.id.fab_single, "field 'singleFab'", FloatingActionButton.class);
    // Plain findViewById with no type check; it yields null when the id is absent.
    target.hideableDetailsContainer = source.findViewById(R.id.hideable_details_container);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.tabLayoutPositionsTestSteps = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutPositionsTestSteps'", TabLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.fadeDistance = res.getDimensionPixelSize(R.dimen.actionbar_title_fade_distance);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.appbar = null;
    target.parent = null;
    target.toolbarLayout = null;
    target.txtName = null;
    target.txtNumber = null;
    target.txtPlanning = null;
    target.actionContainer = null;
    target.txtTimeHour = null;
    target.txtTimeMin = null;
    target.txtAction = null;
    target.imgTimeGo = null;
    target.imgTimePlayPause = null;
    target.timeContainer = null;
    target.relTimeWork = null;
    target.txtTitleWork = null;
    target.txtTimeWork = null;
    target.relTimeDrive = null;
    target.txtTitleDrive = null;
    target.txtTimeDrive = null;
    target.relTimeTotal = null;
    target.txtTitleTotal = null;
    target.txtTimeTotal = null;
    target.fragmentContainer = null;
    target.fabMenu = null;
    target.singleFab = null;
    target.hideableDetailsContainer = null;
    target.bottomNavigationView = null;
    target.tabLayoutPositionsTestSteps = null;

    // The base fields are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
