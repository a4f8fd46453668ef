/*
 * Resolves a document row by its database id to a content uuid and delivers that uuid once the
 * content file is present locally. onStartLoading reads the row, picks the job or history file
 * store, and delivers immediately when the file already exists. Otherwise it starts
 * loadInBackground, which asks the com-service operator to download the content. A null result
 * means the download failed or the load was canceled.
 */
package de.bradetor.mobil.service.ui.documents;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;
import de.bradetor.mobil.service.util.fileIpc.IdBasedDMSFileIPC;

/**
 * This loader reads the dms content by id either on the job or on the jobs history.
 * If the content file already exists locally, it is delivered without downloading.
 */
public class DocumentsLoader extends AsyncTaskLoader<String> {
    private final long _id;
    private boolean isHistoryEntry;
    private String uuid;
    /**
     * Set by onCanceled and read in loadInBackground, so a canceled load skips the download call.
     */
    private boolean killed;

    public DocumentsLoader(Context context, long _id, boolean isHistoryEntry) {
        super(context);
        this._id = _id;
        this.uuid = "";
        this.killed = false;

        this.isHistoryEntry = isHistoryEntry;
    }

    @Override
    public void onCanceled(String data) {
        super.onCanceled(data);
        killed = true;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        IdBasedDMSFileIPC ipc;
        // Reads the single DMS row for _id. The cursor is closed once the content id and store ids
        // have been copied out.
        Cursor c = DMSWrapper.prepareSingleElementQuery(getContext(), _id).toCursor();
        c.moveToFirst();
        DMSWrapper dms = new DMSWrapper(c);
        uuid = dms.getContentId();
        // Example: with isHistoryEntry true, files are checked in the store for the row's history
        // entry id; with false, they are checked in the store for its job id.
        if (isHistoryEntry) {
            ipc = new DMSHistoryFileIPC(getContext(), dms.getHistoryEntryId());
        } else {
            ipc = new DMSFileIPC(getContext(), dms.getJobId());
        }
        c.close();

        // Content already on disk is delivered on the calling thread, and no background work is
        // started.
        if (ipc.exists(uuid)) {
            deliverResult(uuid);
            return;
        }
        // Cleared before forcing a new load so an earlier cancel does not suppress this download.
        killed = false;
        forceLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    public String loadInBackground() {
        ComServiceOperator com = OperatorProvider.getOperator();
        // Returns the uuid only if the loader was not canceled and the download reported success.
        return !killed && com.downloadDMSContent(_id, isHistoryEntry, false) ? uuid : null;
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
    }
}
