/*
 * Connects the swap_catalog_activity layout to typed references: a LinearLayout root plus a
 * RelativeLayout, a plain View, a nested LinearLayout, a ProgressBar and two TextViews, each found
 * by ID. inflate only produces the view tree and delegates to bind. bind refuses to build the
 * object if any one of the six children is absent. All fields are final and set once, so a binding
 * reflects exactly the views found at bind time.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class SwapCatalogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final View headerUnderline;

  @NonNull
  public final LinearLayout infoRegistration;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtStatus;

  private SwapCatalogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull View headerUnderline,
      @NonNull LinearLayout infoRegistration, @NonNull ProgressBar progressBar,
      @NonNull TextView txtHeader, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.headerUnderline = headerUnderline;
    this.infoRegistration = infoRegistration;
    this.progressBar = progressBar;
    this.txtHeader = txtHeader;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwapCatalogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwapCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView, not by the inflater, so a true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.swap_catalog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwapCatalogActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after any break it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step stores the ID before searching and breaks out on null. Lookups run in a fixed
    // order, so only the first absent view is reported: with both progressBar and txt_status
    // missing, the message names progressBar. A child of the wrong class throws ClassCastException
    // at its assignment instead.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.header_underline;
      View headerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderline == null) {
        break missingId;
      }

      id = R.id.info_registration;
      LinearLayout infoRegistration = ViewBindings.findChildViewById(rootView, id);
      if (infoRegistration == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root cast happens only after every child was found. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new SwapCatalogActivityBinding((LinearLayout) rootView, RelativeLayout1, headerUnderline,
          infoRegistration, progressBar, txtHeader, txtStatus);
    }
    // getResourceName turns the integer ID into its readable package:type/name form, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
