/*
 * Shows the attendant technicians list, starts add, remove and special booking flows, and lets the
 * user pick a driver. onCreateView binds the views, builds the TechnicianAdapter and restarts
 * loader 0, whose ATProvider results are passed to the adapter. It also registers handlers for app
 * actions on AppActionHandler. Every booking path ends in bookAttendance, which shows a dialog on
 * tablets and opens BookAttendanceActivity on smartphones. Driver taps from the rows come back
 * through onDriverSelected, which toggles the driver id stored in DriverUtil and redraws the list.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.gears.AddMonteur;
import de.bradetor.mobil.service.gears.CreateSonderbuchung;
import de.bradetor.mobil.service.gears.RemoveMonteur;
import de.bradetor.mobil.service.gears.ViewMonteurbuchungen;
import de.bradetor.mobil.service.ui.attendance.dialogs.BookAttendanceDialog;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.DriverUtil;

public class AttendantTechniciansFragment extends Fragment implements LoaderManager.LoaderCallbacks<ATData>, TechnicianViewHolder.DriverCallback {

    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.rvTechnicians)
    RecyclerView rvTechnicians;
    @BindView(R.id.root)
    CoordinatorLayout root;

    private TechnicianAdapter adapter;

    private DriverUtil driverUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendant_technicians, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        driverUtil = new DriverUtil(getActivity());
        // Tablets get a plain background colour. Only smartphones get a divider between rows,
        // created with the value 20 (4.0 times 5, cast to int).
        if (!Device.isSmartphone()) {
            root.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_main));
        } else {
            rvTechnicians.addItemDecoration(new RecyclerViewDivider(getContext(), (int) (4.0f * 5f), true));
        }

        // The adapter starts without data and is filled by onLoadFinished.
        adapter = new TechnicianAdapter(getActivity(), null, this);
        rvTechnicians.setAdapter(adapter);
        // restartLoader creates a new loader through onCreateLoader instead of reusing an existing
        // one with id 0.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        // ViewMonteurbuchungen is answered with true and nothing else. The other three actions
        // call the same methods as the buttons and the menu, and each lambda returns true.
        AppActionHandler.getInstance().handle(ViewMonteurbuchungen.class, (e) -> true);
        AppActionHandler.getInstance().handle(CreateSonderbuchung.class, (e) -> {
            specialBooking();
            return true;
        });
        AppActionHandler.getInstance().handle(AddMonteur.class, (e) -> {
            addTechnician();
            return true;
        });
        AppActionHandler.getInstance().handle(RemoveMonteur.class, (e) -> {
            removeTechnician();
            return true;
        });

        return v;
    }

    /**
     * Removing has no floating button; it is reached from the options menu and from the
     * RemoveMonteur action.
     */
    public void removeTechnician() {
        bookAttendance(BookAttendanceActivity.REMOVE_TECHNICIAN);
    }

    @OnClick(R.id.fab_add_technician)
    public void addTechnician() {
        bookAttendance(BookAttendanceActivity.ADD_TECHNICIAN);
        fabMenu.close(true);
    }

    @OnClick(R.id.fab_special_booking)
    public void specialBooking() {
        bookAttendance(BookAttendanceActivity.SPECIAL_BOOKING);
        fabMenu.close(true);
    }

    /**
     * action is one of BookAttendanceActivity's mode constants. On tablets it selects the dialog
     * class through getBookAttendanceDialog; on smartphones it travels as an intent extra.
     */
    public void bookAttendance(int action) {
        if (!Device.isSmartphone()) { // Tablet
            BookAttendanceDialog bookAttendanceDialog = BookAttendanceActivity.getBookAttendanceDialog(action);
            bookAttendanceDialog.show(getFragmentManager(), "book_attendance_dlg");
        } else { // Smartphone
            startActivity(BookAttendanceActivity.getIntent(getActivity(), action));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_technicians_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The remove item also falls through to the superclass, because the super result is
        // returned in every case.
        if (item.getItemId() == R.id.action_remove_technician) {
            removeTechnician();
            fabMenu.close(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Loader<ATData> onCreateLoader(int id, @Nullable Bundle args) {
        return new ATProvider(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ATData> loader, ATData data) {
        adapter.updateATData(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ATData> loader) {
        // On reset the adapter gets null, so it stops holding the ATData of the loader being
        // reset.
        adapter.updateATData(null);
    }

    @Override
    public void onDriverSelected(long technicianId, String technicianName) {
        String message;
        // Tapping the current driver again clears the choice by storing -1, and tapping anyone
        // else makes that technician the driver. Example: with 7 selected, tapping 7 stores -1 and
        // shows the no-driver toast, while tapping 9 stores 9.
        long selectedDriverId = driverUtil.getSelectedDriverId();
        if (technicianId == selectedDriverId) {
            driverUtil.setSelectedDriverId(-1L);
            message = getString(R.string.no_driver_chosen);
        } else {
            driverUtil.setSelectedDriverId(technicianId);
            message = String.format(getString(R.string.lbl_chosen_driver), technicianName);
        }
        // A full refresh rebinds every row against the new driver id.
        adapter.notifyDataSetChanged();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
