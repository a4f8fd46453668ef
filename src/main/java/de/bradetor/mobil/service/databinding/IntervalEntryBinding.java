/*
 * Binds the interval_entry layout, a LinearLayout root with three TextViews: txtInterval,
 * txtIntervalTitle and txtNextdate. Both inflate overloads inflate the layout and delegate to
 * bind, which requires all three children and returns them together with the root.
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

public final class IntervalEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInterval;

  @NonNull
  public final TextView txtIntervalTitle;

  @NonNull
  public final TextView txtNextdate;

  private IntervalEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView txtInterval,
      @NonNull TextView txtIntervalTitle, @NonNull TextView txtNextdate) {
    this.rootView = rootView;
    this.txtInterval = txtInterval;
    this.txtIntervalTitle = txtIntervalTitle;
    this.txtNextdate = txtNextdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only provides layout params. When attachToParent is true,
    // the view is added through addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.interval_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and the first null jumps out of the block with id still
    // set. So if both txt_interval and txt_nextdate are missing, only txt_interval is reported.
    missingId: {
      id = R.id.txt_interval;
      TextView txtInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtInterval == null) {
        break missingId;
      }

      id = R.id.txt_interval_title;
      TextView txtIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervalTitle == null) {
        break missingId;
      }

      id = R.id.txt_nextdate;
      TextView txtNextdate = ViewBindings.findChildViewById(rootView, id);
      if (txtNextdate == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only after all three children were found.
      return new IntervalEntryBinding((LinearLayout) rootView, txtInterval, txtIntervalTitle,
          txtNextdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
