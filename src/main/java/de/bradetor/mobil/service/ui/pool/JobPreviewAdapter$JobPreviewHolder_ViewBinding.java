/*
 * Binds the views of one pool list row to the fields of JobPreviewAdapter.JobPreviewHolder and
 * clears those fields again in unbind. Each of the ten lookups is required, so the row layout must
 * contain every id or construction throws. No click listeners are attached here; the adapter sets
 * them in onBindViewHolder.
 */
package de.bradetor.mobil.service.ui.pool;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class JobPreviewAdapter$JobPreviewHolder_ViewBinding implements Unbinder {

    private JobPreviewAdapter.JobPreviewHolder target;

    public JobPreviewAdapter$JobPreviewHolder_ViewBinding(JobPreviewAdapter.JobPreviewHolder target, View source) {
        this.target = target;
        target.txtFirstCaption = Utils.findRequiredViewAsType(source, R.id.txt_first_caption, "field 'txtFirstCaption'", TextView.class);
        target.txtSecondCaption = Utils.findRequiredViewAsType(source, R.id.txt_second_caption, "field 'txtSecondCaption'", TextView.class);
        target.txtThirdCaption = Utils.findRequiredViewAsType(source, R.id.txt_third_caption, "field 'txtThirdCaption'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        // prioMarker and startDatetime are stored as plain Views with no cast, because the adapter
        // only sets a background colour on one and passes the other to TimeUtil.
        target.prioMarker = Utils.findRequiredView(source, R.id.prio_marker, "field 'prioMarker'");
        target.startDatetime = Utils.findRequiredView(source, R.id.start_datetime, "field 'startDatetime'");
        target.extraCaptionsTable = Utils.findRequiredViewAsType(source, R.id.extra_captions, "field 'extraCaptionsTable'", TableLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.btnQuickstart = Utils.findRequiredViewAsType(source, R.id.btn_quickstart, "field 'btnQuickstart'", Button.class);
    }

    @Override
    public void unbind() {
        JobPreviewAdapter.JobPreviewHolder target = this.target;
        // target is set to null just below, so calling unbind twice throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFirstCaption = null;
        target.txtSecondCaption = null;
        target.txtThirdCaption = null;
        target.txtDescription = null;
        target.prioMarker = null;
        target.startDatetime = null;
        target.extraCaptionsTable = null;
        target.divider = null;
        target.checkbox = null;
        target.btnQuickstart = null;
    }
}
