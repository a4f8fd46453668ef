/*
 * Binds the missing_data_entry layout, a RelativeLayout holding one required TextView, to typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind, which resolves the
 * title view by id and throws if it is absent.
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

public final class MissingDataEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView missingDataTitle;

  private MissingDataEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView missingDataTitle) {
    this.rootView = rootView;
    this.missingDataTitle = missingDataTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingDataEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. parent only supplies layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.missing_data_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDataEntryBinding bind(@NonNull View rootView) {
    int id;
    // A missing title breaks out of this block with id still set, so the exception names
    // missing_data_title.
    missingId: {
      id = R.id.missing_data_title;
      TextView missingDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingDataTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new MissingDataEntryBinding((RelativeLayout) rootView, missingDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
