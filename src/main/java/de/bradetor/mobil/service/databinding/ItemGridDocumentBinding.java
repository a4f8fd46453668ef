/*
 * Binds the item_grid_document layout: a CardView root containing a nested CardView cvDelete, five
 * ImageViews, a ProgressBar and a TextView. bind resolves the eight children by id in a fixed
 * order and builds the binding only when all of them are found. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemGridDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child CardView found by id, distinct from cvItem, which is the root.
   */
  @NonNull
  public final CardView cvDelete;

  /**
   * Holds the root view itself, so this field and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView ivAddDocument;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvDescription;

  private ItemGridDocumentBinding(@NonNull CardView rootView, @NonNull CardView cvDelete,
      @NonNull CardView cvItem, @NonNull ImageView ivAddDocument, @NonNull ImageView ivCamera,
      @NonNull ImageView ivDocument, @NonNull ImageView ivDownload, @NonNull ImageView ivImage,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cvDelete = cvDelete;
    this.cvItem = cvItem;
    this.ivAddDocument = ivAddDocument;
    this.ivCamera = ivCamera;
    this.ivDocument = ivDocument;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.pbDownload = pbDownload;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the parent only gives layout params. When
    // attachToParent is true, the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_grid_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a null result breaks out naming that view. For example,
      // if iv_camera and pb_download are both missing, only iv_camera is reported, since the
      // lookups stop at the first failure.
      id = R.id.cv_delete;
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      // The root cast follows the cv_delete lookup, so a non-CardView root throws
      // ClassCastException only when cv_delete exists.
      CardView cvItem = (CardView) rootView;

      id = R.id.iv_add_document;
      ImageView ivAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDocument == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemGridDocumentBinding((CardView) rootView, cvDelete, cvItem, ivAddDocument,
          ivCamera, ivDocument, ivDownload, ivImage, pbDownload, tvDescription);
    }
    // getResourceName converts the int id back into its full resource name for the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
