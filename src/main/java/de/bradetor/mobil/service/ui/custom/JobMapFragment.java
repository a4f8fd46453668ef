/*
 * Shows jobs as markers on a Google map and links them to the job info sheet of the hosting
 * MapActivity. setupMap configures the map and restarts a loader that reads jobs through
 * AllJobsProvider using the current sort and filter settings. onLoadFinished keeps the cursor and
 * rebuilds every marker. It moves the camera only on the first result or when filterRemoved is
 * set. Two maps tie markers to jobs: ids maps a marker id to a job id for click handling, and
 * markers maps a job id to its marker for focusing. The host activity must be a MapActivity,
 * because getController casts to it.
 */
package de.bradetor.mobil.service.ui.custom;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseMapFragment;
import de.bradetor.mobil.service.ui.jobs.MapActivity;
import de.bradetor.mobil.service.ui.jobs.menu.AllJobsProvider;
import de.bradetor.mobil.service.util.SortFilterProvider;

import java.util.HashMap;

public class JobMapFragment extends BaseMapFragment implements LoaderManager.LoaderCallbacks<AllJobsProvider.JobsData> {

    private static final int JOBS_LOADER = 17321;

    private boolean filterRemoved = false;
    /**
     * -1 means no job is selected. focusJobWhenMapIsReady sets it and focusMap reads it; nothing
     * here resets it.
     */
    private long selectedJobId = -1;

    /**
     * Both maps stay null until the first resetMap and are replaced on each reload.
     */
    private HashMap<Long, Marker> markers;
    private HashMap<String, Long> ids;
    private Cursor jobCursor;

    private MapActivity getController() {
        return (MapActivity) getActivity();
    }



    @Override
    public int getCoordinatorLayoutId() {
        return R.id.coordinator_layout;
    }

    public void setFilterRemoved(boolean filterRemoved) {
        this.filterRemoved = filterRemoved;
    }

    /**
     * Only stores the id; the camera moves on the next focusMap call, after a load or once the map
     * has loaded.
     */
    public void focusJobWhenMapIsReady(long id) {
        this.selectedJobId = id;
    }

    @Override
    public void setupMap(GoogleMap map) {
        super.setupMap(map);

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        map.setTrafficEnabled(true);
        // Starting camera position and zoom, kept until focusMap moves the camera.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51, 9), 5));

        // Returning false keeps the map's default marker behaviour (info window, centring)
        // alongside opening the info sheet.
        map.setOnMarkerClickListener((marker) -> {
            Long id = ids.getOrDefault(marker.getId(), null);

            if (id != null) {
                getController().showJobInfo(id);
            }
            return false;
        });
        map.setOnInfoWindowClickListener((window) -> {
            Long id = ids.getOrDefault(window.getId(), null);
            if (id != null) {
                getController().showJobInfo(id);
            }
        });
        // Focuses only when jobs have already loaded and the fragment is resumed; otherwise
        // onLoadFinished handles the focusing.
        map.setOnMapLoadedCallback(() -> {
            if (jobCursor != null && isResumed()) {
                focusMap(getGoogleMap());
            }
        });

        map.setOnMapClickListener((latlng) -> {
            if (getController().isInfoSheetShown()) {
                getController().closeJobInfo(getController().getInfoSheetFragment());
            }
        });
        // Loading is started only once the map exists, so onLoadFinished can draw the markers.
        refresh();
    }


    /**
     * Closes any open info sheet first, because the markers it refers to are about to be rebuilt.
     */
    public void refresh() {
        if (getController().isInfoSheetShown()) {
            getController().closeJobInfo(getController().getInfoSheetFragment());
        }
        // restartLoader drops any earlier load and calls onCreateLoader again, so the current sort
        // and filter settings are used.
        LoaderManager.getInstance(this).restartLoader(JOBS_LOADER, null, this);
    }

    @Override
    public Loader<AllJobsProvider.JobsData> onCreateLoader(int id, Bundle args) {
        return new AllJobsProvider(getContext(), SortFilterProvider.getInstance(getContext()), false);
    }

    @Override
    public void onLoadFinished(Loader<AllJobsProvider.JobsData> loader, AllJobsProvider.JobsData data) {
        // fresh is true only for the first result after creation or after onLoaderReset.
        boolean fresh = jobCursor == null;
        this.jobCursor = data.jobsAll;
        // Without a map the cursor is kept but no markers are drawn.
        if (getGoogleMap() == null) return;
        resetMap(getGoogleMap());
        // On later reloads the camera stays where the user left it, unless the filter was removed.
        if (fresh || filterRemoved) {
            focusMap(getGoogleMap());
        }
    }

    @Override
    public void onLoaderReset(Loader<AllJobsProvider.JobsData> loader) {
        // Clearing the cursor makes the next result count as fresh.
        jobCursor = null;
    }

    private void resetMap(GoogleMap map) {
        map.clear();

        // The wrapper reads whichever row the cursor is on, so its getters follow moveToNext
        // below.
        JobWrapper wrapper = new JobWrapper(jobCursor);

        ids = new HashMap<>(jobCursor.getCount());
        markers = new HashMap<>(jobCursor.getCount());

        // Rewinds to before the first row, because the cursor may already have been read through.
        jobCursor.moveToPosition(-1);
        while (jobCursor.moveToNext()) {
            LatLng loc = wrapper.getLocation();
            // Jobs with no location or at exactly 0,0 get no marker and no entry in either map.
            if (loc == null || (loc.latitude == 0 && loc.longitude == 0)) {
                continue;
            }
            MarkerOptions options = new MarkerOptions();
            options.position(loc);
            options.title(wrapper.getTitle());
            options.snippet(wrapper.getDescp());

            Marker newMarker = map.addMarker(options);

            // Only markers the map actually created can be found again from a click.
            if (newMarker != null) {
                ids.put(newMarker.getId(), wrapper.getId());
            }
            markers.put(wrapper.getId(), newMarker);
        }
    }

    private void focusMap(GoogleMap googleMap) {
        if (googleMap == null) {
            return;
        }

        // Picks the selected job's marker or, if there is exactly one marker, that one.
        Marker focus = getMarkerByIdOrDefault(selectedJobId);
        if (focus != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(focus.getPosition(), 12));

            focus.showInfoWindow();

            if (getView() != null) {
                // Deferred until the current message has run. The single-marker fallback focuses
                // the camera without opening the info sheet.
                final long jobId = markers.get(selectedJobId) == focus ? selectedJobId : -1;
                getView().post(() -> {
                    if (jobId != -1) {
                        getController().showJobInfo(jobId);
                    }
                });
            }
            return;
        }

        // No markers and no single target, so the camera is left alone.
        if (markers == null || markers.isEmpty()) {
            return;
        }

        // Fits the camera to the bounds of all markers, with 150 px padding.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Marker i : markers.values()) {
            builder.include(i.getPosition());
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    /**
     * Does an exact lookup by job id. If that fails and exactly one marker exists, it falls back
     * to that marker, so even -1 returns it.
     */
    private Marker getMarkerByIdOrDefault(long id) {
        if (markers == null) {
            return null;
        }

        Marker marker = markers.getOrDefault(id, null);

        if (marker == null && markers.size() == 1) {
            marker = markers.values().iterator().next();
        }
        return marker;
    }
}
