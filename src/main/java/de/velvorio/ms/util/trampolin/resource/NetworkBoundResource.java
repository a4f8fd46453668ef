/*
 * Publishes one LiveData of Resource states. It starts as loading, reads local data first and,
 * when the subclass asks, runs a network call whose result is saved and then read again from the
 * database. The database LiveData is detached and re-added with a new observer at each stage, so
 * every emission is labelled loading, success or error. saveCallResult runs on the computation
 * scheduler, while every mediator change runs on the main thread.
 */
package de.velvorio.ms.util.trampolin.resource;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.velvorio.ms.util.trampolin.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private LiveData<ResultType> dbSource;

    @MainThread
    public NetworkBoundResource() {
        result.setValue(Resource.loading(null));
        dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // Removing before any re-add is required, because MediatorLiveData rejects adding the
            // same source again with a different observer.
            result.removeSource(dbSource);
            if (shouldFetchFromNetwork(data)) {
                fetchFromNetwork();
            } else {
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // Drops an update equal to the current value, so repeated database emissions do not notify
        // observers again.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork() {
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        createCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> result.removeSource(dbSource))
                .observeOn(Schedulers.computation())
                .doOnNext(NetworkBoundResource.this::saveCallResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    dbSource = loadFromDb();
                    result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
                }, error -> {
                    // After a failure the current database source is observed again, so the error
                    // state carries the most recent local data.
                    result.addSource(dbSource, newData -> setValue(onFetchFailed(error, newData)));
                });
    }

    protected Resource<ResultType> onFetchFailed(Throwable error, ResultType newData) {
        // An IOException, for example a dropped connection, maps to NETWORK; any other throwable
        // maps to UNEXPECTED.
        return Resource.error(error instanceof IOException ? ErrorKind.NETWORK : ErrorKind.UNEXPECTED, error.getMessage(), newData);
    }

    public void requestNetworkRefresh(boolean forceNetworkRequest) {
        if (forceNetworkRequest || shouldFetchFromNetwork(result.getValue().data)) {
            result.removeSource(dbSource);
            fetchFromNetwork();
        }
    }

    public LiveData<Resource<ResultType>> getLiveData() {
        return result;
    }

    @WorkerThread
    protected abstract void saveCallResult(RequestType item);

    @MainThread
    protected abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract Observable<RequestType> createCall();
}
