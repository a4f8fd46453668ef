/*
 * Connects ModifyDatesActivity's view fields to views found under a root view, sends fab_done
 * clicks to onFabDoneClick, and undoes both in unbind. Required lookups, such as the toolbar, the
 * headers and the four pickers, throw when the view is absent. Optional lookups leave the field
 * null, which is why the activity null-checks the subtitle, tablet text and arrow views. unbind
 * may run once, since it clears target before anything else.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ModifyDatesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the non-null value marks the bindings as live.
     */
    private ModifyDatesActivity target;

    /**
     * Kept only so unbind can detach the click listener; it stays null when the layout has no
     * fab_done.
     */
    private View fabDoneView;

    public ModifyDatesActivity_ViewBinding(ModifyDatesActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyDatesActivity_ViewBinding(final ModifyDatesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.subtitleOne = Utils.findOptionalViewAsType(source, R.id.tv_subtitle_line_1, "field 'subtitleOne'", TextView.class);
        target.subtitleTwo = Utils.findOptionalViewAsType(source, R.id.tv_subtitle_line_2, "field 'subtitleTwo'", TextView.class);
        target.beginHeader = Utils.findRequiredViewAsType(source, R.id.begin_header, "field 'beginHeader'", LinearLayout.class);
        target.beginDatePicker = Utils.findRequiredViewAsType(source, R.id.begin_datepicker, "field 'beginDatePicker'", DatePicker.class);
        target.beginTimePicker = Utils.findRequiredViewAsType(source, R.id.begin_timepicker, "field 'beginTimePicker'", TimePicker.class);
        target.endHeader = Utils.findRequiredViewAsType(source, R.id.end_header, "field 'endHeader'", LinearLayout.class);
        target.endDatePicker = Utils.findRequiredViewAsType(source, R.id.end_datepicker, "field 'endDatePicker'", DatePicker.class);
        target.endTimePicker = Utils.findRequiredViewAsType(source, R.id.end_timepicker, "field 'endTimePicker'", TimePicker.class);
        target.tvDateFrom = Utils.findOptionalViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
        target.tvDateTo = Utils.findOptionalViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
        target.tvTimeFrom = Utils.findOptionalViewAsType(source, R.id.tv_time_from, "field 'tvTimeFrom'", TextView.class);
        target.tvTimeTo = Utils.findOptionalViewAsType(source, R.id.tv_time_to, "field 'tvTimeTo'", TextView.class);
        target.ivArrowFrom = Utils.findOptionalViewAsType(source, R.id.iv_arrow_from, "field 'ivArrowFrom'", ImageView.class);
        target.ivArrowTo = Utils.findOptionalViewAsType(source, R.id.iv_arrow_to, "field 'ivArrowTo'", ImageView.class);
        View view;
        // fab_done is optional: without it no click handler is attached and onFabDoneClick is
        // never called from here.
        view = source.findViewById(R.id.fab_done);
        if (view != null) {
            fabDoneView = view;
            // The debouncing listener drops a second click that arrives before its posted
            // re-enable runs, so a quick double tap reaches onDone once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFabDoneClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        ModifyDatesActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.subtitleOne = null;
        target.subtitleTwo = null;
        target.beginHeader = null;
        target.beginDatePicker = null;
        target.beginTimePicker = null;
        target.endHeader = null;
        target.endDatePicker = null;
        target.endTimePicker = null;
        target.tvDateFrom = null;
        target.tvDateTo = null;
        target.tvTimeFrom = null;
        target.tvTimeTo = null;
        target.ivArrowFrom = null;
        target.ivArrowTo = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous handler.
        if (fabDoneView != null) {
            fabDoneView.setOnClickListener(null);
            fabDoneView = null;
        }
    }
}
