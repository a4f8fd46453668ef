/*
 * Wraps the unit_selection_entry layout, a LinearLayout row with a tree-down button, a unit-info
 * button and a radio button, in typed fields. Both inflate overloads hand the new root to bind.
 * bind fetches the three children in declaration order and either returns a full binding or throws
 * NullPointerException naming the first absent ID. Unlike UnitFilterSelectionEntryBinding, which
 * binds the same three IDs, radioUnitName here is a real RadioButton, so its checked state is
 * available.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitSelectionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgTreeDown;

  @NonNull
  public final ImageButton imgUnitInfo;

  /**
   * A RadioButton, so the lookup in bind resolves it with that type. If the radio_unit_name view
   * is of another class, the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final RadioButton radioUnitName;

  private UnitSelectionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgTreeDown, @NonNull ImageButton imgUnitInfo,
      @NonNull RadioButton radioUnitName) {
    this.rootView = rootView;
    this.imgTreeDown = imgTreeDown;
    this.imgUnitInfo = imgUnitInfo;
    this.radioUnitName = radioUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSelectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSelectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the row root. A true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.unit_selection_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSelectionEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the one required child
    // that came back null.
    missingId: {
      id = R.id.img_tree_down;
      ImageButton imgTreeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeDown == null) {
        break missingId;
      }

      id = R.id.img_unit_info;
      ImageButton imgUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgUnitInfo == null) {
        break missingId;
      }

      id = R.id.radio_unit_name;
      RadioButton radioUnitName = ViewBindings.findChildViewById(rootView, id);
      if (radioUnitName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; arguments follow the constructor's order.
      return new UnitSelectionEntryBinding((LinearLayout) rootView, imgTreeDown, imgUnitInfo,
          radioUnitName);
    }
    // For example, a row lacking the radio button yields a message ending in id/radio_unit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
