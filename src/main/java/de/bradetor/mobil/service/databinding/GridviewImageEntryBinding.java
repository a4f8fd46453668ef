/*
 * Binds the gridview_image_entry layout, whose root is a SquaredLayout, to typed fields for its
 * border, image and description views. inflate creates the view and passes it to bind, which finds
 * the three children by id in order and throws naming the first one absent.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.custom.SquaredLayout;

public final class GridviewImageEntryBinding implements ViewBinding {
  @NonNull
  private final SquaredLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView imgFoto;

  @NonNull
  public final TextView txtDescription;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private GridviewImageEntryBinding(@NonNull SquaredLayout rootView, @NonNull View border,
      @NonNull ImageView imgFoto, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.border = border;
    this.imgFoto = imgFoto;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public SquaredLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewImageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewImageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root is returned; a supplied parent only provides
    // layout params, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.gridview_image_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewImageEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out keeps id at the lookup that failed; for example, a missing img_foto leaves id
    // equal to R.id.img_foto, and txt_description is never searched.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.img_foto;
      ImageView imgFoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFoto == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a SquaredLayout; any other type throws
      // ClassCastException.
      return new GridviewImageEntryBinding((SquaredLayout) rootView, border, imgFoto,
          txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
