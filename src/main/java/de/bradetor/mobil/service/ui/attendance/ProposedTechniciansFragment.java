/*
 * Fragment that shows planned jobs. It inflates its layout, binds views, styles them by device
 * type, attaches a PlannedJobsAdapter that starts without a cursor, and restarts loader 0. That
 * loader is a PlannedJobsProvider, and every result or reset it produces is passed straight to the
 * adapter, which redraws.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.Device;

public class ProposedTechniciansFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.rvPlannedJobs)
    RecyclerView rvPlannedJobs;
    @BindView(R.id.root)
    FrameLayout root;

    private PlannedJobsAdapter adapter;

    public ProposedTechniciansFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proposed_technicians, container, false);

        // Binding must happen before root and rvPlannedJobs are used below, or they are still
        // null.
        ButterKnife.bind(this, view);

        // Non-smartphones get the main background color on the root, while only smartphones get
        // dividers between rows.
        if (!Device.isSmartphone()) {
            root.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_main));
        } else {
            rvPlannedJobs.addItemDecoration(new RecyclerViewDivider(getContext(), 20, true));
        }

        // With a null cursor the adapter shows only its header until onLoadFinished delivers data.
        adapter = new PlannedJobsAdapter(null);
        rvPlannedJobs.setAdapter(adapter);

        // restartLoader starts a fresh loader with id 0 each time the view is created, discarding
        // any earlier one.
        LoaderManager.getInstance(this).restartLoader(0, null, this);

        return view;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new PlannedJobsProvider(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        adapter.updateJobCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Dropping the cursor on reset stops the adapter from reading a cursor the loader no
        // longer provides.
        adapter.updateJobCursor(null);
    }
}
