/*
 * Wraps the drawer_header layout, whose only bound view is its RelativeLayout root. inflate
 * creates the layout detached and attaches it by hand when asked. bind then checks the root for
 * null and casts it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DrawerHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View view = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Null is rejected here because bind makes no lookup that would fail on it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RelativeLayout.
    return new DrawerHeaderBinding((RelativeLayout) rootView);
  }
}
