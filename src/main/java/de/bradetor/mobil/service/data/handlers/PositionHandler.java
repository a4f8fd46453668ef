/*
 * Serves content-provider requests for position rows. It picks the table join, filter and column
 * mapping by the URI kind held in the inherited uri field. Queries rewrite bare column names in
 * the caller's projection array in place to table-qualified names, then run through the shared
 * queryHelper. Insert, delete and move keep each job's sortindex values contiguous by shifting
 * neighbouring rows around the write. Deleting positions also deletes their dms entries through
 * the content resolver, and most writes notify the positions URI so that observing cursors
 * refresh.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.sync.util.IdUtilKt;
import de.bradetor.mobil.service.sync.util.PositionUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Dispatches on the inherited uri kind, and hands kinds it does not handle to the URIHandler
 * defaults.
 */
public class PositionHandler extends URIHandler {

    /**
     * Marker key in insert values: it is removed before the write, and the row is then replaced by
     * matching on _id instead of positionId.
     */
    public static final String UNDO_ENTRY = "UNDO_ENTRY";

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Ordering defaults to the per-job sortindex column when the caller passes none.
        sortOrder = sortOrder == null ? "sortindex" : sortOrder;
        switch (uri) {
            case POSITIONS:
                // The caller's projection array is changed in place, so it must not be null. Names
                // are qualified because positions, measures and dms are joined and share columns
                // such as _id, positionId and jobId.
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i])) {
                        projection[i] = "positions._id";
                    } else if ("positionId".equals(projection[i])) {
                        projection[i] = "positions.positionId";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "positions.jobId";
                    } else if ("measureId".equals(projection[i])) {
                        projection[i] = "positions.measureId";
                    } else if ("_id".equals(projection[i])) {
                        projection[i] = "dms._id";
                    } else if ("descp".equals(projection[i])) {
                        projection[i] = "positions.descp";
                    } else if ("positionId".equals(projection[i])) {
                        projection[i] = "dms.positionId";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "dms.jobId";
                    }
                }
                // Left joins keep positions that have no measure or dms row, with nulls in those
                // columns.
                queryHelper.setTables("positions LEFT JOIN measures ON measures._id = positions.measureId LEFT JOIN dms ON positions.positionId = dms.positionId");
                // Only positions of the job whose id is in the URI path.
                queryHelper.appendWhere("positions.jobId=" + getIdFromURI());
                // Grouping by positions._id returns a position once even when several dms rows
                // match it. The cursor is registered for notification on the positions URI.
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, "positions._id", null, sortOrder, null, cancellationSignal), DataContract.URI.POSITIONS);

            case POSITION:
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i])) {
                        projection[i] = "positions._id";
                    } else if ("measureId".equals(projection[i])) {
                        projection[i] = "positions.measureId";
                    }
                }
                // Single position by the local id in the URI, with the measure columns joined.
                return queryById("positions LEFT JOIN measures ON measures._id = positions.measureId", "positions._id", projection, cancellationSignal);

            case POSITION_SERVER_ID:
                // Server-side position id from the URI, escaped as an SQL string literal before it
                // goes into the selection.
                String posId = getUUIDFromURI();
                queryHelper.setTables("positions");
                if(posId != null) {
                    return queryHelper.query(getReadableDatabase(), projection, "positionId = " + DatabaseUtils.sqlEscapeString(posId), null,null,null,sortOrder,null, cancellationSignal);
                }
                break;

            case POSITIONS_PRICE:
                break;
            case POSITIONS_TEST_STEP_DONE:
                queryHelper.setTables("positions");
                // Replaces any requested columns with one aggregate. The single result row holds
                // the job's total of testStepDone, which is null when the job has no positions.
                projection = new String[]{"sum(testStepDone)"};
                queryHelper.appendWhere("jobId=" + getIdFromURI());
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case POSITIONS_TO_SYNC:
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i])) {
                        projection[i] = "positions._id";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "jobs.jobId";
                    }
                }
                queryHelper.setTables("positions LEFT JOIN jobs ON positions.jobId = jobs._id");
                // Only positions that are ready to sync, have maintenance type PRUEFSCHRITT and
                // belong to an active job.
                queryHelper.appendWhere("syncState= '" + PositionUtil.SyncState.READY_TO_SYNC.name() + "' AND maintenanceType = '"+ PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "' AND state = " + DataContract.Job.State.ACTIVE.toId());
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case POSITIONS_WARTUNG:
                // Here sortindex maps to units.sortIndex, so a requested sortindex returns the
                // unit's order rather than the position's.
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i])) {
                        projection[i] = "positions._id";
                    } else if ("positionId".equals(projection[i])) {
                        projection[i] = "positions.positionId";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "positions.jobId";
                    } else if ("measureId".equals(projection[i])) {
                        projection[i] = "positions.measureId";
                    } else if ("descp".equals(projection[i])) {
                        projection[i] = "positions.descp";
                    } else if ("positionId".equals(projection[i])) {
                        projection[i] = "dms.positionId";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "dms.jobId";
                    } else if ("sortindex".equals(projection[i])) {
                        projection[i] = "units.sortIndex";
                    }
                }
                // The inner joins leave out positions whose job or unit row is missing.
                queryHelper.setTables("positions INNER JOIN jobs ON jobs._id = positions.jobId INNER JOIN units ON units._id = jobs.unitId LEFT JOIN measures ON measures._id = positions.measureId LEFT JOIN dms ON dms.positionId = positions.positionId");
                // The URI's UUID segment is used as the job number. String.valueOf turns a missing
                // value into the text "null", which then only matches that literal text.
                String jobNumber = getUUIDFromURI();
                String parentUuid = getQueryValueFromURI("parentUuid");
                queryHelper.appendWhere("jobNumber = " + DatabaseUtils.sqlEscapeString(String.valueOf(jobNumber)));
                // appendWhere concatenates, so the leading AND attaches these conditions to the
                // job number clause. Only jobs in the active or planned UI state are included.
                queryHelper.appendWhere(" AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() + " OR uiState = " + DataContract.Job.UIState.PLANNED.toId()+ ")");
                queryHelper.appendWhere(" AND parentUuid = " + DatabaseUtils.sqlEscapeString(String.valueOf(parentUuid)));
                // The caller's sortOrder is ignored here. Rows are ordered by unit, then job
                // level, then position sortindex.
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, "positions._id", null, "units.sortIndex, jobs.levelNumber, positions.sortindex", null, cancellationSignal), DataContract.URI.POSITIONS);

            case POSITIONS_WARTUNG_FOR_UPDATE:
                // The caller supplies the whole selection; no job filter is added.
                queryHelper.setTables("positions INNER JOIN jobs ON jobs._id = positions.jobId");
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);

            case LIMITED_POSITIONS_FOR_SELECTION:
                queryHelper.setTables("positions");
                // Limit "1" returns at most one row. The caller's sort order and the cancellation
                // signal are not passed on.
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, null, "1");

            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        // Price sum of the job's positions; also reached for a server id query without an id
        queryHelper.setTables("positions");
        projection = new String[]{"sum(amount * price)"};
        queryHelper.appendWhere("jobId=" + getIdFromURI());
        return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch (uri) {
            case POSITIONS:
                // Restricts the caller's selection to the job in the URI.
                selection = extendSelection(selection, "jobId = " + getIdFromURI());
                final long jobId = getIdFromURI();

                // Linked dms entries are only collected for a positive job id.
                if (jobId > 0) {
                    // Reads the non-empty server ids of exactly the rows the delete below will
                    // remove, using the same selection. This has to happen first, because the ids
                    // cannot be read once the rows are gone.
                    Cursor dmsEntryCursor = getReadableDatabase().query("positions", new String[]{"positionId"},
                            selection + " AND positionId IS NOT NULL AND length(positionId) > 0 ", selectionArgs, null, null, null);

                    List<String> positionIds = new LinkedList<>();
                    while (dmsEntryCursor.moveToNext()) {
                        positionIds.add(dmsEntryCursor.getString(0));
                    }
                    dmsEntryCursor.close();
                    if (!positionIds.isEmpty()) {
                        // Deletes the dms entries for all collected ids in a single call through
                        // the content resolver, instead of writing to the database directly.
                        String dmsEntrySelection = "positionId IS NOT NULL AND (" + IdUtilKt.asWhereStringIn("positionId", positionIds) + ")";
                        getContentResolver().delete(DataContract.URI.DMS_ENTRIES_FOR_MULTIPLE_POSITIONS.toUri(jobId), dmsEntrySelection, null);
                    }
                }
                int i = getWritableDatabase().delete("positions", selection, selectionArgs);
                // Notifies observers of this job's positions list.
                notify(DataContract.URI.POSITIONS, jobId);
                return i;

            case POSITION:
                // Reads sortindex, jobId and positionId before the delete, because all three are
                // needed after the row is gone.
                Cursor cursor = queryById("positions", "_id",new String[]{"sortindex", "jobId", "positionId"}, null);
                if(cursor != null && cursor.moveToFirst()){
                    int position = cursor.getInt(0);
                    long id = cursor.getLong(1);
                    String posId = cursor.getString(cursor.getColumnIndexOrThrow("positionId"));

                    // Closes the gap in the ordering. With sortindex values 1 to 5, deleting 3
                    // turns 4 and 5 into 3 and 4.
                    getWritableDatabase().execSQL("UPDATE positions SET sortindex = sortindex - 1 WHERE sortindex > " + position + " AND jobId = " + id);

                    int deletedItems = deleteById("positions", "_id", DataContract.URI.POSITIONS);
                    cursor.close();

                    // Removes the deleted position's dms entries by its server id.
                    getContentResolver().delete(DataContract.URI.DMS_ENTRIES_FOR_POSITION.toUri(posId), null, null);

                    return deletedItems;
                }
                if (cursor != null) {
                    cursor.close();
                }
                // No matching row, so nothing is deleted.
                return 0;
            default:
                return super.delete(selection, selectionArgs);
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        // Job id from the URI, used to scope the sortindex shift and the maximum lookup.
        long jobId = getIdFromURI();

        // An explicit sortindex makes room by shifting that index and every later one up by one.
        // Inserting at 2 into 1,2,3 moves 2 and 3 to 3 and 4.
        if (values.containsKey("sortindex")) {
            int sort = values.getAsInteger("sortindex");
            getWritableDatabase().execSQL("UPDATE positions SET sortindex = sortindex + 1 WHERE sortindex >= " + sort + " AND jobId = " + jobId);
        } else {
            int sort;
            // Without a sortindex the new row goes to the end as MAX + 1, so an existing maximum
            // of 4 gives 5.
            Cursor cursor = getReadableDatabase().query("positions", new String[]{"MAX(sortindex)"}, "jobId = " + jobId, null, null, null, null);
            if (cursor.moveToFirst()) {
                sort = cursor.getInt(0) + 1;
            } else {
                sort = 1;
            }
            cursor.close();
            values.put("sortindex", sort);
        }

        // The stored jobId comes from the URI's search-text part and overwrites any jobId already
        // in values.
        values.put("jobId", getSearchTextFromURI());
        // A missing or empty description becomes an empty string, and newlines become spaces.
        values.put("descp", TextUtils.isEmpty(values.getAsString("descp")) ? "" : values.getAsString("descp").replace("\n", " "));
        // A String measureId is looked up through server2client on the measures table's measureId
        // column and stored as a Long.
        if (values.get("measureId") instanceof String) {
            values.put("measureId", Long.valueOf(server2client("measures", "measureId", values.getAsString("measureId"))));
        }
        long id;
        if(values.containsKey(UNDO_ENTRY)){
            // Removed so that the marker is not written as a column.
            values.remove(UNDO_ENTRY);
            id = replace("positions", "_id", values, DataContract.URI.POSITIONS);
        }else {
            // In the normal case rows are matched on positionId.
            id = replace("positions", "positionId", values, DataContract.URI.POSITIONS);
        }
        return DataContract.URI.POSITION.toUri(id);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        switch (uri) {
            case POSITIONS:
                // descp must be present: getAsString returns null when it is absent, and replace
                // would then throw.
                values.put("descp", values.getAsString("descp").replace("\n", " "));
                selection = extendSelection(selection, "jobId = " + getIdFromURI());
                int i = getWritableDatabase().update("positions", values, selection, selectionArgs);
                // Notifies the positions URI without a job id.
                notify(DataContract.URI.POSITIONS);
                return i;
            case POSITION:
                // A sortToId parameter means a move. The row named in the URI takes the target
                // row's sortindex, and the rows in between shift by one.
                if (hasParameter("sortToId")) {
                    long position1 = getIdFromURI();
                    long position2 = getLongParameter("sortToId");

                    // Moving a row onto itself changes nothing.
                    if (position1 == position2) {
                        return 0;
                    }

                    Cursor cursor = queryById("positions", "_id", new String[]{"sortindex", "jobId"}, null);
                    cursor.moveToFirst();
                    // position1Value is the moving row's index and id is its job, which scopes the
                    // shift.
                    int position1Value = cursor.getInt(0);
                    long id = cursor.getLong(1);
                    cursor.close();

                    cursor = getReadableDatabase().query("positions", new String[]{"sortindex"}, "_id = " + position2, null, null, null, null);
                    cursor.moveToFirst();
                    int position2Value = cursor.getInt(0);
                    cursor.close();

                    ContentValues update = new ContentValues(1);
                    update.put("sortindex", position2Value);

                    // Moving down, for example from 2 to 5: rows 3 to 5 drop to 2 to 4, and the
                    // moved row takes 5.
                    if (position1Value < position2Value) {
                        getWritableDatabase().execSQL("UPDATE positions SET sortindex = sortindex - 1 WHERE sortindex > " + position1Value + " AND sortindex <= " + position2Value + " AND jobId = " + id);
                        return updateById("positions", "_id", update, DataContract.URI.POSITIONS);
                    } else if (position1Value > position2Value) {
                        // Moving up, for example from 5 to 2: rows 2 to 4 rise to 3 to 5, and the
                        // moved row takes 2.
                        getWritableDatabase().execSQL("UPDATE positions SET sortindex = sortindex + 1 WHERE sortindex >= " + position2Value + " AND sortindex < " + position1Value + " AND jobId = " + id);
                        return updateById("positions", "_id", update, DataContract.URI.POSITIONS);
                    } else {
                        return 0;
                    }
                }
                // Without sortToId, a plain update of the row by its local id.
                return updateById("positions", "_id", values, DataContract.URI.POSITIONS);
            case POSITION_SERVER_ID:
                String posId = getUUIDFromURI();
                // Restricts the update to the server id. No change notification is sent on this
                // path.
                String selectionAppend = "positionId = " + DatabaseUtils.sqlEscapeString(String.valueOf(posId));
                selection = extendSelection(selection, selectionAppend);
                return getWritableDatabase().update("positions", values,selection , selectionArgs);
            case POSITIONS_WARTUNG_FOR_UPDATE:
                // Uses the caller's selection unchanged, then notifies observers of both the
                // positions and the subunits-with-job-number URIs.
                int affectedRows = getWritableDatabase().update("positions", values, selection, selectionArgs);
                notify(DataContract.URI.POSITIONS);
                notify(DataContract.URI.SUBUNITS_WITH_JOB_NUMBER);
                return affectedRows;
            default:
                return super.update(selection, selectionArgs, values);
        }
    }
}
