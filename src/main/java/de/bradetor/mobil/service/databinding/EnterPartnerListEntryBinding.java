/*
 * Binds the five child views of the enter_partner_list_entry layout, whose root is a
 * ConstraintLayout, to final fields. It works like the other bindings here: inflate builds the
 * layout and hands its root to bind, and bind null-checks each child before the private
 * constructor runs.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class EnterPartnerListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBanned;

  @NonNull
  public final TextView txtBannote;

  @NonNull
  public final TextView txtPartner;

  @NonNull
  public final TextView txtPath;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only path to an instance is through bind. That means all five fields have
   * already been found and are non-null.
   */
  private EnterPartnerListEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBanned, @NonNull TextView txtBannote, @NonNull TextView txtPartner,
      @NonNull TextView txtPath, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconBanned = iconBanned;
    this.txtBannote = txtBannote;
    this.txtPartner = txtPartner;
    this.txtPath = txtPath;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPartnerListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPartnerListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, is what gets passed to bind.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.enter_partner_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up icon_banned, txt_bannote, txt_partner, txt_path and txt_title, in that order. It
   * stops at the first one that is absent.
   */
  @NonNull
  public static EnterPartnerListEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_banned;
      ImageView iconBanned = ViewBindings.findChildViewById(rootView, id);
      if (iconBanned == null) {
        break missingId;
      }

      id = R.id.txt_bannote;
      TextView txtBannote = ViewBindings.findChildViewById(rootView, id);
      if (txtBannote == null) {
        break missingId;
      }

      id = R.id.txt_partner;
      TextView txtPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtPartner == null) {
        break missingId;
      }

      id = R.id.txt_path;
      TextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other class throws ClassCastException here, after
      // all five children have been found.
      return new EnterPartnerListEntryBinding((ConstraintLayout) rootView, iconBanned, txtBannote,
          txtPartner, txtPath, txtTitle);
    }
    // If, for example, only txt_path is missing, the first three lookups succeed and the message
    // ends in id/txt_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
