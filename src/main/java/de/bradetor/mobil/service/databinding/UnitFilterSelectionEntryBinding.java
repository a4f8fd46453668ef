/*
 * Wraps the unit_filter_selection_entry layout, a LinearLayout row with two image buttons and a
 * unit name text, in typed fields. Both inflate overloads funnel into bind. bind fetches
 * img_tree_down, img_unit_info and radio_unit_name in that order and either returns a complete
 * binding or throws NullPointerException for the first one absent. Although named like a radio
 * button, radioUnitName is typed as a plain TextView here, so callers get no checked state from
 * it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitFilterSelectionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgTreeDown;

  @NonNull
  public final ImageButton imgUnitInfo;

  @NonNull
  public final TextView radioUnitName;

  private UnitFilterSelectionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgTreeDown, @NonNull ImageButton imgUnitInfo,
      @NonNull TextView radioUnitName) {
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
  public static UnitFilterSelectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFilterSelectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_filter_selection_entry, parent, false);
    // parent is @Nullable for the false case, but passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFilterSelectionEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the ID that was just tried. For example,
    // if img_tree_down is found but img_unit_info is not, id equals R.id.img_unit_info when
    // control reaches the error message below.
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
      TextView radioUnitName = ViewBindings.findChildViewById(rootView, id);
      if (radioUnitName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments must follow the constructor's
      // parameter order.
      return new UnitFilterSelectionEntryBinding((LinearLayout) rootView, imgTreeDown, imgUnitInfo,
          radioUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
