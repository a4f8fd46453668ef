/*
 * Wraps the views of the erledigte_abschliessen layout in typed final fields: a RelativeLayout
 * root holding a Button and a FrameLayout. An instance comes either from inflate, which inflates
 * the layout and hands the root to bind, or from calling bind directly on a root already in the
 * view hierarchy. bind looks up each required child by id and throws a NullPointerException naming
 * the first id it cannot find, so a returned instance never holds a null view.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ErledigteAbschliessenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnErledigteAbschliessen;

  @NonNull
  public final FrameLayout flShadow;

  /**
   * Holds the root itself, the same object getRoot returns, obtained in bind by a cast rather than
   * a lookup.
   */
  @NonNull
  public final RelativeLayout rlErledigteAbschliessen;

  private ErledigteAbschliessenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnErledigteAbschliessen, @NonNull FrameLayout flShadow,
      @NonNull RelativeLayout rlErledigteAbschliessen) {
    this.rootView = rootView;
    this.btnErledigteAbschliessen = btnErledigteAbschliessen;
    this.flShadow = flShadow;
    this.rlErledigteAbschliessen = rlErledigteAbschliessen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which bind
    // needs. When attachToParent is true the view is added afterwards, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.erledigte_abschliessen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErledigteAbschliessenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // shared error path. At that point id still holds the id that failed.
    missingId: {
      id = R.id.btn_erledigte_abschliessen;
      Button btnErledigteAbschliessen = ViewBindings.findChildViewById(rootView, id);
      if (btnErledigteAbschliessen == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      RelativeLayout rlErledigteAbschliessen = (RelativeLayout) rootView;

      return new ErledigteAbschliessenBinding((RelativeLayout) rootView,
          btnErledigteAbschliessen, flShadow, rlErledigteAbschliessen);
    }
    // getResourceName turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
