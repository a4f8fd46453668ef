/*
 * Holds typed references to the mark-all header row, a CheckBox inside a LinearLayout that is also
 * the root. inflate builds the view from item_mark_all_header and hands it to bind. bind looks up
 * each required child by id, and if any lookup fails it throws a NullPointerException naming the
 * missing resource.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemMarkAllHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final LinearLayout llCheckbox;

  private ItemMarkAllHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final CheckBox cbSelected, @NonNull final LinearLayout llCheckbox) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.llCheckbox = llCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkAllHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkAllHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so the returned view
    // is the layout root and not the parent.
    final View view = inflater.inflate(R.layout.item_mark_all_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemMarkAllHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of the labeled block lets the error
    // message below name exactly the child that was missing.
    missingId: {
      id = R.id.cb_selected;
      final CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      final LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException.
      return new ItemMarkAllHeaderBinding((LinearLayout) rootView, cbSelected, llCheckbox);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
