/*
 * Wraps the item_list_divider layout, whose root is any View with no child views to look up.
 * inflate loads it unattached, adds it to the parent only when asked, and bind stores the root
 * after rejecting null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class ItemListDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemListDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView instead of producing a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemListDividerBinding(rootView);
  }
}
