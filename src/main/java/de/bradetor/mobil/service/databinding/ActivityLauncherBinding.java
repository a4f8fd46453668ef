/*
 * Binds the activity_launcher layout, whose root is a LinearLayout holding a logo image and a
 * circle view. inflate builds the tree, bind checks the two children, and the private constructor
 * stores them. A missing child ends in a NullPointerException naming its resource.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind assigns it by casting rootView, with no lookup.
   */
  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View whiteCircle;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityLauncherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linLay,
      @NonNull ImageView logo, @NonNull View whiteCircle) {
    this.rootView = rootView;
    this.linLay = linLay;
    this.logo = logo;
    this.whiteCircle = whiteCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred, so that bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // Never looked up and never null-checked, so it cannot be reported as missing. The cast
      // still fails if the root is not a LinearLayout.
      LinearLayout linLay = (LinearLayout) rootView;

      // Only the two children are checked. logo is checked first, so it is the one named if both
      // are missing.
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }
      View whiteCircle = ViewBindings.findChildViewById(rootView, R.id.white_circle);
      if (whiteCircle == null) {
        id = R.id.white_circle;
        break missingId;
      }
      return new ActivityLauncherBinding((LinearLayout) rootView, linLay, logo, whiteCircle);
    }
    // Reached only through a break, so id always holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
