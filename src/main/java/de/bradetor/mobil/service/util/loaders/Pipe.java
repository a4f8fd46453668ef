package de.bradetor.mobil.service.util.loaders;

import android.os.Handler;
import android.os.Looper;

/**
 * The pipe is one time connecting entity between a producing and receiving class.
 * If the pipe is disconnected the message is stored in the pipe and will be available,
 * the next time the pipe is connected again.
 *
 * @param <T> any type, String, bundle etc.
 */
public class Pipe<T> implements PipeOutlet<T> {
    private Basin<T> basin;
    private Handler handler;
    private T lastMessage;

    /**
     * Send a message to the basin.
     * If the pipe is disconnected, the message will be cached and
     * send when the pipe is connected again
     * If the pipe is connected the message is send immediately
     * @param message the message to send
     */
    public synchronized void send(final T message) {
        if (basin != null) {
            // Delivery is posted, not direct. The lambda reads the basin field when it runs, not
            // when it was posted.
            handler.post(() -> basin.receive(message));
        }
        // The message is cached even when it was delivered, so a later connect with
        // repeatLastMessage sends it again.
        this.lastMessage = message;
    }

    /**
     * Connect the basin to the pipe.
     * If repeatLastMessage is set, the last cached message is sent to the basin again.
     * @param basin to connect
     * @param repeatLastMessage whether the last cached message should be delivered
     */
    @Override
    public synchronized void connect(Basin<T> basin, boolean repeatLastMessage) {
        // A handler exists whenever basin is set, which send relies on. disconnect clears both
        // together.
        handler = new Handler(Looper.getMainLooper());
        this.basin = basin;
        if (repeatLastMessage && this.lastMessage != null) {
            // The nested synchronized send does not block, because Java monitors are reentrant.
            send(lastMessage);
        }
    }

    /**
     * Disconnect the basin from the pipe
     */
    @Override
    public synchronized void disconnect() {
        if (handler != null) {
            // Drops deliveries that are posted but not yet run, so a disconnected basin receives
            // nothing further.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        this.basin = null;
    }
}
