/*
 * Binds image_receiver_activity, a LinearLayout root with a GridView preview, to typed fields.
 * bind looks up only the grid, since layoutMain is the root itself, and throws naming grid_preview
 * if it is absent.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ImageReceiverActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridPreview;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * rootView and layoutMain receive the same object from bind.
   */
  private ImageReceiverActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridPreview, @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.gridPreview = gridPreview;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageReceiverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageReceiverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the layout root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_receiver_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageReceiverActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.grid_preview;
      GridView gridPreview = ViewBindings.findChildViewById(rootView, id);
      if (gridPreview == null) {
        break missingId;
      }

      // The root is this view, so it is taken by cast rather than by a child lookup, and it can
      // never be reported missing.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // Both the root and layoutMain come from the same object; a root that is not a LinearLayout
      // has already thrown at the cast above.
      return new ImageReceiverActivityBinding((LinearLayout) rootView, gridPreview, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
