package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

/**
 * Loader base that hands its subclasses the current sync operator as {@code cso} and keeps the last
 * delivered result, so it can be read again through {@link #getResult()} and is delivered at once
 * when the loader is started again.
 */
public abstract class BaseAsyncTaskLoader<T> extends AsyncTaskLoader<T> {

    protected final ComServiceOperator cso;

    private T result;

    public BaseAsyncTaskLoader(Context context) {
        super(context);
        this.cso = OperatorProvider.getOperator();
    }

    @Override
    protected void onStartLoading() {
        // A kept result is handed out again; without one (or after a content change) a load starts.
        if (result != null) {
            deliverResult(result);
        }
        if (result == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

    public T getResult() {
        return result;
    }
}
