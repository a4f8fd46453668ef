/*
 * Gives typed access to the lagerort layout: a ProgressBar, two TextViews, and the root
 * FrameLayout. inflate builds the tree from R.layout.lagerort, optionally adds it to a parent, and
 * passes the root to bind. bind checks the three child views in order and throws
 * NullPointerException naming the first one absent. The root is both returned by getRoot and
 * exposed as rootLagerort.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class LagerortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingLagerort;

  /**
   * Refers to the same object as rootView. bind assigns both from the one view it is given.
   */
  @NonNull
  public final FrameLayout rootLagerort;

  @NonNull
  public final TextView txtLagerortHeader;

  @NonNull
  public final TextView txtLagerortPfad;

  private LagerortBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingLagerort,
      @NonNull FrameLayout rootLagerort, @NonNull TextView txtLagerortHeader,
      @NonNull TextView txtLagerortPfad) {
    this.rootView = rootView;
    this.loadingLagerort = loadingLagerort;
    this.rootLagerort = rootLagerort;
    this.txtLagerortHeader = txtLagerortHeader;
    this.txtLagerortPfad = txtLagerortPfad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LagerortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LagerortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lagerort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LagerortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_lagerort;
      ProgressBar loadingLagerort = ViewBindings.findChildViewById(rootView, id);
      if (loadingLagerort == null) {
        break missingId;
      }

      // The root is not searched for; the view handed to bind is cast and reused. This cast runs
      // before the two TextView lookups, so a root that is not a FrameLayout fails with
      // ClassCastException even if a later view is also missing.
      FrameLayout rootLagerort = (FrameLayout) rootView;

      id = R.id.txt_lagerort_header;
      TextView txtLagerortHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtLagerortHeader == null) {
        break missingId;
      }

      id = R.id.txt_lagerort_pfad;
      TextView txtLagerortPfad = ViewBindings.findChildViewById(rootView, id);
      if (txtLagerortPfad == null) {
        break missingId;
      }

      // Reached only when all three child lookups succeeded. The second cast cannot fail here,
      // because the earlier cast already succeeded on the same object.
      return new LagerortBinding((FrameLayout) rootView, loadingLagerort, rootLagerort,
          txtLagerortHeader, txtLagerortPfad);
    }
    // For example, if txt_lagerort_pfad alone is absent, id still holds R.id.txt_lagerort_pfad
    // here, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
