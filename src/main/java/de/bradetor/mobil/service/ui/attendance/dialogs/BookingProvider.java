/*
 * Loads in the background the four cursors a booking dialog needs: selectable technicians, the
 * booking actions for one job, report texts and unbound texts. loadData registers the technician
 * and text URIs with observeURI, then fills a new BookingData through loadOrClear. The
 * unbound-text cursor is queried once. It is stored, and its row count also decides whether the
 * special-booking action is offered. clearData hands every cursor to closeCursor, resetData
 * rewinds them, and isValid accepts a BookingData only when all four are present and open.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class BookingProvider extends BaseProvider<BookingProvider.BookingData> {

    private final QueryBuilder technicianBuilder;
    /**
     * Job whose actions are listed; -1 means no job and yields an empty action cursor.
     */
    private final long jobId;

    public BookingProvider(Context context, QueryBuilder technicianBuilder, long jobId) {
        super(context);
        this.technicianBuilder = technicianBuilder;
        this.jobId = jobId;
    }

    @Override
    protected BookingData loadData(CancellationSignal cancellationSignal) {
        observeURI(DataContract.URI.TECHNICIANS);
        observeURI(DataContract.URI.TEXTS);

        return loadOrClear(
                new BookingData(),
                data -> {
                    // Queried first because buildJobActionCursor reads its row count, and the same
                    // cursor is kept as specialReportCursor instead of being queried a second
                    // time.
                    Cursor specialText = TextWrapper.prepareQuery(getContext(), DataContract.Text.Type.UNBOUND).toCursor(cancellationSignal);
                    data.technicianCursor = technicianBuilder.toCursor(cancellationSignal);
                    data.specialReportCursor = specialText;
                    data.jobReportCursor = TextWrapper.prepareQuery(getContext(), DataContract.Text.Type.REPORT).toCursor(cancellationSignal);
                    data.jobActionCursor = buildJobActionCursor(specialText, cancellationSignal);
        });
    }

    /**
     * Builds an in-memory _id/text cursor where each _id is a Report.Type id, so a selected row id
     * can be turned back into a booking type. For an active job with three unbound texts the
     * result has five rows: start, drive, pause, unpause, special. For an inactive job with no
     * unbound texts it has only start and drive. A job that is not found, or jobId -1, gives zero
     * rows.
     */
    private Cursor buildJobActionCursor(Cursor unboundCount, CancellationSignal signal) {
        final MatrixCursor result = new MatrixCursor(new String[]{"_id", "text"}, 4);
        if (jobId != -1) {
            Cursor job = JobWrapper.prepareQuery(getContext(), jobId).toCursor(signal);
            // The job cursor is closed on both paths; unboundCount belongs to the caller and stays
            // open because it is returned as specialReportCursor.
            if (!job.moveToFirst()) {
                job.close();
                return result;
            }

            try {
                JobWrapper jobWrapper = new JobWrapper(job);

                result.addRow(new Object[]{DataContract.Report.Type.JOB_START.toId(), "Arbeit beginnen"});
                result.addRow(new Object[]{DataContract.Report.Type.JOB_DRIVE.toId(), "Einsatzort anfahren"});
                // Pause and unpause are offered only while the job is ACTIVE, and always as a
                // pair.
                if (jobWrapper.getState() == DataContract.Job.State.ACTIVE) {
                    result.addRow(new Object[]{DataContract.Report.Type.JOB_PAUSE.toId(), "Arbeit pausieren"});
                    result.addRow(new Object[]{DataContract.Report.Type.JOB_UNPAUSE.toId(), "Arbeit wiederaufnehmen"});
                }
                // The special action appears only when at least one unbound text exists to pick
                // from.
                if (unboundCount.getCount() > 0) {
                    result.addRow(new Object[]{DataContract.Report.Type.SPECIAL.toId(), "Auftragsunabh\u00e4ngige Sonderbuchung"});
                }
            } finally {
                job.close();
            }
        }
        return result;
    }

    @Override
    public void clearData(BookingData data) {
        if (data != null) {
            closeCursor(data.technicianCursor);
            closeCursor(data.jobActionCursor);
            closeCursor(data.jobReportCursor);
            closeCursor(data.specialReportCursor);
        }
    }

    @Override
    public void resetData(BookingData data) {
        // Position -1 lies before the first row, so readers that iterate with moveToNext start
        // again from the top; null data or null cursors are skipped.
        if (data != null) {
            if (data.technicianCursor != null)
                data.technicianCursor.moveToPosition(-1);

            if (data.jobActionCursor != null)
                data.jobActionCursor.moveToPosition(-1);

            if (data.jobReportCursor != null)
                data.jobReportCursor.moveToPosition(-1);

            if (data.specialReportCursor != null)
                data.specialReportCursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(BookingData data) {
        return (data.technicianCursor != null && !data.technicianCursor.isClosed() &&
                data.jobActionCursor != null && !data.jobActionCursor.isClosed() &&
                data.jobReportCursor != null && !data.jobReportCursor.isClosed() &&
                data.specialReportCursor != null && !data.specialReportCursor.isClosed());
    }

    /**
     * Holder for the four cursors; the fields are set only inside loadData and read through the
     * getters.
     */
    public static class BookingData {
        private Cursor technicianCursor;
        private Cursor jobActionCursor;
        private Cursor jobReportCursor;
        private Cursor specialReportCursor;

        public Cursor getTechnicianCursor () {return technicianCursor;}

        public Cursor getJobActionCursor() {
            return jobActionCursor;
        }

        public Cursor getJobReportCursor() {
            return jobReportCursor;
        }

        public Cursor getSpecialReportCursor() {
            return specialReportCursor;
        }
    }
}
