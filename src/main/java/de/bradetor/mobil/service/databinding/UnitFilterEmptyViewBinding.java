/*
 * Binds the unit_filter_empty_view layout, a ConstraintLayout root with an ImageButton, a plain
 * View and a TextView located by ID. inflate builds the tree and hands it to bind. bind checks
 * ib_scan, spacer and txt_text in that order and throws, naming the first absent one, before any
 * binding is created.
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

public final class UnitFilterEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibScan;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView txtText;

  private UnitFilterEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibScan, @NonNull View spacer, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.ibScan = ibScan;
    this.spacer = spacer;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitFilterEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFilterEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.unit_filter_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFilterEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is recorded before its lookup so that a break reports the right one. If ib_scan is
      // found but spacer is not, the message names spacer and txt_text is not searched.
      id = R.id.ib_scan;
      ImageButton ibScan = ViewBindings.findChildViewById(rootView, id);
      if (ibScan == null) {
        break missingId;
      }

      // spacer is typed only as View, so a view of any class with this ID is accepted. The other
      // two lookups throw ClassCastException if the found view has a different class.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last; any other root class fails here with
      // ClassCastException.
      return new UnitFilterEmptyViewBinding((ConstraintLayout) rootView, ibScan, spacer, txtText);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
