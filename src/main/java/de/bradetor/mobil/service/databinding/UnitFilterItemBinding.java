/*
 * Inflates or wraps the unit_filter_item layout and keeps typed references to its close button and
 * unit text, so callers need no view lookups of their own. Both inflate overloads end in bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only once all of
 * them are found. If one is absent, bind throws NullPointerException naming the first absent ID.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final TextView txtUnit;

  private UnitFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgClose, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added separately below. That way bind
    // receives the inflated root itself; with true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.unit_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new UnitFilterItemBinding((ConstraintLayout) rootView, imgClose, txtUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
