package de.bradetor.mobil.service.sync;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * A request the app enqueued with WorkManager, for workers whose run under Robolectric cannot come
 * (a delay of hours, a content change only the system's job scheduler reports): the test runs the
 * worker with what WorkManager would hand it.
 */
final class EnqueuedWork {

    private EnqueuedWork() {
    }

    /** the request enqueued under the unique name that waits to run */
    static WorkSpec waiting(Context context, String name) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        for (WorkInfo info : workManager.getWorkInfosForUniqueWork(name).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                // WorkManager's database is not read on the main thread
                return CompletableFuture.supplyAsync(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
            }
        }
        throw new AssertionError("nothing enqueued as " + name);
    }

    /** what WorkManager hands the worker of the request when it runs it */
    static WorkerParameters parameters(Context context, WorkSpec work) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        return new WorkerParameters(UUID.fromString(work.id), work.input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, 0, workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(), null, null);
    }
}
