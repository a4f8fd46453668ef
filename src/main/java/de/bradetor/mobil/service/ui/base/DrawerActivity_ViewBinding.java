/*
 * Adds the drawer and navigation view lookups to the toolbar binding. The super constructor binds
 * the toolbar first, and unbind clears these fields before calling the super unbind.
 */
package de.bradetor.mobil.service.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import de.bradetor.mobil.service.R;

/**
 * Binds the drawer and its navigation view on top of the toolbar binding of BaseActivity.
 */
public class DrawerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrawerActivity target;

  @UiThread
  public DrawerActivity_ViewBinding(DrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawerActivity_ViewBinding(DrawerActivity target, View source) {
    super(target, source);

    // Keeps its own target reference typed as DrawerActivity, next to the one held by
    // BaseActivity_ViewBinding; unbind nulls both.
    this.target = target;

    // Both lookups are optional, so a layout without a drawer leaves these fields null, and
    // DrawerActivity checks for null before it uses them.
    target.drawer = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findOptionalViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    DrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;

    super.unbind();
  }
}
