/*
 * Binds PoolActivity's own views on top of the drawer bindings that the superclass sets up. The
 * job info sheet container is looked up optionally. The fab is required and cast, and its
 * debounced click calls onMyLocationClicked. unbind nulls these fields and removes the fab
 * listener before letting the superclass clear its own bindings.
 */
package de.bradetor.mobil.service.ui.pool;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

public class PoolActivity_ViewBinding extends DrawerActivity_ViewBinding {
    private PoolActivity target;

    private View fabView;

    public PoolActivity_ViewBinding(PoolActivity target) {
        // The one-argument constructor binds against the window's decor view, so lookups cover the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PoolActivity_ViewBinding(
            final PoolActivity target,
            View source
    ) {
        super(target, source);

        this.target = target;

        target.jobInfoSheetContainer = source.findViewById(R.id.job_info_sheet_container);

        View view;
        view = Utils.findRequiredView(source, R.id.fab, "method 'onMyLocationClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyLocationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PoolActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jobInfoSheetContainer = null;
        target.fab = null;

        fabView.setOnClickListener(null);
        fabView = null;

        super.unbind();
    }
}
