/*
 * Looks up each view of a job list row inside the row's inflated view, stores it in the matching
 * JobHolder field, and clears all those fields again on unbind. Required lookups fail at once when
 * the layout lacks the view. Optional lookups and the plain findViewById calls leave the field
 * null instead. This lets one holder class serve row layouts that contain only some of the views.
 * The constructor runs first, and unbind may then run once.
 */
package de.bradetor.mobil.service.ui.images;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ImageReceiverActivity$JobHolder_ViewBinding implements Unbinder {
  private ImageReceiverActivity.JobHolder target;

  public ImageReceiverActivity$JobHolder_ViewBinding(ImageReceiverActivity.JobHolder target, View source) {
    this.target = target;

    // Required view: findRequiredView throws, naming the given field description, if the row has
    // no prio_marker view.
    target.prioMarker = Utils.findRequiredView(source, R.id.prio_marker, "field 'prioMarker'");
    target.txtFirstCaption = Utils.findRequiredViewAsType(source, R.id.txt_first_caption, "field 'txtFirstCaption'", TextView.class);
    target.txtSecondCaption = Utils.findRequiredViewAsType(source, R.id.txt_second_caption, "field 'txtSecondCaption'", TextView.class);
    target.txtThirdCaption = Utils.findRequiredViewAsType(source, R.id.txt_third_caption, "field 'txtThirdCaption'", TextView.class);
    // Plain findViewById, so startDatetime is simply null when the layout has no such view;
    // divider below is looked up the same way.
    target.startDatetime = source.findViewById(R.id.start_datetime);
    // Optional lookups return null instead of throwing when the id is absent; card and relLayout
    // are the alternative click targets used by the adapter.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.relLayout = Utils.findOptionalViewAsType(source, R.id.rel_list_entry, "field 'relLayout'", LinearLayout.class);
    target.cbSelectJob = Utils.findRequiredViewAsType(source, R.id.cb_select_job, "field 'cbSelectJob'", CheckBox.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageButton.class);
    target.extraCaptionsTable = Utils.findRequiredViewAsType(source, R.id.extra_captions, "field 'extraCaptionsTable'", TableLayout.class);
    target.dateStart = Utils.findOptionalViewAsType(source, R.id.txt_date_start, "field 'dateStart'", TextView.class);
    target.dateEnd = Utils.findOptionalViewAsType(source, R.id.txt_date_end, "field 'dateEnd'", TextView.class);
    target.timeStart = Utils.findOptionalViewAsType(source, R.id.txt_time_start, "field 'timeStart'", TextView.class);
    target.timeEnd = Utils.findOptionalViewAsType(source, R.id.txt_time_end, "field 'timeEnd'", TextView.class);
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  public void unbind() {
    ImageReceiverActivity.JobHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.prioMarker = null;
    target.txtFirstCaption = null;
    target.txtSecondCaption = null;
    target.txtThirdCaption = null;
    target.startDatetime = null;
    target.card = null;
    target.relLayout = null;
    target.cbSelectJob = null;
    target.menu = null;
    target.extraCaptionsTable = null;
    target.dateStart = null;
    target.dateEnd = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.divider = null;
  }
}
