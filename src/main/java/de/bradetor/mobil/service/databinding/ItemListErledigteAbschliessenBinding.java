/*
 * Binds the item_list_erledigte_abschliessen row, a FrameLayout root holding a divider view, an
 * inner FrameLayout and a text view. inflate loads the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind requires all three children and throws on the first
 * one it cannot find.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListErledigteAbschliessenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so any view type carrying the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flEinheit;

  @NonNull
  public final TextView tvEinheit;

  private ItemListErledigteAbschliessenBinding(@NonNull FrameLayout rootView,
      @NonNull View divider, @NonNull FrameLayout flEinheit, @NonNull TextView tvEinheit) {
    this.rootView = rootView;
    this.divider = divider;
    this.flEinheit = flEinheit;
    this.tvEinheit = tvEinheit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_erledigte_abschliessen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErledigteAbschliessenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Checked in the order divider, fl_einheit, tv_einheit; id is updated before each lookup so
    // the code after the block reports the right one.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_einheit;
      FrameLayout flEinheit = ViewBindings.findChildViewById(rootView, id);
      if (flEinheit == null) {
        break missingId;
      }

      id = R.id.tv_einheit;
      TextView tvEinheit = ViewBindings.findChildViewById(rootView, id);
      if (tvEinheit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ItemListErledigteAbschliessenBinding((FrameLayout) rootView, divider, flEinheit,
          tvEinheit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
