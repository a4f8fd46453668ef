/*
 * Binds the history report list item's views, one image and six text views, to typed fields so
 * callers can reach them without repeated lookups. Both inflate methods load the layout and end in
 * bind, and a caller can also pass an already inflated view straight to bind. bind searches the
 * root's children by id and throws when any of the seven views is absent, so a returned binding
 * always has every field non-null. The root is kept as a plain View, so bind applies no cast to
 * it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListHistoryReportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  /**
   * Private, so instances only come from bind, and bind calls this only after every lookup has
   * succeeded.
   */
  private ItemListHistoryReportBinding(@NonNull View rootView, @NonNull ImageView ivType,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply and the new view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the return value the item root, because with
    // true LayoutInflater returns the parent instead. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_list_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names the
      // earliest in this sequence. For example, with both iv_type and tv_time absent it names
      // iv_type.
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

      // This line runs only when all seven lookups returned non-null views.
      return new ItemListHistoryReportBinding(rootView, ivType, tvAddressName,
          tvDate, tvJobNr, tvReport, tvTechnician, tvTime);
    }
    // getResourceName turns the int id into its full "package:id/name" resource name, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
