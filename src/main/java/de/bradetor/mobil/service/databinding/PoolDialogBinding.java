/*
 * Binds the pool_dialog layout, a LinearLayout with three required buttons, to typed fields. The
 * inflate overloads inflate the layout and hand the root to bind, which checks btn_details,
 * btn_navi and btn_take in that order and throws a NullPointerException naming the first one that
 * is missing.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class PoolDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final Button btnNavi;

  @NonNull
  public final Button btnTake;

  private PoolDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetails,
      @NonNull Button btnNavi, @NonNull Button btnTake) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnNavi = btnNavi;
    this.btnTake = btnTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the dialog's own root comes back for bind. Attaching, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pool_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. With btn_navi and btn_take both
    // absent, id still holds btn_navi when the break runs, so only that id is reported.
    missingId: {
      id = R.id.btn_details;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      Button btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btn_take;
      Button btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three buttons are found; a different root
      // type throws ClassCastException here.
      return new PoolDialogBinding((LinearLayout) rootView, btnDetails, btnNavi, btnTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
