/*
 * Loads one job's data for the note screen in the background: the base class loads the job, and
 * this class adds a cursor over the job's documents and a cursor over the stored WORK texts. Both
 * URIs are observed so that changes cause a reload. Cursor ownership stays with the data object,
 * which closes both cursors when cleared and rewinds them when reset.
 */
package de.bradetor.mobil.service.ui.jobs.notes;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class NoteProvider extends SingleJobProvider<NoteProvider.NoteData> {

    public NoteProvider(Context context, long jobId) {
        super(context, jobId);
    }

    @Override
    protected NoteData createData() {
        return new NoteData();
    }

    @Override
    protected NoteData loadData(NoteData data, CancellationSignal cancellationSignal) {
        // Without a job, both cursors stay null, which makes isValid reject the data.
        if (data.job != null) {
            //get cursor for all document entries placed below this jobs
            data.documentCursor = DocumentWrapper.prepareQuery(getContext(), jobId).toCursor(cancellationSignal);
            //lifecycle for this cursor is bound to the data-object
            observeURI(DataContract.URI.DOCUMENTS.toUri(jobId));

            // Unlike the document query, this query does not receive the cancellation signal.
            data.textCursor = TextWrapper.prepareQuery(getContext(), DataContract.Text.Type.WORK).toCursor();
            observeURI(DataContract.URI.TEXTS);
        }
        return data;
    }

    @Override
    public void clearData(NoteData data) {
        super.clearData(data);
        closeCursor(data.documentCursor);
        closeCursor(data.textCursor);
    }

    @Override
    public void resetData(NoteData data) {
        super.resetData(data);
        if (data.documentCursor != null) {
            // Rewinding to -1 lets consumers start again with moveToFirst or moveToNext on reused
            // data.
            data.documentCursor.moveToPosition(-1);
        }
        if (data.textCursor != null) {
            data.textCursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(NoteData data) {
        // Valid only when both cursors are present and open and the base class also accepts the
        // data.
        return (data.documentCursor != null && !data.documentCursor.isClosed()) &&
                (data.textCursor != null && !data.textCursor.isClosed()) &&
                super.isValid(data);
    }

    /**
     * Inner (non-static) class, so each instance belongs to a provider; the cursors are read
     * directly by the fragment.
     */
    public class NoteData extends SingleJobProvider.JobData {
        public Cursor documentCursor;
        public Cursor textCursor;
    }
}
