/*
 * Loads only the job's filtered reports for screens that need just the latest report, reusing
 * SingleJobProvider for the job record. It keeps one report cursor, exposes its last row as
 * lastReport, observes the report URIs, and is valid only while that cursor is open.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class DetailReportProvider extends SingleJobProvider<DetailReportProvider.DetailReportData> {

    public DetailReportProvider(Context context, long jobId) {
        super(context, jobId);
    }

    @Override
    protected DetailReportData createData() {
        return new DetailReportData();
    }

    @Override
    protected DetailReportData loadData(DetailReportData data, CancellationSignal signal) {

        // With no job the cursor stays null, so isValid is false.
        if(data.job != null) {
            // Only reports with technicianId 1 and not obsolete are included, so this yields the
            // same lastReport as DetailProvider. A new report notifies the bare reports URI.
            data.setReportCursor(ReportWrapper.prepareQuery(getContext(), jobId).where("technicianId = 1 AND isObsolete = 0").toCursor(signal));
            observeURI(DataContract.URI.REPORTS.toUri(jobId));
            observeURI(DataContract.URI.REPORTS);
        }

        return data;
    }

    @Override
    public void clearData(DetailReportData data) {
        super.clearData(data);
        // Closes the one cursor this class opened, after the base class has cleared its part.
        closeCursor(data.reportCursor);
    }

    @Override
    public void resetData(DetailReportData data) {
        super.resetData(data);
        // Unlike DetailProvider, this calls setReportCursor even when the cursor is null, which
        // then just sets lastReport to null.
        data.setReportCursor(data.reportCursor);
    }

    /**
     * The cursor must exist and be open before the base class is asked.
     */
    @Override
    protected boolean isValid(DetailReportData data) {
        return data.reportCursor != null && !data.reportCursor.isClosed() && super.isValid(data);
    }

    public static class DetailReportData extends SingleJobProvider.JobData {
        public ReportWrapper lastReport;
        public Cursor reportCursor;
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
