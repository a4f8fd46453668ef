/*
 * Loads everything the job detail screen shows for one job on top of the job record loaded by
 * SingleJobProvider. When the job exists, it resolves a map position, then opens cursors for the
 * unit, documents, projects and reports and registers the URIs to observe for each. If the job has
 * no stored position, the address is geocoded and the result written back to the job. The data
 * counts as valid only while all four cursors are open. resetData rewinds them for reuse and
 * clearData closes them.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.data.wrapper.ProjectWrapper;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.sync.CachedGeocoder;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class DetailProvider extends SingleJobProvider<DetailProvider.DetailData> {

    public DetailProvider(Context context, long jobId) {
        super(context, jobId);
    }

    @Override
    protected DetailData createData() {
        return new DetailData();
    }

    @Override
    protected DetailData loadData(DetailData data, CancellationSignal signal) {

        // With no job row nothing is queried, so every cursor stays null and isValid reports the
        // data as invalid.
        if (data.job != null) {

            LatLng location = data.job.getLocation();
            // A stored position is used as is; geocoding runs only when the job has none, and it
            // can still leave location null.
            data.location = location == null ? getLocationFromAddress(data.job.getAddressStreet(), data.job.getAddressCity()) : location;

            // The unit is looked up by the job's unit id, while the observed URI is built from
            // jobId.
            data.setUnitCursor(UnitWrapper.prepareSingleElementQuery(getContext(), data.job.getUnitId()).toCursor(signal));
            observeURI(DataContract.URI.UNIT.toUri(jobId));

            data.documentCursor = DMSWrapper.prepareJobQuery(getContext(), jobId).toCursor(signal);
            observeURI(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId));

            data.projectCursor = ProjectWrapper.prepareQuery(getContext(), jobId).toCursor(signal);
            observeURI(DataContract.URI.PROJECTS.toUri(jobId));

            // Only reports with technicianId 1 and not obsolete are loaded. The last row becomes
            // lastReport. A new report notifies the bare reports URI.
            data.setReportCursor(ReportWrapper.prepareQuery(getContext(), jobId).where("technicianId = 1 AND isObsolete = 0").toCursor(signal));
            observeURI(DataContract.URI.REPORTS.toUri(jobId));
            observeURI(DataContract.URI.REPORTS);
        }

        return data;
    }

    /**
     * Geocodes the text "street city" through CachedGeocoder. A hit is saved to the job with
     * JobEditor, so later loads read it from job.getLocation() and skip geocoding; a miss returns
     * null and saves nothing.
     */
    private LatLng getLocationFromAddress(String street, String city) {
        LatLng location = new CachedGeocoder(getContext()).getLocation(street + " " + city);
        if (location != null) {
            JobEditor.update(getContext(), jobId).setLocation(location).commit();
            return location;
        }
        return null;
    }

    /**
     * The base class clears its own data first, then this class closes each of the four cursors it
     * opened.
     */
    @Override
    public void clearData(DetailData data) {
        super.clearData(data);
        closeCursor(data.unitCursor);
        closeCursor(data.documentCursor);
        closeCursor(data.projectCursor);
        closeCursor(data.reportCursor);
    }

    /**
     * Rewinds reused data without querying again: setUnitCursor and setReportCursor re-run their
     * moves and rebuild unit and lastReport, and the other two cursors go before their first row
     * so a moveToNext loop starts at row 0.
     */
    @Override
    public void resetData(DetailData data) {
        super.resetData(data);
        if (data.unitCursor != null) data.setUnitCursor(data.unitCursor);
        if (data.documentCursor != null) data.documentCursor.moveToPosition(-1);
        if (data.projectCursor != null) data.projectCursor.moveToPosition(-1);
        if (data.reportCursor != null) data.setReportCursor(data.reportCursor);
    }

    /**
     * Every cursor must exist and be open before the base check is even consulted; one closed
     * cursor forces a reload.
     */
    @Override
    protected boolean isValid(DetailData data) {
        return  data.unitCursor != null && !data.unitCursor.isClosed() &&
                data.documentCursor != null && !data.documentCursor.isClosed() &&
                data.projectCursor != null && !data.projectCursor.isClosed() &&
                data.reportCursor != null && !data.reportCursor.isClosed() && super.isValid(data);
    }

    public static class DetailData extends SingleJobProvider.JobData {
        public LatLng location;

        public UnitWrapper unit;
        public Cursor unitCursor;
        /**
         * Moves to the first row and wraps it; an empty or null cursor leaves unit null. The
         * wrapper reads from this cursor, so moving the cursor also moves what unit sees.
         */
        protected void setUnitCursor(Cursor cursor) {
            unitCursor = cursor;
            if (unitCursor != null && unitCursor.moveToFirst()) {
                unit = new UnitWrapper(unitCursor);
            } else {
                unit = null;
            }
        }

        public Cursor documentCursor;
        public Cursor projectCursor;

        public ReportWrapper lastReport;
        public Cursor reportCursor;
        /**
         * Moves to the last row, so with three matching reports lastReport wraps the third; no
         * rows gives null.
         */
        protected void setReportCursor(Cursor cursor) {
            reportCursor = cursor;
            if (reportCursor != null && reportCursor.moveToLast()) {
                lastReport = new ReportWrapper(reportCursor);
            } else {
                lastReport = null;
            }
        }
    }
}
