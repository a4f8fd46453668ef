/*
 * A background loader that yields an info record's content id once that content is available
 * locally. The constructor synchronously queries the info row and reads its content id. On start,
 * the id is delivered at once if InfoFileIPC reports the file exists. Otherwise a background load
 * asks the operator to download the content, then delivers the id on success or null on failure or
 * cancellation.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.wrapper.InfoWrapper;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

class ContentLoader extends AsyncTaskLoader<String> {
    private final String contentUUID;
    private long _id;
    /**
     * Volatile because onCanceled sets it on the main thread while loadInBackground reads it on a
     * worker thread.
     */
    private volatile boolean killed;

    public ContentLoader(Context context, final long infoId) {
        super(context);
        Cursor cursor = InfoWrapper.prepareSingleElementQuery(context, infoId).toCursor();
        cursor.moveToFirst();
        InfoWrapper infoWrapper = new InfoWrapper(cursor);
        _id = infoId;
        contentUUID = infoWrapper.getContentId();
        cursor.close();
        killed = false;
    }

    @Override
    public void onCanceled(String data) {
        super.onCanceled(data);
        killed = true;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Reset so that a load started after a cancellation can download again.
        killed = false;
        if (new InfoFileIPC(getContext()).exists(contentUUID)) {
            deliverResult(contentUUID);
        } else {
            forceLoad();
        }
    }

    @Nullable
    @Override
    public String loadInBackground() {
        final ComServiceOperator operator = OperatorProvider.getOperator();
        // A cancellation that arrives before this check skips the download and returns null.
        return !killed && operator.downloadInfoContent(_id) ? contentUUID : null;
    }
}
