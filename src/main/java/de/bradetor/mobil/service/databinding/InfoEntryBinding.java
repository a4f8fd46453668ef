/*
 * Binds the info_entry layout: a LinearLayout row holding a key and value TextView pair plus four
 * ImageViews. bind checks the six children in a fixed order and returns a binding only when all of
 * them exist. Both inflate overloads funnel into bind, and callers then read the public fields
 * directly.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class InfoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; it has no lookup of its own.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ImageView addElement;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  private InfoEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout1,
      @NonNull ImageView addElement, @NonNull ImageView imgDownload, @NonNull ImageView imgView,
      @NonNull ImageView previewView, @NonNull TextView txtKey, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.addElement = addElement;
    this.imgDownload = imgDownload;
    this.imgView = imgView;
    this.previewView = previewView;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the parent only provides layout params. When attachToParent is
    // true, addView is called next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.info_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id error.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      // Each lookup overwrites id before searching, so when one returns null the break leaves id
      // at that resource. Lookups after it never run, so only the first missing view in the order
      // add_element through txt_value is named.
      id = R.id.add_element;
      ImageView addElement = ViewBindings.findChildViewById(rootView, id);
      if (addElement == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new InfoEntryBinding((LinearLayout) rootView, LinearLayout1, addElement, imgDownload,
          imgView, previewView, txtKey, txtValue);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
