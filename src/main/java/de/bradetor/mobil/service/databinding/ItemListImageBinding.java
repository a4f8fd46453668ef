/*
 * Binds the square image list item: an image, a description text and a border view, with the root
 * typed as SquareRelativeLayout. inflate loads the layout and hands the root to bind, which checks
 * the three children by id and then casts the root. A missing child raises a NullPointerException
 * naming its id. A root of any other type fails the cast instead.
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
import de.bradetor.mobil.service.ui.custom.SquareRelativeLayout;

public final class ItemListImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final View vBorder;

  private ItemListImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvDescription, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately below, so the item
    // root rather than the parent is returned; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vBorder;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The cast comes only after the three children are found, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ItemListImageBinding((SquareRelativeLayout) rootView, ivImage, tvDescription,
          vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
