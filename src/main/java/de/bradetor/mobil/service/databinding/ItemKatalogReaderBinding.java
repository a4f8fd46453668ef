/*
 * Holds typed references to the card root and its three child views from the item_katalog_reader
 * layout, so callers avoid repeated view lookups. Both inflate overloads end in bind, which
 * resolves each child by ID and builds the instance only if all three are found.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemKatalogReaderBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView ivPositionType;

  public final TextView txtKatalogBezeichnung;

  public final TextView txtKatalogTitle;

  private ItemKatalogReaderBinding(CardView rootView, ImageView ivPositionType,
      TextView txtKatalogBezeichnung, TextView txtKatalogTitle) {
    this.rootView = rootView;
    this.ivPositionType = ivPositionType;
    this.txtKatalogBezeichnung = txtKatalogBezeichnung;
    this.txtKatalogTitle = txtKatalogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemKatalogReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKatalogReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand instead, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_katalog_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKatalogReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so breaking out of this block leaves id
    // holding the first missing view's ID for the error message.
    missingId: {
      id = R.id.iv_position_type;
      ImageView ivPositionType = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionType == null) {
        break missingId;
      }

      id = R.id.txt_katalog_bezeichnung;
      TextView txtKatalogBezeichnung = ViewBindings.findChildViewById(rootView, id);
      if (txtKatalogBezeichnung == null) {
        break missingId;
      }

      id = R.id.txt_katalog_title;
      TextView txtKatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtKatalogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemKatalogReaderBinding((CardView) rootView, ivPositionType,
          txtKatalogBezeichnung, txtKatalogTitle);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
