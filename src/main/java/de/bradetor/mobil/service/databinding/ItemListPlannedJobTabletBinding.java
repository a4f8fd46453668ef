/*
 * Binds a list item whose root is a CardView holding a time icon and five text views. Unlike
 * ItemListPlannedJobBinding, every view here is required: bind checks each id in turn and throws
 * with the resource name of the first one missing. Once bind returns, all fields are non-null, and
 * the root has been cast to CardView. Both inflate methods load the layout and pass its root to
 * bind.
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

public final class ItemListPlannedJobTabletBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJobNr;

  @NonNull
  public final TextView tvJobTechnicians;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so construction goes through bind, which guarantees that none of the arguments is
   * null.
   */
  private ItemListPlannedJobTabletBinding(@NonNull CardView rootView, @NonNull ImageView ivTime,
      @NonNull TextView tvAddressName, @NonNull TextView tvDate, @NonNull TextView tvJobNr,
      @NonNull TextView tvJobTechnicians, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTime = ivTime;
    this.tvAddressName = tvAddressName;
    this.tvDate = tvDate;
    this.tvJobNr = tvJobNr;
    this.tvJobTechnicians = tvJobTechnicians;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPlannedJobTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPlannedJobTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the item root is returned. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_planned_job_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPlannedJobTabletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The check order fixes which id is reported. With both iv_time and tv_job_nr missing, the
      // message names iv_time.
      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_job_nr;
      TextView tvJobNr = ViewBindings.findChildViewById(rootView, id);
      if (tvJobNr == null) {
        break missingId;
      }

      id = R.id.tv_job_technicians;
      TextView tvJobTechnicians = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTechnicians == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The CardView cast runs only after all six children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ItemListPlannedJobTabletBinding((CardView) rootView, ivTime, tvAddressName, tvDate,
          tvJobNr, tvJobTechnicians, tvTime);
    }
    // id holds the value from the lookup that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
