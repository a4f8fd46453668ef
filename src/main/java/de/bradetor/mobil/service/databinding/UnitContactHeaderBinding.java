/*
 * Binds the unit_contact_header layout, a LinearLayout root with six TextViews located by ID.
 * inflate builds the tree and hands it to bind, which checks tv_name, txt_note, txt_role,
 * txt_street, txt_title and txt_town in that order. The first absent one aborts construction with
 * a NullPointerException that names it, so every field of a returned binding is non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtStreet;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTown;

  private UnitContactHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView txtNote, @NonNull TextView txtRole, @NonNull TextView txtStreet,
      @NonNull TextView txtTitle, @NonNull TextView txtTown) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.txtNote = txtNote;
    this.txtRole = txtRole;
    this.txtStreet = txtStreet;
    this.txtTitle = txtTitle;
    this.txtTown = txtTown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to addView below, and a true
    // attach flag with a null parent throws there.
    View root = inflater.inflate(R.layout.unit_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitContactHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and a null result breaks out, so id identifies the
    // first missing child. For example, if txt_street is absent, txt_title and txt_town are never
    // searched. A found view that is not a TextView throws ClassCastException at its assignment.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_street;
      TextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_town;
      TextView txtTown = ViewBindings.findChildViewById(rootView, id);
      if (txtTown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed; any other root class
      // throws ClassCastException.
      return new UnitContactHeaderBinding((LinearLayout) rootView, tvName, txtNote, txtRole,
          txtStreet, txtTitle, txtTown);
    }
    // The readable resource name of the failing ID goes into the message, identifying the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
