/*
 * Binds the partner_list_item layout, a ConstraintLayout holding one required TextView for the
 * partner, to typed fields. Either inflate overload inflates the layout and ends in bind, which
 * finds txt_partner by id or throws a NullPointerException naming it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class PartnerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPartner;

  private PartnerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPartner) {
    this.rootView = rootView;
    this.txtPartner = txtPartner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, which bind casts. parent only
    // lends layout params unless attachToParent asks for addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.partner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerListItemBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and keeps id pointing at txt_partner, so the message below can
    // name the missing view.
    missingId: {
      id = R.id.txt_partner;
      TextView txtPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtPartner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new PartnerListItemBinding((ConstraintLayout) rootView, txtPartner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
