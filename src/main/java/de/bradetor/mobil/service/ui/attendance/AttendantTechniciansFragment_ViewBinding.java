/*
 * Connects AttendantTechniciansFragment to its inflated view. The constructor looks up the three
 * fields by id and fails if any of them is missing or has the wrong type, then attaches click
 * listeners for the add and special booking buttons. unbind undoes all of this: it clears the
 * target, the fragment's fields and both listeners, and it may run only once.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.service.R;

public class AttendantTechniciansFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AttendantTechniciansFragment target;
    private View addTechnicianView;
    private View specialBookingView;

    @UiThread
    public AttendantTechniciansFragment_ViewBinding(final AttendantTechniciansFragment target, View source) {
        this.target = target;

        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
        target.rvTechnicians = Utils.findRequiredViewAsType(source, R.id.rvTechnicians, "field 'rvTechnicians'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        addTechnicianView = Utils.findRequiredView(source, R.id.fab_add_technician, "method 'addTechnician'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so one tap starts one booking.
        addTechnicianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTechnician();
            }
        });
        specialBookingView = Utils.findRequiredView(source, R.id.fab_special_booking, "method 'specialBooking'");
        specialBookingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.specialBooking();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendantTechniciansFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabMenu = null;
        target.rvTechnicians = null;
        target.root = null;

        // Removing the listeners releases the anonymous classes, which captured the fragment as
        // target.
        addTechnicianView.setOnClickListener(null);
        addTechnicianView = null;
        specialBookingView.setOnClickListener(null);
        specialBookingView = null;
    }
}
