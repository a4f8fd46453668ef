/*
 * Wires PrintActivity's views once its layout is set. The constructor looks up four widgets into
 * the activity's fields and routes taps on the print button to onPrintClicked, and unbind reverses
 * each of those steps. The superclass binds and releases the base activity's own views, so it runs
 * first in the constructor and last in unbind.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class PrintActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PrintActivity target;

    private View btPrintView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public PrintActivity_ViewBinding(PrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrintActivity_ViewBinding(final PrintActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btCheck = Utils.findRequiredViewAsType(source, R.id.img_bt_check, "field 'btCheck'", ImageView.class);
        target.pairCheck = Utils.findRequiredViewAsType(source, R.id.img_pair_check, "field 'pairCheck'", ImageView.class);
        target.btSettings = Utils.findRequiredViewAsType(source, R.id.img_bt_settings, "field 'btSettings'", Button.class);
        target.pairSettings = Utils.findRequiredViewAsType(source, R.id.img_pair_settings, "field 'pairSettings'", Button.class);
        // The button is held here rather than in an activity field, so that unbind can later
        // detach its listener.
        btPrintView = Utils.findRequiredView(source, R.id.img_bt_print, "method 'onPrintClicked'");
        // The debouncing listener ignores repeated taps that arrive before the previous one has
        // been handled, so a quick double tap calls onPrintClicked once.
        btPrintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrintClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PrintActivity target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btCheck = null;
        target.pairCheck = null;
        target.btSettings = null;
        target.pairSettings = null;

        btPrintView.setOnClickListener(null);
        btPrintView = null;

        super.unbind();
    }
}
