/*
 * Maps technician URIs onto the technicians table and onto jobs_technicians_map, which links
 * technician server ids to jobs. A bulk insert on TECHNICIANS acts as a full list sync: each row
 * is upserted by serverId, and every technician whose row id was not returned is then deleted.
 * Per-job inserts and deletes act on the map table and notify JOBS, because job listings depend on
 * it. The replace override matches the technician with local id 1 by _id instead of serverId.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.util.IdUtilKt;

import java.util.LinkedList;

public class TechnicianHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case TECHNICIANS:
                return withNotifyURI(
                        getReadableDatabase().query(
                                "technicians", projection, selection, selectionArgs, null, null, sortOrder),
                        DataContract.URI.TECHNICIANS
                );
            case TECHNICIAN:
                return queryById("technicians", "_id", projection, cancellationSignal);
            // The join is made on serverId, and the URI id is not applied here, so the caller's
            // selection must restrict the job. The cursor gets no notify URI.
            case TECHNICIANS_FOR_JOB:
                queryHelper.setTables(
                        "technicians INNER JOIN jobs_technicians_map ON " +
                        "jobs_technicians_map.technicianServerId = technicians.serverId"
                );
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Any other URI yields null.
        return null;
    }

    @Override
    public int bulkInsert(ContentValues[] values) {
        int ctr = 0;
        switch (uri) {
            case TECHNICIANS:
                // id to compare to
                LinkedList<Long> ids = new LinkedList<>();

                for (ContentValues template : values) {
                    // No notify URI is passed for each row, so a single TECHNICIANS notification
                    // goes out after the stale rows are removed.
                    long id = replace("technicians", "serverId", template, null);
                    ctr++;

                    ids.add(id);
                }
                // delete technicians which are not included in the DB anymore
                getWritableDatabase().delete("technicians", IdUtilKt.asWhereIdNotIn(ids), null);
                notify(DataContract.URI.TECHNICIANS);
                return ctr;
            case TECHNICIANS_PER_JOB:
                for (ContentValues template : values) {
                    // The job id from the URI overrides any jobId in the row.
                    template.put("jobId", getIdFromURI());
                    getWritableDatabase().insert("jobs_technicians_map", null, template);
                }
                notify(DataContract.URI.JOBS);
                return values.length;
        }


        return super.bulkInsert(values);
    }

    @Override
    public Uri insert(ContentValues values) {
        switch (uri) {
            case TECHNICIANS:
                // A single insert upserts by serverId and notifies TECHNICIANS itself.
                long result = replace("technicians", "serverId", values, DataContract.URI.TECHNICIANS);
                return DataContract.URI.TECHNICIAN.toUri(result);
            case TECHNICIANS_PER_JOB:
                    // map between technician server id and job
                    values.put("jobId", getIdFromURI());
                    result = getWritableDatabase().insert("jobs_technicians_map", null, values);
                    notify(DataContract.URI.JOBS);
                    // The returned URI carries the new map row id, not a technician id.
                    return DataContract.URI.TECHNICIANS.toUri(result);
        }

        return super.insert(values);
    }

    @Override
    protected long replace(String tableName, String conflictsWith, ContentValues values, DataContract.URI notifyUri) {
        // the technician with id 1 is matched by its local id instead of the given column
        if (values.containsKey("_id") && values.getAsLong("_id") == 1) {
            // For example, values {_id: 1, serverId: 7} are matched on _id = 1, while any other
            // row is matched on the column passed in.
            return super.replace(tableName, "_id", values, notifyUri);
        }

        return super.replace(tableName, conflictsWith, values, notifyUri);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        switch (uri) {
            case TECHNICIAN:
                return updateById("technicians", "_id", values, DataContract.URI.TECHNICIANS);
        }

        return super.update(selection, selectionArgs, values);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch (uri) {
            case TECHNICIANS:
                // The caller's selection is used as given, and the notification is sent only when
                // rows were actually removed.
                int count = getWritableDatabase().delete("technicians", selection, selectionArgs);
                if (count > 0) {
                    notify(DataContract.URI.TECHNICIANS);
                }
                return count;
            case TECHNICIAN:
                return deleteById("technicians", "_id", DataContract.URI.TECHNICIANS);
            case TECHNICIANS_PER_JOB:
                // All mappings of the job given in the URI are removed, and the caller's selection
                // is ignored.
                count = getWritableDatabase().delete("jobs_technicians_map",
                        "jobId = " + getIdFromURI(), null);
                if (count > 0) {
                    notify(DataContract.URI.JOBS);
                }
                return count;
        }

        return super.delete(selection, selectionArgs);
    }
}
