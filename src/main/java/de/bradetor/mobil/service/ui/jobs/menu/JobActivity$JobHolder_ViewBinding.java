/*
 * Connects a job list row holder to the views of its row layout and releases them again. The
 * constructor looks up each view by id and assigns it to the matching holder field. A required
 * lookup fails when its view is missing. Optional lookups and the two plain findViewById calls
 * leave the field null instead, so row layouts may leave those views out. unbind nulls every field
 * so the holder stops referring to the row's views, and it can run only once.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class JobActivity$JobHolder_ViewBinding implements Unbinder {
  private JobActivity.JobHolder target;

  @UiThread
  public JobActivity$JobHolder_ViewBinding(JobActivity.JobHolder target, View source) {
    this.target = target;

    target.prioMarker = Utils.findRequiredView(source, R.id.prio_marker, "field 'prioMarker'");
    target.txtFirstCaption = Utils.findRequiredViewAsType(source, R.id.txt_first_caption, "field 'txtFirstCaption'", TextView.class);
    target.txtSecondCaption = Utils.findRequiredViewAsType(source, R.id.txt_second_caption, "field 'txtSecondCaption'", TextView.class);
    target.txtThirdCaption = Utils.findRequiredViewAsType(source, R.id.txt_third_caption, "field 'txtThirdCaption'", TextView.class);
    // startDatetime and divider use plain findViewById, so a layout without these ids yields null
    // here instead of an error.
    target.startDatetime = source.findViewById(R.id.start_datetime);
    // card and linearLayout are optional lookups. bindModelViewHolder in JobActivity puts the row
    // click listener on linearLayout when it exists and on card otherwise.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.rel_list_entry, "field 'linearLayout'", LinearLayout.class);
    target.cbSelectJob = Utils.findRequiredViewAsType(source, R.id.cb_select_job, "field 'cbSelectJob'", CheckBox.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageButton.class);
    target.btnQuickstart = Utils.findRequiredViewAsType(source, R.id.btn_quickstart, "field 'btnQuickstart'", Button.class);
    target.extraCaptionsTable = Utils.findRequiredViewAsType(source, R.id.extra_captions, "field 'extraCaptionsTable'", TableLayout.class);
    target.dateStart = Utils.findOptionalViewAsType(source, R.id.txt_date_start, "field 'dateStart'", TextView.class);
    target.dateEnd = Utils.findOptionalViewAsType(source, R.id.txt_date_end, "field 'dateEnd'", TextView.class);
    target.timeStart = Utils.findOptionalViewAsType(source, R.id.txt_time_start, "field 'timeStart'", TextView.class);
    target.timeEnd = Utils.findOptionalViewAsType(source, R.id.txt_time_end, "field 'timeEnd'", TextView.class);
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobActivity.JobHolder target = this.target;
    // This guards against a second unbind. target is nulled right after it, so any repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prioMarker = null;
    target.txtFirstCaption = null;
    target.txtSecondCaption = null;
    target.txtThirdCaption = null;
    target.startDatetime = null;
    target.card = null;
    target.linearLayout = null;
    target.cbSelectJob = null;
    target.menu = null;
    target.btnQuickstart = null;
    target.extraCaptionsTable = null;
    target.dateStart = null;
    target.dateEnd = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.divider = null;
  }
}
