package de.bradetor.mobil.service.util.loaders;

/**
 * A basin is the class end point for the pipe
 * It receives the message send through the pipe.
 *
 * @param <T> any type, String, bundle etc.
 */
public interface Basin<T> {
    /**
     * When delivered through Pipe, this runs on the main looper thread, after send has returned.
     */
    void receive(T message);
}
