/*
 * Holds the row view of the item_masseinheit layout, a RelativeLayout root with a single TextView,
 * txtTitle. inflate creates the view and passes it to bind. bind requires txt_title to be present
 * and throws a NullPointerException naming the id when it is not.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemMasseinheitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemMasseinheitBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasseinheitBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasseinheitBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is added to the parent manually after inflation, so bind receives the layout's own
    // root either way.
    final View view = inflater.inflate(R.layout.item_masseinheit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemMasseinheitBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path can report which resource was absent.
      id = R.id.txt_title;
      final TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast fails.
      return new ItemMasseinheitBinding((RelativeLayout) rootView, txtTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
