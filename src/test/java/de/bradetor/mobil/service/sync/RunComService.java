package de.bradetor.mobil.service.sync;

import android.os.CancellationSignal;

/**
 * Runs the pending ComService commands as ComServiceWorker does; the test's WorkManager keeps a
 * queued worker waiting for its backoff, which the tests don't sit out.
 */
public final class RunComService {

    private RunComService() {
    }

    public static boolean pendingCommands() {
        return ComService.getInstance().processAction(new CancellationSignal());
    }
}
