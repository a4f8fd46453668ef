/*
 * Binds the item_ean_reader layout, a CardView root with one TextView, txtEanTitle, and returns it
 * through the two inflate overloads or bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemEanReaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtEanTitle;

  private ItemEanReaderBinding(@NonNull CardView rootView, @NonNull TextView txtEanTitle) {
    this.rootView = rootView;
    this.txtEanTitle = txtEanTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEanReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEanReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the view is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ean_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEanReaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing txt_ean_title leaves the block with id still set, and the code after it throws a
    // NullPointerException naming that resource.
    missingId: {
      id = R.id.txt_ean_title;
      TextView txtEanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEanTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView; otherwise a ClassCastException
      // follows even though the child was found.
      return new ItemEanReaderBinding((CardView) rootView, txtEanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
