/*
 * Binds the item_list_document row, a LinearLayout holding a delete checkbox, an icon, a
 * download-indicator layout and two text views. inflate loads the layout and passes the root to
 * bind, which resolves all five children by ID and throws if any is missing, so an existing
 * binding has non-null fields. The holder keeps no state beyond these final references.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as LinearLayout, so the view with ID ll_download_indicator must be a LinearLayout or the
   * assignment from its lookup fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llDownloadIndicator;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemListDocumentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llDownloadIndicator,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivIcon = ivIcon;
    this.llDownloadIndicator = llDownloadIndicator;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; addView below attaches the row when
    // requested.
    View root = inflater.inflate(R.layout.item_list_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Lookups go cb_delete, iv_icon, ll_download_indicator, tv_description, tv_name, and only the
    // first absent one is reported; for example, if both iv_icon and tv_name are missing, the
    // message names iv_icon.
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_download_indicator;
      LinearLayout llDownloadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadIndicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemListDocumentBinding((LinearLayout) rootView, cbDelete, ivIcon,
          llDownloadIndicator, tvDescription, tvName);
    }
    // Reached only through a break, when id holds the ID of the view that was not found; that ID
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
