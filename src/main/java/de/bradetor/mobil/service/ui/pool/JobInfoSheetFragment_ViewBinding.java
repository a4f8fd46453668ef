/*
 * Connects JobInfoSheetFragment to its inflated layout with ButterKnife. The constructor looks up
 * each view by id, stores it in the fragment's fields, and attaches click listeners that forward
 * to the fragment's handler methods; unbind undoes all of this. The required lookups throw if a
 * view is missing or has the wrong type. The end time and end date views may be absent and then
 * stay null, which is why the fragment checks them before use. The four click views are kept here
 * only so unbind can remove their listeners.
 */
package de.bradetor.mobil.service.ui.pool;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class JobInfoSheetFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private JobInfoSheetFragment target;
    private View navigateClickView;
    private View imgCloseClickView;
    private View btnTakeClickView;
    /**
     * btn_details has no field in the fragment, so this is the only reference to that view.
     */
    private View btnDetailsClickView;

    /**
     * The description strings passed to Utils appear in the exception message when a lookup or
     * cast fails, naming the field or method that needed the view.
     */
    public JobInfoSheetFragment_ViewBinding(final JobInfoSheetFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
        target.priority = Utils.findRequiredViewAsType(source, R.id.txt_priority, "field 'priority'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'number'", TextView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'adress'", TextView.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'action'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'time'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
        // Optional lookups return null instead of throwing, matching the @Nullable fields in the
        // fragment.
        target.timeEnd = Utils.findOptionalViewAsType(source, R.id.txt_time_end, "field 'timeEnd'", TextView.class);
        target.dateEnd = Utils.findOptionalViewAsType(source, R.id.txt_date_end, "field 'dateEnd'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_navigate, "field 'navigate' and method 'onCalculateRouteClicked'");
        target.navigate = Utils.castView(view, R.id.btn_navigate, "field 'navigate'", Button.class);
        navigateClickView = view;
        // The debouncing listener from ButterKnife suppresses rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalculateRouteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_take, "field 'btnTake' and method 'onTakeJobClicked'");
        target.btnTake = Utils.castView(view, R.id.btn_take, "field 'btnTake'", Button.class);
        btnTakeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakeJobClicked();
            }
        });
        // Looked up only to attach the details click handler; nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_details, "method 'onJobDetailsClicked'");
        btnDetailsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJobDetailsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        JobInfoSheetFragment target = this.target;
        // Because target is cleared right below, a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding references to views that are no
        // longer on screen.
        target.title = null;
        target.priority = null;
        target.number = null;
        target.adress = null;
        target.action = null;
        target.time = null;
        target.date = null;
        target.timeEnd = null;
        target.dateEnd = null;
        target.navigate = null;
        target.imgClose = null;
        target.btnTake = null;

        // Removing each listener drops the anonymous listener's reference to the fragment held by
        // the view.
        navigateClickView.setOnClickListener(null);
        navigateClickView = null;
        imgCloseClickView.setOnClickListener(null);
        imgCloseClickView = null;
        btnTakeClickView.setOnClickListener(null);
        btnTakeClickView = null;
        btnDetailsClickView.setOnClickListener(null);
        btnDetailsClickView = null;
    }
}
