/*
 * Wraps the views of the activity_modify_dates layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and hand the root to
 * bind. bind resolves each listed ID, stops at the first required view that is absent and reports
 * it by resource name; otherwise it builds one immutable holder. The required fields are the two
 * date pickers, the two time pickers, the two header rows and the toolbar. The rest may be null
 * when the inflated layout lacks them, so callers must null-check those before use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;

public final class ActivityModifyDatesBinding implements ViewBinding {
  /**
   * Root that bind received, cast to CoordinatorLayout; getRoot returns this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final DatePicker beginDatepicker;

  @NonNull
  public final LinearLayout beginHeader;

  @NonNull
  public final TimePicker beginTimepicker;

  @NonNull
  public final DatePicker endDatepicker;

  @NonNull
  public final LinearLayout endHeader;

  @NonNull
  public final TimePicker endTimepicker;

  @Nullable
  public final FloatingActionButton fabDone;

  @Nullable
  public final ImageView ivArrowFrom;

  @Nullable
  public final ImageView ivArrowTo;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final TextView tvDateFrom;

  @Nullable
  public final TextView tvDateTo;

  @Nullable
  public final TextView tvSubtitleLine1;

  @Nullable
  public final TextView tvSubtitleLine2;

  @Nullable
  public final TextView tvTimeFrom;

  @Nullable
  public final TextView tvTimeTo;

  private ActivityModifyDatesBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appBar, @NonNull DatePicker beginDatepicker,
      @NonNull LinearLayout beginHeader, @NonNull TimePicker beginTimepicker,
      @NonNull DatePicker endDatepicker, @NonNull LinearLayout endHeader,
      @NonNull TimePicker endTimepicker, @Nullable FloatingActionButton fabDone,
      @Nullable ImageView ivArrowFrom, @Nullable ImageView ivArrowTo, @NonNull Toolbar toolbar,
      @Nullable TextView tvDateFrom, @Nullable TextView tvDateTo, @Nullable TextView tvSubtitleLine1,
      @Nullable TextView tvSubtitleLine2, @Nullable TextView tvTimeFrom, @Nullable TextView tvTimeTo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.beginDatepicker = beginDatepicker;
    this.beginHeader = beginHeader;
    this.beginTimepicker = beginTimepicker;
    this.endDatepicker = endDatepicker;
    this.endHeader = endHeader;
    this.endTimepicker = endTimepicker;
    this.fabDone = fabDone;
    this.ivArrowFrom = ivArrowFrom;
    this.ivArrowTo = ivArrowTo;
    this.toolbar = toolbar;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvSubtitleLine1 = tvSubtitleLine1;
    this.tvSubtitleLine2 = tvSubtitleLine2;
    this.tvTimeFrom = tvTimeFrom;
    this.tvTimeTo = tvTimeTo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without attaching it; addView then attaches it once, only when asked.
    View root = inflater.inflate(R.layout.activity_modify_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDatesBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the exception below.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the absent view; e.g. if
    // begin_header is missing, appBar and begin_datepicker are looked up, the block breaks at
    // begin_header, and the message names begin_header.
    missingId: {
      id = R.id.appBar;
      // Optional: a null result is kept rather than treated as an error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.begin_datepicker;
      DatePicker beginDatepicker = ViewBindings.findChildViewById(rootView, id);
      if (beginDatepicker == null) {
        break missingId;
      }

      id = R.id.begin_header;
      LinearLayout beginHeader = ViewBindings.findChildViewById(rootView, id);
      if (beginHeader == null) {
        break missingId;
      }

      id = R.id.begin_timepicker;
      TimePicker beginTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (beginTimepicker == null) {
        break missingId;
      }

      id = R.id.end_datepicker;
      DatePicker endDatepicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatepicker == null) {
        break missingId;
      }

      id = R.id.end_header;
      LinearLayout endHeader = ViewBindings.findChildViewById(rootView, id);
      if (endHeader == null) {
        break missingId;
      }

      id = R.id.end_timepicker;
      TimePicker endTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimepicker == null) {
        break missingId;
      }

      // fab_done, both arrows and all six text views are optional; among the later lookups only
      // toolbar is required.
      id = R.id.fab_done;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_arrow_from;
      ImageView ivArrowFrom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_arrow_to;
      ImageView ivArrowTo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date_from;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_date_to;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_subtitle_line_1;
      TextView tvSubtitleLine1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_subtitle_line_2;
      TextView tvSubtitleLine2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_time_from;
      TextView tvTimeFrom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_time_to;
      TextView tvTimeTo = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException at run time if the root is not a CoordinatorLayout.
      return new ActivityModifyDatesBinding((CoordinatorLayout) rootView, appBar, beginDatepicker,
          beginHeader, beginTimepicker, endDatepicker, endHeader, endTimepicker, fabDone,
          ivArrowFrom, ivArrowTo, toolbar, tvDateFrom, tvDateTo, tvSubtitleLine1, tvSubtitleLine2,
          tvTimeFrom, tvTimeTo);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a package:type/entry
    // name, e.g. one ending in id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
