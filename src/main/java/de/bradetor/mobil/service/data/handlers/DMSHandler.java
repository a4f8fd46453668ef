/*
 * Manages rows of the dms table, each attached to a job, a position (identified by a UUID string)
 * or a history entry, and keeps the files behind them in step through FileIPC helpers. Queries
 * select by the owner taken from the URI; the ALL_DMS_ENTRIES query joins positions and jobs and
 * qualifies bare column names. Inserts go through replace with a match on owner plus dmsId, so a
 * resent entry is matched instead of added twice. Deletes first read dmsId values and call
 * unregisterAndDeleteFile on the matching FileIPC, then remove the rows, because the rows hold the
 * file names.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;

public class DMSHandler extends URIHandler {

    public DMSHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case DMS_ENTRIES_FOR_JOB:
                queryHelper.setTables("dms");
                queryHelper.appendWhere("jobId = " + getIdFromURI());
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder), DataContract.URI.DMS_ENTRIES_FOR_JOB);
            case DMS_ENTRIES_FOR_POSITION:
                queryHelper.setTables("dms");
                // The UUID is quoted as a string literal because positionId holds text, unlike the
                // numeric jobId.
                queryHelper.appendWhere("positionId = '" + getUUIDFromURI() + "'");
                // Registered on DMS_ENTRIES_FOR_JOB like the job and history queries, since every
                // write in this handler notifies that URI.
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder), DataContract.URI.DMS_ENTRIES_FOR_JOB);
            case DMS_ENTRIES_FOR_HISTORY:
                // Plain query: the caller's selection and selectionArgs are not used.
                return withNotifyURI(getReadableDatabase().query("dms", projection, "historyEntryId = " + getIdFromURI(), null, null, null, sortOrder), DataContract.URI.DMS_ENTRIES_FOR_JOB);
            case DMS_ENTRY:
                return queryById("dms", "_id", projection, cancellationSignal);
            case ALL_DMS_ENTRIES:
                // Qualify column names that exist in several joined tables
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i])) {
                        projection[i] = "positions._id";
                    } else if ("positionId".equals(projection[i])) {
                        projection[i] = "positions.positionId";
                    } else if ("jobId".equals(projection[i])) {
                        projection[i] = "positions.jobId";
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


                // Inner joins leave out dms rows that have no matching position or job.
                queryHelper.setTables("dms"
                        + " INNER JOIN positions ON dms.positionId = positions.positionId"
                        + " INNER JOIN jobs ON dms.jobId = jobs._id");
                // Grouped by dms._id so each dms row appears once even if the joins return it more
                // than once.
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, "dms._id", null, sortOrder, null, cancellationSignal), DataContract.URI.ALL_DMS_ENTRIES);
            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        // Stays -1 for URI kinds not handled below and is then put into the returned URI.
        long id = -1;
        switch (uri) {
            case DMS_ENTRIES_FOR_JOB:
                // The owner id is written into values before replace so a newly created row
                // carries it.
                values.put("jobId", getIdFromURI());
                // Example: job 12 and dmsId "A" give the match "jobId = ? AND dmsId = ?" with args
                // {"12", "A"}.
                id = replace("dms",
                        "jobId = ? AND dmsId = ?", new String[]{Long.toString(getIdFromURI()), values.getAsString("dmsId")}, values, DataContract.URI.DMS_ENTRIES_FOR_JOB, null);
                break;
            case DMS_ENTRIES_FOR_POSITION:
                values.put("positionId", getUUIDFromURI());
                id = replace("dms",
                        "positionId = ? AND dmsId = ?", new String[]{getUUIDFromURI(), values.getAsString("dmsId")}, values, DataContract.URI.DMS_ENTRIES_FOR_JOB, null);
                break;
            case DMS_ENTRIES_FOR_HISTORY:
                values.put("historyEntryId", getIdFromURI());
                // jobId -1 marks an entry owned by a history entry; the DMS_ENTRY delete checks
                // for this value to pick DMSHistoryFileIPC.
                values.put("jobId", -1);
                id = replace("dms",
                        "historyEntryId = ? AND dmsId = ?", new String[]{Long.toString(getIdFromURI()), values.getAsString("dmsId")},
                        values, DataContract.URI.DMS_ENTRIES_FOR_JOB, null);
                break;
        }
        return DataContract.URI.DMS_ENTRY.toUri(id);
    }

    @Override
    public int update(String predicate, String[] selectionArgs, ContentValues values) {
        switch (uri) {
            case DMS_ENTRY:
                return updateById("dms", "_id", values, DataContract.URI.DMS_ENTRIES_FOR_JOB);
            case DMS_ENTRIES_FOR_POSITION:
                // The caller's predicate is wrapped in parentheses so an OR inside it stays within
                // the positionId restriction. Example: "a = 1 OR b = 2" gives "positionId = 'U'
                // AND (a = 1 OR b = 2)".
                String where = "positionId = '" + getUUIDFromURI() + "'";
                if (predicate != null && !"".equals(predicate)) {
                    where += " AND (" + predicate + ")";
                }
                return getWritableDatabase().update("dms", values, where, selectionArgs);
        }
        // Other URI kinds fall through to the base class.
        return super.update(predicate, selectionArgs, values);
    }

    @Override
    public int delete(String predicate, String[] selectionArgs) {
        switch (uri) {
            case DMS_ENTRIES_FOR_JOB:
                Cursor cur = getReadableDatabase().query("dms", new String[]{"dmsId", "positionId"}, "jobId = ?", new String[]{Long.toString(getIdFromURI())}, null, null, null);
                while (cur.moveToNext()) {
                    FileIPC ipc;
                    // A null positionId means the entry belongs to the job itself, so the
                    // job-scoped FileIPC is used; otherwise the position-scoped one.
                    if (cur.getString(1) == null) {
                        ipc = new DMSFileIPC(getContext(), getIdFromURI());
                    } else {
                        ipc = new DMSPositionFileIPC(getContext(), cur.getString(1));
                    }
                    ipc.unregisterAndDeleteFile(cur.getString(0));
                }

                cur.close();
                // The rows are deleted only after their files, while the file names were still
                // readable.
                return getWritableDatabase().delete("dms", "jobId = " + getIdFromURI(), null);
            case DMS_ENTRY:
                // Column order fixes the indexes used below: 0 jobId, 1 dmsId, 2 historyEntryId.
                cur = queryById("dms", "_id", new String[]{"jobId", "dmsId", "historyEntryId"}, null);
                if (cur.moveToFirst()) {
                    FileIPC ipc;
                    // jobId -1 is what history inserts store, so the file belongs to the history
                    // entry in column 2.
                    if (cur.getLong(0) == -1L) {
                        ipc = new DMSHistoryFileIPC(getContext(), cur.getLong(2));
                    } else {
                        ipc = new DMSFileIPC(getContext(), cur.getLong(0));
                    }
                    ipc.unregisterAndDeleteFile(cur.getString(1));
                }

                cur.close();
                // The row is deleted whether or not the cursor found it.
                return deleteById("dms", "_id", DataContract.URI.DMS_ENTRIES_FOR_JOB);
            case DMS_ENTRIES_FOR_POSITION:
                // One FileIPC serves every entry here, since all share the position from the URI.
                FileIPC ipc = new DMSPositionFileIPC(getContext(), getUUIDFromURI());
                cur = getReadableDatabase().query("dms", new String[]{"dmsId"}, "positionId = ?", new String[]{getUUIDFromURI()}, null, null, null);
                while (cur.moveToNext()) {
                    ipc.unregisterAndDeleteFile(cur.getString(0));
                }
                cur.close();
                return getWritableDatabase().delete("dms", "positionId = ?", new String[]{getUUIDFromURI()});
            case DMS_ENTRIES_FOR_HISTORY:
                ipc = new DMSHistoryFileIPC(getContext(), getIdFromURI());
                cur = getReadableDatabase().query("dms", new String[]{"dmsId"}, "historyEntryId = ?", new String[]{Long.toString(getIdFromURI())}, null, null, null);
                while (cur.moveToNext()) {
                    ipc.unregisterAndDeleteFile(cur.getString(0));
                }
                cur.close();
                return getWritableDatabase().delete("dms", "historyEntryId = " + getIdFromURI(), null);
            case DMS_ENTRIES_FOR_MULTIPLE_POSITIONS:
                // The job restriction is merged into the caller's predicate; the same predicate
                // drives both the read and the delete, so files and rows cover the same entries.
                predicate = extendSelection(predicate, "jobId = " + getIdFromURI());
                cur = getReadableDatabase().query("dms", new String[]{"dmsId", "positionId"}, predicate, selectionArgs, null, null, null);
                while (cur.moveToNext()) {
                    // A new FileIPC per row, because the selected entries can belong to different
                    // positions.
                    ipc = new DMSPositionFileIPC(getContext(), cur.getString(1));
                    ipc.unregisterAndDeleteFile(cur.getString(0));
                }
                cur.close();
                return getWritableDatabase().delete("dms",
                        predicate, selectionArgs);
            default:
                return super.delete(predicate, selectionArgs);
        }
    }
}
