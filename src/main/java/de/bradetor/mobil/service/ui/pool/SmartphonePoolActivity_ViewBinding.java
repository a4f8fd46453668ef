/*
 * Connects the activity's view fields and its drag-handle click to the layout, on top of the
 * bindings made by PoolActivity_ViewBinding. The constructor looks up each required view and fails
 * if one is absent. unbind clears the fields and the click listener, then passes on to the parent,
 * and may run only once.
 */
package de.bradetor.mobil.service.ui.pool;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class SmartphonePoolActivity_ViewBinding extends PoolActivity_ViewBinding {
    private SmartphonePoolActivity target;
    /**
     * Drag handle view kept so that unbind can detach its click listener.
     */
    private View view7f0a017c;

    public SmartphonePoolActivity_ViewBinding(SmartphonePoolActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SmartphonePoolActivity_ViewBinding(final SmartphonePoolActivity target, View source) {
        super(target, source);

        this.target = target;

        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.drag_handle, "field 'dragHandle' and method 'onDragHandleClicked'");
        target.dragHandle = Utils.castView(view, R.id.drag_handle, "field 'dragHandle'", ImageView.class);
        view7f0a017c = view;
        // The debouncing listener drops clicks that follow too quickly on one another before
        // forwarding to onDragHandleClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDragHandleClicked();
            }
        });
        target.listContainer = Utils.findRequiredView(source, R.id.pool_list_fragment, "field 'listContainer'");
    }

    @Override
    public void unbind() {
        SmartphonePoolActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.bottomSheet = null;
        target.dragHandle = null;
        target.listContainer = null;

        view7f0a017c.setOnClickListener(null);
        view7f0a017c = null;

        super.unbind();
    }
}
