/*
 * Gives typed access to the ten views of the jobs_dialog layout: five ImageViews and five
 * RelativeLayouts. inflate builds the tree from R.layout.jobs_dialog, optionally adds it to a
 * parent, and passes the root to bind. bind finds the ten views by id in a fixed order. Every one
 * is required, so the first one absent makes bind throw, and no field of a returned binding is
 * null. The root is cast to LinearLayout and exposed through getRoot.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class JobsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAblehnen;

  @NonNull
  public final ImageView imgDrucken;

  @NonNull
  public final ImageView imgDruckenA4;

  @NonNull
  public final ImageView imgKarte;

  @NonNull
  public final ImageView ivInAuftragsPool;

  @NonNull
  public final RelativeLayout rlInAuftragsPool;

  @NonNull
  public final RelativeLayout rrAblehnen;

  @NonNull
  public final RelativeLayout rrDrucken;

  @NonNull
  public final RelativeLayout rrDruckenA4;

  @NonNull
  public final RelativeLayout rrKarte;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private JobsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAblehnen,
      @NonNull ImageView imgDrucken, @NonNull ImageView imgDruckenA4, @NonNull ImageView imgKarte,
      @NonNull ImageView ivInAuftragsPool, @NonNull RelativeLayout rlInAuftragsPool,
      @NonNull RelativeLayout rrAblehnen, @NonNull RelativeLayout rrDrucken,
      @NonNull RelativeLayout rrDruckenA4, @NonNull RelativeLayout rrKarte) {
    this.rootView = rootView;
    this.imgAblehnen = imgAblehnen;
    this.imgDrucken = imgDrucken;
    this.imgDruckenA4 = imgDruckenA4;
    this.imgKarte = imgKarte;
    this.ivInAuftragsPool = ivInAuftragsPool;
    this.rlInAuftragsPool = rlInAuftragsPool;
    this.rrAblehnen = rrAblehnen;
    this.rrDrucken = rrDrucken;
    this.rrDruckenA4 = rrDruckenA4;
    this.rrKarte = rrKarte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach false, so it only supplies layout params. attachToParent true
   * calls addView afterwards and needs a non-null parent.
   */
  @NonNull
  public static JobsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jobs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order the fields are declared. When several views are absent, the error
   * names the first one in that order.
   */
  @NonNull
  public static JobsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup. The code after the block reads it to name the view that
      // was not found.
      id = R.id.img_ablehnen;
      ImageView imgAblehnen = ViewBindings.findChildViewById(rootView, id);
      if (imgAblehnen == null) {
        break missingId;
      }

      id = R.id.img_drucken;
      ImageView imgDrucken = ViewBindings.findChildViewById(rootView, id);
      if (imgDrucken == null) {
        break missingId;
      }

      id = R.id.img_drucken_a4;
      ImageView imgDruckenA4 = ViewBindings.findChildViewById(rootView, id);
      if (imgDruckenA4 == null) {
        break missingId;
      }

      id = R.id.img_karte;
      ImageView imgKarte = ViewBindings.findChildViewById(rootView, id);
      if (imgKarte == null) {
        break missingId;
      }

      id = R.id.iv_in_auftrags_pool;
      ImageView ivInAuftragsPool = ViewBindings.findChildViewById(rootView, id);
      if (ivInAuftragsPool == null) {
        break missingId;
      }

      id = R.id.rl_in_auftrags_pool;
      RelativeLayout rlInAuftragsPool = ViewBindings.findChildViewById(rootView, id);
      if (rlInAuftragsPool == null) {
        break missingId;
      }

      id = R.id.rr_ablehnen;
      RelativeLayout rrAblehnen = ViewBindings.findChildViewById(rootView, id);
      if (rrAblehnen == null) {
        break missingId;
      }

      id = R.id.rr_drucken;
      RelativeLayout rrDrucken = ViewBindings.findChildViewById(rootView, id);
      if (rrDrucken == null) {
        break missingId;
      }

      id = R.id.rr_drucken_a4;
      RelativeLayout rrDruckenA4 = ViewBindings.findChildViewById(rootView, id);
      if (rrDruckenA4 == null) {
        break missingId;
      }

      id = R.id.rr_karte;
      RelativeLayout rrKarte = ViewBindings.findChildViewById(rootView, id);
      if (rrKarte == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new JobsDialogBinding((LinearLayout) rootView, imgAblehnen, imgDrucken, imgDruckenA4,
          imgKarte, ivInAuftragsPool, rlInAuftragsPool, rrAblehnen, rrDrucken, rrDruckenA4,
          rrKarte);
    }
    // For example, if img_ablehnen and img_drucken are both absent, the break happens at the first
    // lookup, so only img_ablehnen appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
