/*
 * Binds the planned-job list item, in which all five text views are optional. bind never throws
 * for a missing child: it looks up each id and passes whatever it finds, including null, to the
 * constructor. Callers must therefore null-check every field before use. Only the root is
 * required, and it must be a LinearLayout or the cast in bind fails.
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

public final class ItemListPlannedJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is null when the inflated layout has no tv_address_name child, and the same holds
   * for each text field below.
   */
  @Nullable
  public final TextView tvAddressName;

  @Nullable
  public final TextView tvDate;

  @Nullable
  public final TextView tvJobNr;

  @Nullable
  public final TextView tvJobTechnicians;

  @Nullable
  public final TextView tvTime;

  private ItemListPlannedJobBinding(@NonNull LinearLayout rootView,
      @Nullable TextView tvAddressName, @Nullable TextView tvDate, @Nullable TextView tvJobNr,
      @Nullable TextView tvJobTechnicians, @Nullable TextView tvTime) {
    this.rootView = rootView;
    this.tvAddressName = tvAddressName;
    this.tvDate = tvDate;
    this.tvJobNr = tvJobNr;
    this.tvJobTechnicians = tvJobTechnicians;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPlannedJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item is neither given parent layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPlannedJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately so that the item root, not the parent, is returned. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_planned_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPlannedJobBinding bind(@NonNull View rootView) {
    // These views are optional; missing ones stay null.
    TextView tvAddressName = ViewBindings.findChildViewById(rootView, R.id.tv_address_name);
    // Each lookup is independent, so one absent view does not affect the others.
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    TextView tvJobNr = ViewBindings.findChildViewById(rootView, R.id.tv_job_nr);
    TextView tvJobTechnicians = ViewBindings.findChildViewById(rootView, R.id.tv_job_technicians);
    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);

    // The cast is the only check made on the root. A root that is not a LinearLayout throws
    // ClassCastException.
    return new ItemListPlannedJobBinding((LinearLayout) rootView, tvAddressName, tvDate, tvJobNr,
        tvJobTechnicians, tvTime);
  }
}
