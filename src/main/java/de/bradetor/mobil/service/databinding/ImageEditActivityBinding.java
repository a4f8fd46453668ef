/*
 * Binds image_edit_activity, a CoordinatorLayout root holding a floating done button and a
 * PaintView, to typed fields. inflate creates the root and passes it to bind, which resolves both
 * children by id and throws naming the first one absent.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.custom.PaintView;

public final class ImageEditActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final PaintView paintView;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private ImageEditActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDone, @NonNull PaintView paintView) {
    this.rootView = rootView;
    this.fabDone = fabDone;
    this.paintView = paintView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root; a parent, if given, only
    // supplies layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // fabDone is searched first, so if both views are absent the message names fabDone.
      id = R.id.fabDone;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.paint_view;
      PaintView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ImageEditActivityBinding((CoordinatorLayout) rootView, fabDone, paintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
