/*
 * Serves reports through the content-provider URI scheme and records each batch of new reports as
 * one group that shares a random groupUUID. Reports move through three states: they are stored as
 * determining-location (2) when the location setting is on, are set to unsynced (0) once a
 * location callback arrives or right away otherwise, and are set to synced (1) through
 * REPORT_SYNC. Canceled and rejected reports skip this and are stored as synced. A batch that
 * names technician 1 also moves the job's state and uiState and notifies the job URIs. Groups
 * stuck in state 2 for more than 120 seconds show up in REPORTS_FAILED_DETERMINING_LOCATION.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.AuftragsAbschlussPruefWorker;
import de.bradetor.mobil.service.sync.FileLogger;
import de.bradetor.mobil.service.util.LocationAware;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReportHandler extends URIHandler {

    public static final String STATE = "state";
    private static final int STATE_SYNCED = 1;
    private static final int STATE_UNSYNCED = 0;
    private static final int STATE_DETERMINING_LOCATION = 2;

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case REPORTS_GROUPED:
            case REPORTS_GROUPED_BY_JOB:
                // Both grouped cases share this code, and only the by-job variant restricts rows
                // to the job id taken from the URI.
                if (uri == DataContract.URI.REPORTS_GROUPED_BY_JOB) {
                    queryHelper.appendWhere("jobId=" + getIdFromURI());
                }

                queryHelper.setTables("reports_with_extras");
                if (sortOrder == null || "".equals(sortOrder)) {
                    sortOrder = "timestamp";
                }

                // Rewrites the first technicianName column, in the caller's projection array, into
                // an aggregate, so each grouped row lists its group's technicians separated by
                // commas, with a suffix when a technician is also the driver.
                int i;
                for (i = 0; i < projection.length; i++) {
                    if ("technicianName".equals(projection[i])) {
                        projection[i] = "GROUP_CONCAT(firstname || ' ' || lastname || (CASE WHEN technicianId == driverId THEN ' (Fahrer)' ELSE '' END), ', ') as technicianName";
                        break;
                    }
                }

                // The rows are grouped by groupUUID and capped at 100 groups, and the cursor is
                // tied to REPORTS, which insert notifies.
                return withNotifyURI(
                        queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, "groupUUID",
                                null, sortOrder, "100", cancellationSignal),
                        DataContract.URI.REPORTS
                );
            case REPORTS:
                queryHelper.setTables("reports");
                queryHelper.appendWhere("jobId=" + getIdFromURI());
                if (sortOrder == null || "".equals(sortOrder)) {
                    sortOrder = "timestamp";
                }

                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal),
                        DataContract.URI.REPORTS);
            case REPORTS_FAILED_DETERMINING_LOCATION:
                buildBaseForUnsyncedReports(projection);

                // timeout has ended
                long end = (System.currentTimeMillis() / 1000) - 120;
                // Timestamps are compared in seconds, so at a current time of 1000 s the bound is
                // 880 and only state-2 reports older than that match.
                queryHelper.appendWhere("reports." + STATE + " = " + STATE_DETERMINING_LOCATION + " AND reports.timestamp < " + end);

                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case REPORTS_UNSYNCED:
                buildBaseForUnsyncedReports(projection);
                queryHelper.appendWhere("reports." + STATE + " = " + STATE_UNSYNCED);

                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case REPORT:
                return queryById("reports", "_id", projection, cancellationSignal);

        }
        return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    /**
     * Qualifies _id and jobId because both joined tables have them, and jobId is read from jobs,
     * since reports.jobId holds the local jobs._id. It needs a non-null projection and changes the
     * caller's array in place.
     */
    private void buildBaseForUnsyncedReports(String[] projection) {
        // prefix the columns
        for (int i = 0; i < projection.length; i++) {
            if ("_id".equals(projection[i])) {
                projection[i] = "reports._id";
            } else if ("jobId".equals(projection[i])) {
                projection[i] = "jobs.jobId";
            }
        }

        queryHelper.setTables("reports LEFT JOIN jobs ON reports.jobId = jobs._id");
    }

    @Override
    public int bulkInsert(ContentValues[] values) {
        // Returns how many ids were collected, which is 0 when the batch is empty or mixes report
        // types.
        List<Long> ids = insert(values);

        return ids.size();
    }

    private List<Long> insert(ContentValues[] values) {
        DataContract.Report.Type type = getTypeFromValuesArray(values);
        if (type == null) {
            // either there are no values or the reports contain different types
            return new ArrayList<>(0);
        }

        List<Long> ids = new ArrayList<>(values.length);
        // generate a UUID so we know which reports came together
        String groupUUID = UUID.randomUUID().toString();
        // Every row gets the job id from the URI and the batch's type and groupUUID, which replace
        // any values the caller supplied.
        long subjectJobId = getIdFromURI();
        boolean containsTechnician = false;
        boolean wasAdded = false;
        for (ContentValues template : values) {
            // One row with technicianId 1 is enough to enable the job state update below.
            if (template.containsKey("technicianId") && template.getAsLong("technicianId") == 1) {
                // technician was included
                containsTechnician = true;
            }
            template.put("jobId", subjectJobId);
            template.put("type", type.toId());
            template.put("groupUUID", groupUUID);

            if (type != DataContract.Report.Type.JOB_CANCELED && type != DataContract.Report.Type.JOB_REJECTED) {
                SharedPreferences prefs = getContext().getSharedPreferences(
                        "pds_settings", Context.MODE_PRIVATE);
                boolean sendLocationInfo = prefs.getBoolean("App.sendLocationInfo", false);
                if (sendLocationInfo) {
                    // Every row shares one type, so this flag is the same for each row. When the
                    // setting is off, no state is written here and the rows are set to unsynced
                    // after the loop.
                    template.put(STATE, STATE_DETERMINING_LOCATION);
                    wasAdded = true;
                }
            } else {
                // we do not need to wait for the location
                template.put(STATE, STATE_SYNCED);
            }

            long reportId = getWritableDatabase().insert("reports", null, template);
            ids.add(reportId);
        }
        notify(DataContract.URI.REPORTS);

        // update state of job
        DataContract.Job.State state;
        // Ordinals 0, 3 and 4 make the job active and ordinal 1 finishes it. Any other type leaves
        // the job row unchanged.
        switch (type.ordinal()) {
            case 0:
            case 3:
            case 4:
                state = DataContract.Job.State.ACTIVE;
                break;
            case 1:
                state = DataContract.Job.State.FINISHED;
                break;
            default:
                state = null;
                break;
        }
        if (containsTechnician && state != null) {
            // only updated here when there was a technician addressed
            ContentValues jobValues = new ContentValues();
            jobValues.put("state", state.toId());
            // A finished job gets serviceDate in milliseconds, and its id is passed to
            // schedulePruefung.
            if (state == DataContract.Job.State.FINISHED) {
                jobValues.put("serviceDate", new Date().getTime());
                AuftragsAbschlussPruefWorker.schedulePruefung(getContext(), subjectJobId);
            }
            String where = "_id = " + subjectJobId;
            // The partial flag is read from the stored job, and it stays false when no job row
            // matches the id.
            Cursor jobCursor = JobWrapper.prepareQuery(getContext(), subjectJobId).toCursor();
            boolean isPartial = false;
            if (jobCursor.moveToFirst()) {
                JobWrapper jobWrapper = new JobWrapper(jobCursor);
                isPartial = jobWrapper.isPartial();
            }
            jobCursor.close();
            // calculate ui state
            DataContract.Job.UIState uiState = JobWrapper.calcluateUIState(state, isPartial);
            if (uiState != null) {
                jobValues.put("uiState", uiState.toId());
            }
            getWritableDatabase().update("jobs", jobValues, where, null);
            notify(DataContract.URI.JOBS);
            notify(DataContract.URI.JOB, subjectJobId);
            notify(DataContract.URI.POSITIONS, subjectJobId);
            notify(DataContract.URI.CHECKLIST_BY_JOB_ID, subjectJobId);
        }

        // A group that waits for a location is released by the callback. Otherwise, groups other
        // than canceled or rejected are set to unsynced at once. Canceled and rejected rows are
        // already stored as synced, so sync is not started for them.
        if (wasAdded) {
            determineLocation(groupUUID);
        } else {
            if (type != DataContract.Report.Type.JOB_CANCELED && type != DataContract.Report.Type.JOB_REJECTED) {
                // no location is needed, start right away
                ContentValues toStartSync = new ContentValues(4);
                toStartSync.put(STATE, STATE_UNSYNCED);
                getWritableDatabase().update("reports", toStartSync,
                        "groupUUID = ?", new String[]{groupUUID});
                startSync();
            }
        }

        // The job is read again after the update so the logged state includes the new values.
        if (FileLogger.isLoggingStates()) {
            Cursor jobCursor = JobWrapper.prepareQuery(getContext(), subjectJobId).toCursor();
            if (jobCursor.moveToFirst()) {
                JobWrapper job = new JobWrapper(jobCursor);
                FileLogger.logState(job.asReportString(), type);
            }
            jobCursor.close();
        }

        return ids;
    }

    @Override
    public Uri insert(ContentValues values) {
        // Wraps the single row in a one-element batch and builds the REPORT URI from the first
        // returned id.
        List<Long> ids = insert(new ContentValues[]{values});

        return DataContract.URI.REPORT.toUri(ids.get(0));
    }

    /**
     * Uses the first row's type as the reference, so types [2, 2, 3] give null plus an error log,
     * and an empty array gives null without a log.
     */
    private DataContract.Report.Type getTypeFromValuesArray(ContentValues[] values) {
        if (values.length == 0) {
            return null;
        }
        // first check if all reports are of the same type
        DataContract.Report.Type type = DataContract.Report.Type.fromId(values[0].getAsInteger("type"));
        for (ContentValues template : values) {
            if (type.toId() != template.getAsInteger("type")) {
                // different type
                Log.e("ReportHandler", "BulkInsert supports only reports with same type");
                return null;
            }
        }

        return type;
    }

    /**
     * The callback moves the whole group to unsynced and starts sync even when the location is
     * null, in which case the coordinates stay empty. Accuracy is truncated to an int, so 12.7
     * becomes 12. If the callback never runs, the rows stay in state 2 until the failed-location
     * query finds them.
     */
    private void determineLocation(final String groupUUID) {
        LocationAware.runWithLocation(getContext(), true,
                (Location location) -> {
                    ContentValues toStartSync = new ContentValues(4);
                    toStartSync.put(STATE, STATE_UNSYNCED);

                    if (location != null) {
                        toStartSync.put("latitude", location.getLatitude());
                        toStartSync.put("longitude", location.getLongitude());
                        if (location.hasAccuracy()) {
                            toStartSync.put("accuracy", (int) location.getAccuracy());
                        }
                    }

                    getWritableDatabase().update("reports", toStartSync, "groupUUID = ?", new String[]{groupUUID});
                    startSync();
                });
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        switch (uri) {
            case REPORTS:
                // For REPORTS, the id from the URI is matched against jobId instead of _id.
                return updateById("reports", "jobId", values, DataContract.URI.REPORTS);
            case REPORT:
                return updateById("reports", "_id", values, DataContract.URI.REPORTS);
            case REPORT_SYNC:
                // The caller's values are discarded, so this path can only set the state to
                // synced, and no URI is passed for notification.
                values.clear();
                values.put(STATE, STATE_SYNCED);
                return updateById("reports", "_id", values, null);
            default:
                return super.update(selection, selectionArgs, values);
        }
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch (uri) {
            case REPORTS:
                // Removes every report of the job given in the URI, ignores the caller's selection
                // and sends no notification.
                return getWritableDatabase().delete("reports", "jobId = " + getIdFromURI(), null);
            default:
                return super.delete(selection, selectionArgs);
        }
    }
}
