/*
 * Shows the pool jobs as red markers on a Google map and reports marker taps to the host
 * PoolController. resetMap rebuilds all markers from the stored job list, groups jobs with
 * identical coordinates under one marker, and fills two lookups: by job server id and by the map's
 * marker id. Nothing is drawn until the map reports that it has loaded, and jobs that arrive
 * earlier are drawn at that point. focusedMarker tracks the marker last focused, so repeated focus
 * requests for it are skipped.
 */
package de.bradetor.mobil.service.ui.pool;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.base.BaseMapFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

public class PoolMapFragment extends BaseMapFragment {

    private Marker focusedMarker;

    /**
     * Several job ids can point to one model when jobs share a location, while the maps-id lookup
     * holds exactly one entry per drawn marker.
     */
    private HashMap<String, MarkerModel> markersByJobId;
    private HashMap<String, MarkerModel> markersByMapsId;

    /**
     * Set to an empty list in onActivityCreated, so resetMap can run before any jobs arrive.
     */
    private List<JobPreview> jobs;

    private class MarkerModel {
        Marker marker;
        JobPreview job;
        /**
         * Set once a second job lands on this marker's exact location, which turns a tap into a
         * filter by that location.
         */
        boolean hasMultipleJobs;

        MarkerModel(JobPreview job, GoogleMap map) {
            this.job = job;

            this.marker = newMarker(job, map);
            this.hasMultipleJobs = false;
        }

        void newJob() {
            hasMultipleJobs = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        jobs = new LinkedList<>();
    }

