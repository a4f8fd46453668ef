/*
 * Wraps the item_list_filter_vorgangsstatus layout, which is a single CheckBox root with no child
 * views. inflate loads it detached and adds it to the parent only when asked. bind checks the root
 * for null and casts it, so the checkbox is reached through getRoot.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class ItemListFilterVorgangsstatusBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private ItemListFilterVorgangsstatusBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterVorgangsstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterVorgangsstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters without attaching
    // it.
    View root = inflater.inflate(R.layout.item_list_filter_vorgangsstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterVorgangsstatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox fails here with a ClassCastException.
    return new ItemListFilterVorgangsstatusBinding((CheckBox) rootView);
  }
}
