/*
 * Wraps the position_list_spacer layout, whose root has no child views to bind, so the instance
 * holds only that root.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class PositionListSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PositionListSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionListSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionListSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the spacer root itself is returned and wrapped; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.position_list_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionListSpacerBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so this null check is its only failure case.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PositionListSpacerBinding(rootView);
  }
}
