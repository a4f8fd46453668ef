/*
 * Binds the technician dialog list item, whose layout root is a single CheckBox, so the root and
 * the checkbox field refer to the same view. inflate creates the layout and delegates to bind,
 * which only checks for null and casts.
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

public final class ItemListTechnicianDialogBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemListTechnicianDialogBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTechnicianDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTechnicianDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_technician_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTechnicianDialogBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the row view itself is the checkbox. A root of another type
    // causes a ClassCastException.
    CheckBox checkbox = (CheckBox) rootView;

    return new ItemListTechnicianDialogBinding((CheckBox) rootView, checkbox);
  }
}
