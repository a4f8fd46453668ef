/*
 * Gives typed access to the license_item layout: three required TextViews under a CardView root.
 * inflate builds the tree from R.layout.license_item, optionally adds it to a parent, and passes
 * the root to bind. bind checks txt_license, txt_license_extra and txt_title in that order and
 * throws NullPointerException naming the first one absent.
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

public final class LicenseItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind only works on a tree whose root is a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtLicense;

  @NonNull
  public final TextView txtLicenseExtra;

  @NonNull
  public final TextView txtTitle;

  private LicenseItemBinding(@NonNull CardView rootView, @NonNull TextView txtLicense,
      @NonNull TextView txtLicenseExtra, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtLicense = txtLicense;
    this.txtLicenseExtra = txtLicenseExtra;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. attachToParent true also calls
   * addView, so it needs a non-null parent.
   */
  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.license_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All three lookups are required. id changes before each one so the failure path can name
      // the view that was not found.
      id = R.id.txt_license;
      TextView txtLicense = ViewBindings.findChildViewById(rootView, id);
      if (txtLicense == null) {
        break missingId;
      }

      id = R.id.txt_license_extra;
      TextView txtLicenseExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenseExtra == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to CardView runs after all three TextViews were found. A root of another type
      // therefore fails with ClassCastException, not the missing-view message.
      return new LicenseItemBinding((CardView) rootView, txtLicense, txtLicenseExtra, txtTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
