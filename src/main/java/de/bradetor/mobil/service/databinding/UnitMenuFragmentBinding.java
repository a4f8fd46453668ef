/*
 * Binds the unit_menu_fragment layout, a LinearLayout containing a progress bar and a list view,
 * to typed fields. The inflate overloads pass the new root to bind. bind checks the two children
 * in order and throws NullPointerException naming the first absent one. The root is exposed twice,
 * via getRoot and via unitMenuFragment.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final ListView livUnits;

  /**
   * Refers to the very same LinearLayout object that getRoot returns, not to a child; bind assigns
   * it from rootView without any lookup.
   */
  @NonNull
  public final LinearLayout unitMenuFragment;

  private UnitMenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar layoutProgress, @NonNull ListView livUnits,
      @NonNull LinearLayout unitMenuFragment) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.livUnits = livUnits;
    this.unitMenuFragment = unitMenuFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitMenuFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only layout_progress and liv_units can trigger the missing-view error, since the third field
    // is never looked up.
    missingId: {
      id = R.id.layout_progress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.liv_units;
      ListView livUnits = ViewBindings.findChildViewById(rootView, id);
      if (livUnits == null) {
        break missingId;
      }

      // There is no lookup or null check here. A root that is not a LinearLayout fails at this
      // cast with ClassCastException instead of the missing-view error.
      LinearLayout unitMenuFragment = (LinearLayout) rootView;

      return new UnitMenuFragmentBinding((LinearLayout) rootView, layoutProgress, livUnits,
          unitMenuFragment);
    }
    // Control gets here only after a break, when id holds R.id.layout_progress or R.id.liv_units.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
