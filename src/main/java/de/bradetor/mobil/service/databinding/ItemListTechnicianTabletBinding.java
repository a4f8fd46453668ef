/*
 * Binds the tablet variant of the technician row, a CardView holding two image views and five text
 * views. Unlike the phone row, bind here verifies every child. The lookups run inside a labelled
 * block, and the first missing view breaks out to code that turns its id into a resource name and
 * throws. Because inflate always goes through bind, an incomplete layout fails at inflation time
 * rather than at first use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListTechnicianTabletBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDriver;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvTime;

  private ItemListTechnicianTabletBinding(@NonNull CardView rootView, @NonNull ImageView ivDriver,
      @NonNull ImageView ivTime, @NonNull TextView tvDate, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvSince, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDriver = ivDriver;
    this.ivTime = ivTime;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvSince = tvSince;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTechnicianTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTechnicianTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_technician_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTechnicianTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of these checks decides which id is reported when several views are absent. If
    // both iv_time and tv_date were missing, id would still hold R.id.iv_time at the break, so
    // only that one is named.
    missingId: {
      id = R.id.iv_driver;
      ImageView ivDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivDriver == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws a ClassCastException if the
      // root is not a CardView.
      return new ItemListTechnicianTabletBinding((CardView) rootView, ivDriver, ivTime, tvDate,
          tvInfo, tvName, tvSince, tvTime);
    }
    // getResourceName returns the full package:type/entry name for the last id assigned, which
    // puts the view's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
