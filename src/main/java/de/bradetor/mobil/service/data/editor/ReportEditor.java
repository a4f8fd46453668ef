/*
 * Accumulates the column values of one report row and inserts prepared copies of them in bulk.
 * Editors come only from the package-private create, which targets the job's reports URI with an
 * INSERT. Setters chain and write into the inherited values. setType also records whether the
 * report is unbound, and bulkInsert uses that flag to choose between the unbound reports URI and
 * the job's reports URI.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;

import java.util.Date;

public class ReportEditor extends Editor {

    /**
     * This stays false unless setType sees SPECIAL, WORK_START or WORK_END.
     */
    private boolean unboundReport;

    private ReportEditor(Context ctx, Uri uri, Type type) {
        super(ctx, uri, type);
    }

    static ReportEditor create(Context ctx, long jobId) {
        return new ReportEditor(ctx, DataContract.URI.REPORTS.toUri(jobId), Type.INSERT);
    }

    public ReportEditor setText(String text) {
        values.put("text", text);
        return this;
    }

    public ReportEditor setStockText(long stockTextId) {
        // This copies the stored text into "text" and also keeps its id in "textId", replacing any
        // text set earlier.
        Cursor c = TextWrapper.prepareSingleElementQuery(ctx, stockTextId).toCursor();
        TextWrapper textWrapper = new TextWrapper(c);
        c.moveToFirst();
        setText(textWrapper.getText());
        values.put("textId", stockTextId);
        c.close();
        return this;
    }

    public ReportEditor setType(DataContract.Report.Type type) {
        values.put("type", type.toId());

        // The job lifecycle types stay bound to the job's reports. The work and special types
        // become unbound. A type not listed leaves the flag unchanged.
        switch (type) {
            case JOB_START:
            case JOB_END:
            case JOB_PAUSE:
            case JOB_UNPAUSE:
            case JOB_DRIVE:
            case JOB_CANCELED:
            case JOB_REJECTED:
                this.unboundReport = false;
                break;
            case SPECIAL:
            case WORK_START:
            case WORK_END:
                this.unboundReport = true;
                break;
        }

        return this;
    }

    public ReportEditor setTimestamp(Date timestamp) {
        return setTimestamp(timestamp.getTime());
    }

    public ReportEditor setTimestamp(long timestampInMillis) {
        // The value is stored in whole seconds; integer division truncates, so 12345 ms becomes
        // 12.
        values.put("timestamp", timestampInMillis / 1000L);
        return this;
    }

    public ReportEditor setTechnicianId(long technicianId) {
        values.put("technicianId", technicianId);
        return this;
    }

    public ReportEditor setDriverId(long driverId) {
        values.put("driverId", driverId);
        return this;
    }

    public ContentValues cloneValues() {
        // The copy lets the caller keep changing this editor without altering values it has
        // already handed out.
        return new ContentValues(values);
    }

    static void bulkInsert(Context ctx, long jobId, ContentValues[] cvs, boolean unboundReport) {
        // For unbound reports, jobId is not used to build the URI.
        Uri uri = unboundReport ? DataContract.URI.REPORTS_UNBOUND.toUri() : DataContract.URI.REPORTS.toUri(jobId);
        ctx.getContentResolver().bulkInsert(uri, cvs);
    }

    boolean isUnboundReport(){
        return unboundReport;
    }
}