    @Override
    public void setupMap(GoogleMap googleMap) {
        super.setupMap(googleMap);

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setTrafficEnabled(true);

        // initial view over germany
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51, 9), 5));
        // Drawing waits until the map has loaded, then resetMap and focusAllMarkers use whatever
        // jobs were stored so far.
        googleMap.setOnMapLoadedCallback(() -> {
            setMapReady(true);
            resetMap();
            focusAllMarkers();
        });

        googleMap.setOnMarkerClickListener(setMarker -> {
            onMarkerClick(setMarker);
            // Returning false keeps the map's default marker handling, which centers the marker
            // and opens its info window, after the controller is told.
            return false;
        });

        googleMap.setOnInfoWindowClickListener(this::onMarkerClick);
        googleMap.setOnMapClickListener(latLng -> {
            // The controller hears about the deselection only if a marker was focused, but the
            // focus is cleared in every case.
            if (isMarkerShowing()) {
                getController().userDeselectedMarker();
            }
            focusedMarker = null;
        });
    }

    private void onMarkerClick(Marker setMarker) {
        focusedMarker = setMarker;
        MarkerModel markerModel = markersByMapsId.get(setMarker.getId());

        // A marker missing from the lookup still becomes focusedMarker but is not reported.
        if (markerModel == null) {
            return;
        }

        if (markerModel.hasMultipleJobs) {
            // The filter carries the shared address name and location, and focusFilter and
            // refocusing later match markers by that location.
            JobFilter filter = new JobFilter(markerModel.job.getAddressName(), markerModel.job.getAddressLocation());
            getController().userClickedMultipleJobMarker(filter);
        } else {
            getController().userClickedSingleJobMarker(markerModel.job);
        }
    }

    @Override
    public int getCoordinatorLayoutId() {
        return R.id.coordinator_layout;
    }

    private PoolController getController() {
        return (PoolController) getActivity();
    }

    private void resetMap() {
        if (getGoogleMap() != null) {
            // clear removes every drawn marker, so both lookups are rebuilt from scratch below.
            getGoogleMap().clear();
        }
        focusedMarker = null;

        markersByMapsId = new HashMap<>(jobs.size());
        markersByJobId = new HashMap<>(jobs.size());
        HashMap<LatLng, MarkerModel> markersAtLocation = new HashMap<>();
        for (JobPreview job : jobs) {
            // create markers and filter multiple occurrences
            LatLng location = job.getAddressLocation();
            // Jobs without a location, or exactly at 0,0, get no marker and no lookup entry.
            if (location != null && (location.latitude != 0 || location.longitude != 0)) {
                // check if we already have a marker at this location
                if (markersAtLocation.containsKey(location)) {
                    // For example, if jobs A and B have equal coordinates, A creates the marker,
                    // and B only flags it as multiple and maps B's id to A's model.
                    MarkerModel previousMarkerModel = markersAtLocation.get(location);
                    if (previousMarkerModel == null) {
                        continue;
                    }
                    previousMarkerModel.newJob();
                    markersByJobId.put(job.getServerId(), previousMarkerModel);
                    continue;
                }

                MarkerModel markerModel = new MarkerModel(job, getGoogleMap());

                markersByJobId.put(job.getServerId(), markerModel);
                markersByMapsId.put(markerModel.marker.getId(), markerModel);
                markersAtLocation.put(location, markerModel);
            }
        }
    }

    @Nullable
    private Marker newMarker(JobPreview job, GoogleMap map) {
        LatLng location = job.getAddressLocation();
        if (location == null) {
            return null;
        }

        return map.addMarker(
                new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_red))
                        .title(job.getAddressName())
        );

    }

    /**
     * Prefers the current job's marker, then a marker at the current filter's location, and
     * otherwise fits all markers in view.
     */
    private void refocusCurrentMarkerIfPossible() {
        JobPreview currentJob = getController().getCurrentJob();
        JobFilter currentFilter = getController().getCurrentFilter();
        if (currentJob != null && markersByJobId.containsKey(currentJob.getServerId())) {
            MarkerModel markerModel = markersByJobId.get(currentJob.getServerId());
            if (markerModel != null) {
                focusMarker(markerModel.marker);
                return;
            }
        } else if (currentFilter != null) {
            for (MarkerModel markerModel : markersByMapsId.values()) {
                if (markerModel.marker.getPosition().equals(currentFilter.criteria)) {
                    focusMarker(markerModel.marker);
                    return;
                }
            }
        }
        focusAllMarkers();
    }

    private void focusAllMarkers() {
        if (markersByJobId.isEmpty()) {
            return;
        }

        // A single marker is centered instead of fitted, because the bounds of one point have zero
        // size.
        if (markersByMapsId.size() == 1) {
            Marker firstAndOnlyMarker = markersByMapsId.values().iterator().next().marker;
            if (isMapReady() && getGoogleMap() != null) {
                getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(firstAndOnlyMarker.getPosition()));
            }
            return;
        }
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // This loop runs over the job-id lookup, so a shared marker is included once per job, and
        // the duplicates leave the bounds unchanged.
        for (MarkerModel markerModel : markersByJobId.values()) {
            boundsBuilder.include(markerModel.marker.getPosition());
        }
        if (isMapReady() && getGoogleMap() != null) {
            // Fits every marker position into view with 150 pixels of padding around the bounds.
            getGoogleMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            150
                    )
            );
        }
    }

    private void focusMarker(Marker marker) {
        // Refocusing the marker that is already focused does nothing, which avoids repeating the
        // camera animation.
        if (marker == null || marker.equals(focusedMarker)) {
            return;
        }

        if (isMapReady() && getGoogleMap() != null) {
            getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }

        // The info window opens even when the map is not ready and the camera stays where it is.
        marker.showInfoWindow();
        focusedMarker = marker;
    }

    private void clearFocus() {
        // Info windows are hidden only on a ready map, but focusedMarker is cleared regardless.
        if (isMapReady()) {
            for (MarkerModel markerModel : markersByMapsId.values()) {
                markerModel.marker.hideInfoWindow();
            }
        }

        focusedMarker = null;
    }

    public void jobsLoaded(List<JobPreview> jps) {
        // Jobs are always stored, and before the map is ready the load callback draws them later.
        this.jobs = jps;
        if (isMapReady()) {
            resetMap();
            refocusCurrentMarkerIfPossible();
        }
    }

    public void selectJob(JobPreview job) {
        // A null job or id, a map that is not ready, or a job without a marker clears the focus
        // instead.
        if (job == null
                || job.getServerId() == null
                || !isMapReady()
                || !markersByJobId.containsKey(job.getServerId())) {
            clearFocus();
            return;
        }

        MarkerModel markerModel = markersByJobId.get(job.getServerId());
        if (markerModel == null) {
            return;
        }
        if (markerModel.marker != null) {
            focusMarker(markerModel.marker);
        } else {
            clearFocus();
        }
    }

    public void focusFilter(JobFilter jobFilter) {
        if (jobFilter == null || !isMapReady()) {
            return;
        }

        for (MarkerModel markerModel : markersByMapsId.values()) {
            // The filter's criteria are compared with marker positions for exact equality, and the
            // first match is focused. With no match, the focus stays as it was.
            if (jobFilter.criteria != null && jobFilter.criteria.equals(markerModel.marker.getPosition())) {
                focusMarker(markerModel.marker);
                return;
            }
        }
    }

    public boolean isMarkerShowing() {
        return (focusedMarker != null);
    }

}
