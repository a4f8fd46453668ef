/*
 * Binds the drawer layout, whose root view is itself the NavigationView. No child lookup is
 * needed, so bind only checks for null and casts the root. rootView and navigationView end up as
 * the same object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView navigationView;

  private DrawerBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the NavigationView root itself is returned. A true
    // attachToParent needs a non-null parent.
    View view = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // The null check is explicit because no child lookup would dereference rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a NavigationView.
    NavigationView navigationView = (NavigationView) rootView;

    return new DrawerBinding((NavigationView) rootView, navigationView);
  }
}
