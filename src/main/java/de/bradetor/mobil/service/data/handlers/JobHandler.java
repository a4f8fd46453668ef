/*
 * Serves the jobs table behind content URIs. Queries expand named pseudo-columns into subqueries.
 * Inserts and updates derive uiState from state and isPartial. Writes fan out to related tables,
 * sync scheduling and the local calendar. The inherited uri field picks the case in each method,
 * and getIdFromURI supplies the row id for single-job URIs. When the caller does not supply
 * isPartial, both insert and update read it back from the stored job so the derived uiState
 * matches the row. Deleting a job removes its dependent rows and calendar entry before the job row
 * itself, because the calendar lookup reads the job by id.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.sync.AuftragsAbschlussPruefWorker;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.ScheduleSyncTaskWorker;
import de.bradetor.mobil.service.sync.commands.Notifcations;
import de.bradetor.mobil.service.util.CalendarUtil;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class JobHandler extends URIHandler {
    /**
     * SQL fragment spliced into the JOB_NO_SYNC error update to count a failed attempt; it is
     * swapped for a nextSync assignment when the error log text contains 997.
     */
    public static final String UPDATE_RETRY_COUNT_STATEMENT = "retryCount = retryCount + 1";

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {

        // Allow some extra fields that should be queried along  jobs
        for (int i = 0; i < projection.length; i++) {
            // Each recognized name is rewritten in place in the caller's array into a correlated
            // subquery aliased back to the same name, so callers read it like a normal column;
            // e.g. {"_id", "partnerName"} becomes {"_id", "(SELECT name FROM partners ...) AS
            // partnerName"}. Unrecognized names pass through unchanged.
            if ("serverTechnicianNames".equals(projection[i])) {
                // GROUP_CONCAT joins each technician's first and last name with ', ', and yields
                // NULL when the job has no technicians.
                projection[i] = "(SELECT GROUP_CONCAT(firstname || ' ' || lastname, ', ') FROM technicians_per_job_view WHERE jobs._id = jobId) as serverTechnicianNames";
            } else if ("departmentTitle".equals(projection[i])) {
                projection[i] = " (SELECT title FROM departments WHERE jobs.departmentServerId = departments.serverId LIMIT 1) AS departmentTitle";
            } else if ("priorityTitle".equals(projection[i])) {
                projection[i] = " (SELECT title FROM priorities WHERE jobs.priorityServerId = priorities.serverId LIMIT 1) AS priorityTitle";
            } else if ("priorityColor".equals(projection[i])) {
                projection[i] = " (SELECT color FROM priorities WHERE jobs.priorityServerId = priorities.serverId LIMIT 1) AS priorityColor";
            } else if ("partnerName".equals(projection[i])) {
                projection[i] = " (SELECT name FROM partners WHERE jobs.partnerId = partners._id LIMIT 1) AS partnerName";
            } else if ("projects".equals(projection[i])) {
                projection[i] = " (SELECT GROUP_CONCAT(number, ', ') FROM projects WHERE jobs._id = projects.jobId) AS projects";
            } else if ("projectTitles".equals(projection[i])) {
                projection[i] = " (SELECT GROUP_CONCAT(title, ', ') FROM projects WHERE jobs._id = projects.jobId) AS projectTitles";
            } else if ("unitTitle".equals(projection[i])) {
                projection[i] = " (SELECT title FROM units WHERE jobs.unitId = units._id LIMIT 1) AS unitTitle";
            } else if ("unitScancode".equals(projection[i])) {
                projection[i] = " (SELECT scancode FROM units WHERE jobs.unitId = units._id LIMIT 1) AS unitScancode";
            } else if ("hasPruefschritte".equals(projection[i])) {
                // count(*) > 0 evaluates to 1 or 0, so the column acts as a boolean flag; the enum
                // name is embedded as a quoted string literal.
                projection[i] = " (SELECT count(*) > 0 FROM positions WHERE jobs._id = positions.jobId AND maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "' LIMIT 1) AS hasPruefschritte";
            }
            else if ("hasDokumente".equals(projection[i])) {
                // Only documents attached to the job itself count here, not those tied to a
                // position.
                projection[i] = " (SELECT count(*) > 0 FROM dms WHERE jobs._id = dms.jobId AND positionId IS NULL LIMIT 1) AS hasDokumente";
            }
        }

        switch (uri) {
            case JOBS:
                // The list cursor is tied to the JOBS notify URI, which the write paths below
                // notify.
                return withNotifyURI(getReadableDatabase().query("jobs", projection, selection, selectionArgs, null, null, sortOrder), DataContract.URI.JOBS);
            case JOB:
                // Single job by local _id; the caller's selection and selectionArgs are not passed
                // on.
                return queryById("jobs", "_id", projection, cancellationSignal);
            case JOB_BY_SID:
                // Job looked up by its server jobId; unlike JOB, the caller's selection and
                // arguments are forwarded.
                return queryById("jobs", "jobId", projection, selection, selectionArgs, cancellationSignal);
            default:
                // Unhandled URIs yield null rather than a cursor.
                return null;
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        // uiState is derived here only when the caller sets state; otherwise the replace callback
        // below computes it from the stored row.
        if (values.containsKey("state")) {
            // query job to get isPartial now, our insert values might not contain this value
            Integer state = values.getAsInteger("state");
            boolean isPartial;

            if(values.containsKey("isPartial")) {
                isPartial = values.getAsBoolean("isPartial");
            } else {
                // Looks up the stored row by the server jobId; if none exists yet, isPartial
                // defaults to false.
                Cursor cursor = new QueryBuilder(getContext()).select("isPartial").from(DataContract.URI.JOB_BY_SID.toUri(values.getAsString("jobId"))).toCursor();
                if(cursor.moveToFirst()) {
                    isPartial = new JobWrapper(cursor).isPartial();
                } else {
                    isPartial = false;
                }
                cursor.close();
            }

            // A job that is already canceled locally stays canceled when it arrives as NEW_IN_POOL
            if (state == DataContract.Job.State.NEW_IN_POOL.toId()) {
                // Example: an incoming state NEW_IN_POOL for a jobId stored as CANCELED rewrites
                // both values and the local state to CANCELED, so the uiState below is computed
                // for CANCELED.
                Cursor cursor = new QueryBuilder(getContext()).select("state").from(DataContract.URI.JOB_BY_SID.toUri(values.getAsString("jobId"))).toCursor();
                if (cursor.moveToFirst() && cursor.getInt(0) == DataContract.Job.State.CANCELED.toId()) {
                    values.put("state", DataContract.Job.State.CANCELED.toId());
                    state = DataContract.Job.State.CANCELED.toId();
                }
                cursor.close();
            }

            // calcluateUIState may return null, in which case no uiState is put into values here.
            DataContract.Job.UIState uiState = JobWrapper.calcluateUIState(DataContract.Job.State.fromId(state), isPartial);
            if (uiState != null) {
                values.put("uiState", uiState.toId());
            }
        }

        // Rows are matched by the server jobId; the callback reads state and isPartial from the
        // cursor it receives, not from values, and writes its changes into values1.
        long id = replace("jobs", "jobId", values, DataContract.URI.JOBS, (newRowId, cursor, values1) -> {
            int stateColIdx = cursor.getColumnIndex("state");
            int isPartialColIdx = cursor.getColumnIndex("isPartial");
            int state = cursor.getInt(stateColIdx);
            int isPartial = cursor.getInt(isPartialColIdx);

            // Remove or hide all data related to canceled, rejected or pooled jobs on every replace
            if (state == DataContract.Job.State.CANCELED.toId()
                || state == DataContract.Job.State.REJECTED.toId()
                || state == DataContract.Job.State.REJECTED_SYNCED.toId()
                || state == DataContract.Job.State.NEW_IN_POOL.toId()) {

                // Reports are only flagged obsolete, while positions, documents, DMS entries,
                // checklists, projects and technician links for the row are deleted.
                ContentValues obsoleteValues = new ContentValues(1);
                obsoleteValues.put("isObsolete", 1);
                getContentResolver().update(DataContract.URI.REPORTS.toUri(newRowId), obsoleteValues, null, null);
                getContentResolver().delete(DataContract.URI.POSITIONS.toUri(newRowId), null, null);
                getContentResolver().delete(DataContract.URI.DOCUMENTS.toUri(newRowId), null, null);
                getContentResolver().delete(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(newRowId), null, null);
                getContentResolver().delete(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(newRowId), null, null);
                getContentResolver().delete(DataContract.URI.PROJECTS.toUri(newRowId), null, null);
                getContentResolver().delete(DataContract.URI.TECHNICIANS_PER_JOB.toUri(newRowId), null, null);

                // The note is blanked through values1 together with the cleanup.
                values1.put("note", "");
            }
            // isPartial comes from the cursor as an integer, so 1 means true.
            DataContract.Job.UIState uiState = JobWrapper.calcluateUIState(DataContract.Job.State.fromId(state), isPartial == 1);
            if (uiState != null) {
                values1.put("uiState", uiState.toId());
            }
        });
        // Sub-unit listings that show job numbers are notified too, since a job write can change
        // them.
        notify(DataContract.URI.SUBUNITS_WITH_JOB_NUMBER);

        // Mirrors the inserted or replaced job into the local calendar; skipped when id is
        // INVALID_ID.
        handleLocalCalendarSync(id);

        return DataContract.URI.JOB.toUri(id);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        // The full row is read first because the signature paths and person ids are needed before
        // it is deleted; if the row is missing the method returns 0 and deletes nothing.
        Cursor cursor = queryById("jobs", "_id", new String[]{"*"}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // remove signs
                deleteImage(cursor.getString(cursor.getColumnIndex("customerSignLocation")));
                deleteImage(cursor.getString(cursor.getColumnIndex("technicanSignLocation")));
                final long id = getIdFromURI();

                int contactIdx = cursor.getColumnIndex("contactId");
                int issuerIdx = cursor.getColumnIndex("issuerId");

                // Contact and issuer persons are deleted only when their column is non-null and
                // not INVALID_ID.
                if (!cursor.isNull(contactIdx)) {
                    long contactId = cursor.getLong(contactIdx);
                    if (contactId != DataContract.INVALID_ID) {
                        getContentResolver().delete(DataContract.URI.PERSON.toUri(contactId), null, null);
                    }
                }
                if (!cursor.isNull(issuerIdx)) {
                    long issuerId = cursor.getLong(issuerIdx);
                    if (issuerId != DataContract.INVALID_ID) {
                        getContentResolver().delete(DataContract.URI.PERSON.toUri(issuerId), null, null);
                    }
                }

                // Dependent rows, reports included, are deleted outright here, whereas insert only
                // flags reports obsolete.
                getContentResolver().delete(DataContract.URI.DOCUMENTS.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.POSITIONS.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.PROJECTS.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.REPORTS.toUri(id), null, null);
                getContentResolver().delete(DataContract.URI.TECHNICIANS_PER_JOB.toUri(id), null, null);
                cursor.close();

                // Must run before deleteById, because it re-reads the job to find its calendar
                // entry and finds nothing once the row is gone.
                handleLocalCalendarSyncDelete(getIdFromURI());
                int ret = deleteById("jobs", "_id", DataContract.URI.JOBS);
                notify(DataContract.URI.SUBUNITS_WITH_JOB_NUMBER);
                return ret;
            } else {
                cursor.close();
            }
        }
        return 0;
    }

    private void deleteImage(String imgFilename) {
        // Null paths and files that no longer exist are skipped.
        if (imgFilename != null) {
            File imgFile = new File(imgFilename);
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        int ret = 0;
        final long id = getIdFromURI();
        // Set only by JOB with isDateModified and by JOB_DATE_FROM_SERVER; it triggers the
        // calendar refresh after the switch.
        boolean sendCalendarSync = false;

        // the ui state depends on isPartial, query it if the values don't contain it
        if(values.containsKey("state")) {
            Integer state = values.getAsInteger("state");
            boolean isPartial;
            if(values.containsKey("isPartial")) {
                isPartial = values.getAsBoolean("isPartial");
            } else {
                // Stored isPartial is read by local _id; false is assumed if the job is missing.
                Cursor cursor = JobWrapper.prepareQuery(getContext(), id).toCursor();
                if(cursor.moveToFirst()) {
                    isPartial = new JobWrapper(cursor).isPartial();
                } else {
                    isPartial = false; // could not get job from db
                }
                cursor.close();
            }

            DataContract.Job.UIState uiState = JobWrapper.calcluateUIState(DataContract.Job.State.fromId(state), isPartial);
            if (uiState != null) {
                values.put("uiState", uiState.toId());
            }
        }

        switch (uri) {
            case JOBS:
                // Bulk update with no notification and no sync or calendar side effects.
                ret = getWritableDatabase().update("jobs", values, selection, selectionArgs);
                break;

            case JOB:
                ret = updateById("jobs", "_id", values, null);
                // A state change on a single job records a JOB_REJECTED report carrying rejectNote
                // when the new state is REJECTED. It then starts a sync and refreshes the job
                // list.
                if (values.containsKey("state")) {
                    if (values.getAsInteger("state") == DataContract.Job.State.REJECTED.toId()) {
                        ContentValues cv = new ContentValues(2);
                        cv.put("type", DataContract.Report.Type.JOB_REJECTED.toId());
                        cv.put("text", values.getAsString("rejectNote"));
                        getContentResolver().insert(DataContract.URI.REPORTS.toUri(getIdFromURI()), cv);
                    }

                    startSync();
                    notify(DataContract.URI.JOBS);
                }
                // A user date change is pushed to the server and, through sendCalendarSync,
                // mirrored to the calendar.
                if (values.containsKey("isDateModified") && (Boolean) values.get("isDateModified")) {
                    syncDateChangeToServer();
                    notify(DataContract.URI.JOBS);
                    sendCalendarSync = true;
                }
                notify(DataContract.URI.JOB, getIdFromURI());
                break;

            case JOB_NO_SYNC:
                // This path never calls startSync. An incoming syncErrorLog is prepended to the
                // stored log in SQL. Either the retry counter is incremented or, when the text
                // contains 997, nextSync is set two hours ahead instead.
                if (values.containsKey("syncErrorLog")) {
                    boolean isServerNotReachableSyncError = values.getAsString("syncErrorLog").contains(String.valueOf(997));
                    String incRetryCountStmt = isServerNotReachableSyncError ? updateNextSyncTimestamp() : UPDATE_RETRY_COUNT_STATEMENT;
                    String syncErrorLog = values.getAsString("syncErrorLog");

                    SQLiteDatabase db = getWritableDatabase();
                    // Only syncErrorLog is bound; the retry or nextSync fragment and the id are
                    // part of the SQL text. Example: new log "E" over stored "old" gives "Eold".
                    SQLiteStatement statement = db.compileStatement("UPDATE jobs SET syncErrorLog = ? || syncErrorLog, " + incRetryCountStmt + " WHERE _id = " + id);
                    statement.bindString(1, syncErrorLog);
                    try {
                        ret = statement.executeUpdateDelete();
                    } finally {
                        statement.close();
                    }

                    Notifcations.showFailedJobIfNecessary(getContext(), id);

                    if (isServerNotReachableSyncError) {
                        // schedule the next job sync instead of waiting for another sync action
                        ScheduleSyncTaskWorker.scheduleActions(getContext(), 121L, "setAuftraegeRequest");
                    }
                } else {
                    ret = updateById("jobs", "_id", values, null);
                }
                // The job list is refreshed only when one of these listed columns is in values.
                if (values.containsKey("syncErrorLog") || values.containsKey("state") || values.containsKey("begin_ts") || values.containsKey("finish_ts")) {
                    notify(DataContract.URI.JOBS);
                }

                if(values.containsKey("state")) {
                    Integer state = values.getAsInteger("state");
                    // Once a job reaches FINISHED_SYNCED, its pending completion check for this id
                    // is cancelled.
                    if (state == DataContract.Job.State.FINISHED_SYNCED.toId()) {
                        AuftragsAbschlussPruefWorker.cancelPruefung(getContext(), id);
                    }
                }

                break;

            case JOB_DATE_FROM_SERVER: // job is updated from server (sync)
                // Server-side date changes are written and mirrored to the calendar but not sent
                // back to the server.
                ret = updateById("jobs", "_id", values, DataContract.URI.JOBS);
                sendCalendarSync = true;
                break;

            case JOB_DATE_FROM_CALENDAR: // job being updated from calendar (user or sync)
                // Calendar-originated changes go to the server only if a row was updated;
                // sendCalendarSync stays false, so the calendar entry is not rewritten.
                if ((ret = updateById("jobs", "_id", values, DataContract.URI.JOBS)) > 0) {
                    syncDateChangeToServer();
                }
                break;
        }

        if (sendCalendarSync) {
            handleLocalCalendarSync(getIdFromURI());
        }

        return ret;
    }

    /**
     * Builds the SQL fragment used instead of the retry increment: now plus two hours in epoch
     * milliseconds, e.g. now = 1,000,000 gives "nextSync = 8200000".
     */
    private String updateNextSyncTimestamp() {
        return "nextSync = " + DateTime.now().plus(Duration.standardHours(2L)).getMillis();
    }

    /**
     * Schedules the date-change action on the shared ComService instance.
     */
    private void syncDateChangeToServer() {
        ComService.getInstance().scheduleActions("setAuftragsTerminRequest");
    }

    /**
     * Removes the calendar entry of a job that must still be in the database; INVALID_ID or a
     * missing row does nothing.
     */
    private void handleLocalCalendarSyncDelete(long jobId) {
        if (jobId == DataContract.INVALID_ID) {
            return;
        }
        Cursor cursor = JobWrapper.prepareQuery(getContext(), jobId).toCursor();
        if (cursor.moveToFirst()) {
            JobWrapper job = new JobWrapper(cursor);
            CalendarUtil.delete(getContext(), job);
        }
        cursor.close();
    }

    /**
     * Inserts or updates the calendar entry from the stored row, so it must run after the write;
     * INVALID_ID or a missing row does nothing.
     */
    private void handleLocalCalendarSync(long jobId) {
        if (jobId == DataContract.INVALID_ID) {
            return;
        }
        Cursor cursor = JobWrapper.prepareQuery(getContext(), jobId).toCursor();
        if (cursor.moveToFirst()) {
            JobWrapper job = new JobWrapper(cursor);
            CalendarUtil.insertOrUpdate(getContext(), job);
        }
        cursor.close();
    }
}
