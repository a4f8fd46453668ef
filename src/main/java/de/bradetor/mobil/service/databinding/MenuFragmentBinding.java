/*
 * Binds the views of the menu_fragment layout, whose root is a LinearLayout, to typed fields: two
 * list views, two image buttons, and two header texts with their underlines. Callers either use an
 * inflate overload, which always ends in bind, or pass an already inflated root to bind directly.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding never holds a null field.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headerUnderline;

  @NonNull
  public final View headerUnderline2;

  @NonNull
  public final ImageButton imgAddJob;

  @NonNull
  public final ImageButton imgSort;

  @NonNull
  public final ListView livActive;

  @NonNull
  public final ListView livInaktiv;

  @NonNull
  public final LinearLayout menuFragment;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeaderInaktiv;

  private MenuFragmentBinding(@NonNull LinearLayout rootView, @NonNull View headerUnderline,
      @NonNull View headerUnderline2, @NonNull ImageButton imgAddJob, @NonNull ImageButton imgSort,
      @NonNull ListView livActive, @NonNull ListView livInaktiv,
      @NonNull LinearLayout menuFragment, @NonNull TextView txtHeader,
      @NonNull TextView txtHeaderInaktiv) {
    this.rootView = rootView;
    this.headerUnderline = headerUnderline;
    this.headerUnderline2 = headerUnderline2;
    this.imgAddJob = imgAddJob;
    this.imgSort = imgSort;
    this.livActive = livActive;
    this.livInaktiv = livInaktiv;
    this.menuFragment = menuFragment;
    this.txtHeader = txtHeader;
    this.txtHeaderInaktiv = txtHeaderInaktiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than parent, which is what bind needs. Attaching, when asked, is done by addView below, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it just
    // tried, so the error below names the first missing view. If both img_add_job and img_sort
    // were absent, the message would name img_add_job.
    missingId: {
      id = R.id.header_underline;
      View headerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderline == null) {
        break missingId;
      }

      id = R.id.header_underline_2;
      View headerUnderline2 = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderline2 == null) {
        break missingId;
      }

      id = R.id.img_add_job;
      ImageButton imgAddJob = ViewBindings.findChildViewById(rootView, id);
      if (imgAddJob == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageButton imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.liv_active;
      ListView livActive = ViewBindings.findChildViewById(rootView, id);
      if (livActive == null) {
        break missingId;
      }

      id = R.id.liv_inaktiv;
      ListView livInaktiv = ViewBindings.findChildViewById(rootView, id);
      if (livInaktiv == null) {
        break missingId;
      }

      // The root is itself the menu_fragment view, so it is taken by cast rather than looked up. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout menuFragment = (LinearLayout) rootView;

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_header_inaktiv;
      TextView txtHeaderInaktiv = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderInaktiv == null) {
        break missingId;
      }

      return new MenuFragmentBinding((LinearLayout) rootView, headerUnderline, headerUnderline2,
          imgAddJob, imgSort, livActive, livInaktiv, menuFragment, txtHeader, txtHeaderInaktiv);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
