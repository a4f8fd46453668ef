/*
 * Caches one loaded result and delivers it while started, and it passes replaced, cancelled and
 * post-reset results to clearData. loadInBackground and cancelLoadInBackground share a
 * CancellationSignal under the object lock. A single ForceLoadContentObserver serves every
 * observed URI until reset.
 */
package de.bradetor.mobil.service.ui.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.DataContract;

import java.util.HashSet;
import java.util.Set;

/**
 * Loader base for the screens. Subclasses load their data in loadData, register the content URIs
 * they read with observeURI (a change there reloads), close what they hold in clearData and rewind
 * it in resetData before it is delivered again. Data is only delivered again while isValid.
 */
public abstract class BaseProvider<T> extends AsyncTaskLoader<T> {

    public interface DataLoader<T> {
        void load(T data);
    }

    private T data;
    private CancellationSignal cancellationSignal;
    private final Set<Uri> observedUris = new HashSet<>();
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public BaseProvider(Context context) {
        super(context);
    }

    protected abstract T loadData(CancellationSignal cancellationSignal);

    public abstract void clearData(T data);

    public abstract void resetData(T data);

    protected abstract boolean isValid(T data);

    @Override
    public T loadInBackground() {
        // The cancel check and the creation of the signal happen under the same lock that
        // cancelLoadInBackground takes. A cancel therefore either stops the load before it starts
        // or finds a signal it can cancel.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new CancellationSignal();
        }
        try {
            return loadData(cancellationSignal);
        } finally {
            // The signal is cleared after the load so that a late cancel cannot fire a signal that
            // belongs to a finished load.
            synchronized (this) {
                cancellationSignal = null;
            }
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    /**
     * Runs the loader on the given data; if it fails, whatever it opened so far is cleared before
     * the failure goes on.
     */
    protected T loadOrClear(T data, DataLoader<T> loader) {
        try {
            loader.load(data);
            return data;
        } catch (RuntimeException e) {
            clearData(data);
            throw e;
        }
    }

    protected void observeURI(DataContract.URI uri) {
        observeURI(uri.toUri());
    }

    protected void observeURI(Uri uri) {
        synchronized (observedUris) {
            // Set.add returns false for a URI that is already observed, so each URI is registered
            // only once. Passing true includes descendant URIs.
            if (observedUris.add(uri)) {
                getContext().getContentResolver().registerContentObserver(uri, true, observer);
            }
        }
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void deliverResult(T newData) {
        // After reset nothing keeps the result, so it is released at once.
        if (isReset()) {
            if (newData != null) {
                clearData(newData);
            }
            return;
        }
        T oldData = data;
        data = newData;
        if (isStarted()) {
            super.deliverResult(newData);
        }
        // The previous result is released only after the new one was handed on. It is skipped when
        // the same object is delivered again, as onStartLoading does.
        if (oldData != null && oldData != newData) {
            clearData(oldData);
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached, still valid result is shown at once. A reload may still follow below if the
        // content changed in the meantime.
        if (data != null && isValid(data)) {
            resetData(data);
            deliverResult(data);
        }
        if (takeContentChanged() || data == null || !isValid(data)) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(T canceledData) {
        // The cached result is never cleared here, only a result that was loaded and then dropped.
        if (canceledData != null && canceledData != data) {
            clearData(canceledData);
        }
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (data != null) {
            clearData(data);
            data = null;
        }
        synchronized (observedUris) {
            // All URIs share one observer, so a single unregister removes every registration.
            if (!observedUris.isEmpty()) {
                getContext().getContentResolver().unregisterContentObserver(observer);
                observedUris.clear();
            }
        }
    }
}
