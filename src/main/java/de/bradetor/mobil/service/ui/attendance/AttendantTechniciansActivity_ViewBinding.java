/*
 * Finds the technicians screen's bottom navigation view and fragment container in the activity's
 * view tree and stores them in its fields, after the drawer binding has bound its own views.
 * unbind works in reverse order: it clears these two fields, then lets the drawer binding clear
 * its own.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

/**
 * Binds the technicians screen's bottom navigation and fragment container on top of the drawer
 * binding.
 */
public class AttendantTechniciansActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private AttendantTechniciansActivity target;

  @UiThread
  public AttendantTechniciansActivity_ViewBinding(AttendantTechniciansActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendantTechniciansActivity_ViewBinding(AttendantTechniciansActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name only
    // appears in that error message.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AttendantTechniciansActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.fragmentContainer = null;

    super.unbind();
  }
}
