/*
 * Binds the item_list_history_job_tablet row, a CardView holding the same icon and six text views
 * as the history job list row, but with all of them required. inflate loads the layout detached,
 * attaches it to the parent only when asked, and passes the root to bind. bind resolves each child
 * in turn and throws at the first missing one, so a binding exists only with every field set.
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

public final class ItemListHistoryJobTabletBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView, so callers can use card-specific methods without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJobNr;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTechnician;

  @NonNull
  public final TextView tvTime;

  private ItemListHistoryJobTabletBinding(@NonNull CardView rootView, @NonNull ImageView ivType,
      @NonNull TextView tvAddressName, @NonNull TextView tvDate, @NonNull TextView tvJobNr,
      @NonNull TextView tvReport, @NonNull TextView tvTechnician, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvAddressName = tvAddressName;
    this.tvDate = tvDate;
    this.tvJobNr = tvJobNr;
    this.tvReport = tvReport;
    this.tvTechnician = tvTechnician;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryJobTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryJobTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is given; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_list_history_job_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryJobTabletBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Seven lookups run in fixed order from iv_type to tv_time; for example, if tv_date and
    // tv_time are both absent, only tv_date is reported because the block is left at the first
    // break.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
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

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_technician;
      TextView tvTechnician = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnician == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to CardView runs after all children are found; a root of another type throws
      // ClassCastException here.
      return new ItemListHistoryJobTabletBinding((CardView) rootView, ivType, tvAddressName, tvDate,
          tvJobNr, tvReport, tvTechnician, tvTime);
    }
    // id still holds the last ID assigned before the break, which is the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
