/*
 * Gives typed access to the fragment_attendant_technicians layout. The layout has a
 * CoordinatorLayout root holding a FloatingActionMenu, two FloatingActionButtons from
 * com.github.clans.fab and a RecyclerView. inflate builds the layout and passes its root to bind.
 * bind resolves each required child by id in field order and fails with a NullPointerException
 * naming the first id not found. The root is exposed twice, through getRoot and through the public
 * field root.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.service.R;

public final class FragmentAttendantTechniciansBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTechnician;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabSpecialBooking;

  /**
   * Holds the same CoordinatorLayout as rootView, cast in bind rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView rvTechnicians;

  private FragmentAttendantTechniciansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddTechnician, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabSpecialBooking, @NonNull CoordinatorLayout root,
      @NonNull RecyclerView rvTechnicians) {
    this.rootView = rootView;
    this.fabAddTechnician = fabAddTechnician;
    this.fabMenu = fabMenu;
    this.fabSpecialBooking = fabSpecialBooking;
    this.root = root;
    this.rvTechnicians = rvTechnicians;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendantTechniciansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached, so the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendantTechniciansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendant_technicians, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendantTechniciansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_add_technician;
      FloatingActionButton fabAddTechnician = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTechnician == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_special_booking;
      FloatingActionButton fabSpecialBooking = ViewBindings.findChildViewById(rootView, id);
      if (fabSpecialBooking == null) {
        break missingId;
      }

      // Taken from rootView directly with no lookup, so this step can never produce the missing-id
      // error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // id is reassigned only before lookups. A failure here therefore reports rvTechnicians, not
      // the root cast just above.
      id = R.id.rvTechnicians;
      RecyclerView rvTechnicians = ViewBindings.findChildViewById(rootView, id);
      if (rvTechnicians == null) {
        break missingId;
      }

      return new FragmentAttendantTechniciansBinding((CoordinatorLayout) rootView,
          fabAddTechnician, fabMenu, fabSpecialBooking, root, rvTechnicians);
    }
    // If the layout lacked fab_menu, the message would be "Missing required view with ID: "
    // followed by the resource name, in package:id/fab_menu form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
