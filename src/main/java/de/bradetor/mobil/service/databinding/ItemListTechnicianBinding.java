/*
 * Wraps the inflated technician list row, a LinearLayout, and exposes its image view and six text
 * views as fields so callers avoid repeated lookups. Both inflate overloads inflate the row layout
 * and hand the result to bind, which finds each child by id and passes everything to the private
 * constructor. bind can also wrap a row that was inflated elsewhere.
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

public final class ItemListTechnicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDriver;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeparator;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvTime;

  /**
   * Only reached through bind, and it stores each view exactly as bind found it.
   */
  private ItemListTechnicianBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDriver,
      @NonNull TextView tvDate, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvSeparator, @NonNull TextView tvSince, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDriver = ivDriver;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvSeparator = tvSeparator;
    this.tvSince = tvSince;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to derive layout params.
    // Attaching is done by hand below, which means a true attachToParent with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTechnicianBinding bind(@NonNull View rootView) {
    // Views are looked up without a null check; missing ones stay null.
    ImageView ivDriver = ViewBindings.findChildViewById(rootView, R.id.iv_driver);
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tv_info);
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    TextView tvSeparator = ViewBindings.findChildViewById(rootView, R.id.tv_separator);
    TextView tvSince = ViewBindings.findChildViewById(rootView, R.id.tv_since);
    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);

    // The root is cast to LinearLayout, so a root of any other type causes a ClassCastException.
    return new ItemListTechnicianBinding((LinearLayout) rootView, ivDriver, tvDate, tvInfo,
        tvName, tvSeparator, tvSince, tvTime);
  }
}
