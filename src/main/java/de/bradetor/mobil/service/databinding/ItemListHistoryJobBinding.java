/*
 * Binds the item_list_history_job row. inflate loads the layout and hands its root to bind, which
 * looks up an icon and six text views beneath a LinearLayout root. None of the children is
 * required, so bind does not fail for a missing view: each absent one is stored as null, and
 * callers have to check every field before use. A root of another type fails at the cast.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListHistoryJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout lacks iv_type; the same holds for each child field below.
   */
  @Nullable
  public final ImageView ivType;

  @Nullable
  public final TextView tvAddressName;

  @Nullable
  public final TextView tvDate;

  @Nullable
  public final TextView tvJobNr;

  @Nullable
  public final TextView tvReport;

  @Nullable
  public final TextView tvTechnician;

  @Nullable
  public final TextView tvTime;

  private ItemListHistoryJobBinding(@NonNull LinearLayout rootView, @Nullable ImageView ivType,
      @Nullable TextView tvAddressName, @Nullable TextView tvDate, @Nullable TextView tvJobNr,
      @Nullable TextView tvReport, @Nullable TextView tvTechnician, @Nullable TextView tvTime) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_list_history_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryJobBinding bind(@NonNull View rootView) {
    // All child views are optional in this layout, so any of them may be null.
    ImageView ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
    TextView tvAddressName = ViewBindings.findChildViewById(rootView, R.id.tv_address_name);
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    TextView tvJobNr = ViewBindings.findChildViewById(rootView, R.id.tv_job_nr);
    TextView tvReport = ViewBindings.findChildViewById(rootView, R.id.tv_report);
    TextView tvTechnician = ViewBindings.findChildViewById(rootView, R.id.tv_technician);
    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);

    // Each lookup is independent, so a missing view affects only its own field, and the order of
    // the lookups does not change the result.
    return new ItemListHistoryJobBinding((LinearLayout) rootView, ivType, tvAddressName, tvDate,
        tvJobNr, tvReport, tvTechnician, tvTime);
  }
}
