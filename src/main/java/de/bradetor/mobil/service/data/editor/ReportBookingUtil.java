/*
 * Builds one report row per technician for a job and bulk inserts all of them in a single call
 * through ReportEditor. The short overloads fill in the default technician list from
 * getTechnicianIds and the current time, then defer to the full overloads. Those configure a
 * single shared editor with type, text or stock text and timestamp, and hand it to create. create
 * copies the editor's values once per technician, so every row carries the same content and
 * differs only in technicianId.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.util.DriverUtil;

public class ReportBookingUtil {

    private Context ctx;
    private long jobId;
    private DriverUtil driverUtil;

    public ReportBookingUtil(Context ctx, long jobId) {
        this.ctx = ctx;
        this.jobId = jobId;
        driverUtil = new DriverUtil(ctx);
    }

    public void addNewReport(DataContract.Report.Type type) {
        // The time is passed in milliseconds; ReportEditor.setTimestamp converts it to seconds
        // before storing.
        addNewReport(getTechnicianIds(), type, System.currentTimeMillis());
    }

    public void addNewReport(long[] technicianIds, DataContract.Report.Type type, long timestampInMillis) {
        create(newEditor(type).setTimestamp(timestampInMillis), technicianIds);
    }


    public void addNewReport(DataContract.Report.Type type, String text) {
        addNewReport(getTechnicianIds(), type, text, System.currentTimeMillis());
    }

    public void addNewReport(long[] technicianIds, DataContract.Report.Type type, String text, long timestampInMillis) {
        create(newEditor(type).setText(text).setTimestamp(timestampInMillis), technicianIds);
    }

    public void addNewReport(DataContract.Report.Type type, long stockTextId) {
        addNewReport(getTechnicianIds(), type, stockTextId, System.currentTimeMillis());
    }

    public void addNewReport(long[] technicianIds, DataContract.Report.Type type, long stockTextId, long timestampInMillis) {
        // setStockText reads the stock text from the database, so this overload performs a query
        // before any insert happens.
        create(newEditor(type).setStockText(stockTextId).setTimestamp(timestampInMillis), technicianIds);
    }

    private ReportEditor newEditor(DataContract.Report.Type type) {
        return ReportEditor.create(ctx, jobId).setType(type);
    }

    private void create(ReportEditor editor, long[] technicianIds) {
        ContentValues[] cvs = new ContentValues[technicianIds.length];
        // If the selected driver is among the ids, driverId is set on the shared editor before any
        // copy is taken. It therefore appears in every row, not only the driver's. For example,
        // ids {1, 5, 7} with driver 5 give three rows that all have driverId 5. If the driver is
        // absent, no driverId key is set at all.
        long driverId = driverUtil.getSelectedDriverId();

        for (long technicianId : technicianIds) {
            if (technicianId == driverId) {
                editor.setDriverId(driverId);
                break;
            }
        }

        int i = 0;
        for (long technicianId : technicianIds) {
            // cloneValues takes a snapshot, so the next setTechnicianId on the shared editor does
            // not overwrite rows already stored in cvs.
            cvs[i++] = editor.setTechnicianId(technicianId).cloneValues();
        }

        // setType decided the unbound flag, and that flag picks the target URI for the whole
        // batch.
        ReportEditor.bulkInsert(ctx, jobId, cvs, editor.isUnboundReport());
    }

    private long[] getTechnicianIds() {
        QueryBuilder builder = TechnicianWrapper.prepareQuery(ctx);

        // Technician 1 is excluded here because it is always placed in slot 0 by hand, which
        // prevents it from being booked twice.
        Cursor c = builder.select("_id")
                .where("isAttendant = 1 AND isAllowedToAttend = 1 AND _id != 1")
                .toCursor();

        // technician 1 is always booked first, followed by all attending technicians
        long[] ids = new long[c.getCount() + 1];
        // The array is one longer than the cursor. For example, a cursor returning 4 and 9 yields
        // {1, 4, 9}.
        ids[0] = 1L;

        for (int i = 1; c.moveToNext(); i++) {
            ids[i] = c.getLong(0);
        }
        c.close();

        return ids;
    }

}
