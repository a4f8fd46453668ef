package de.bradetor.mobil.service.util.loaders;

/**
 * Methods to connect and disconnect the basin
 * In a private implementation of the interface both methods could be private and the if the basin implements
 * a marker interface, the system could automatically handle the loading and the unloading
 */
public interface PipeOutlet<T> {
    /**
     * Connect the basin to the pipe.
     * If repeatLastMessage is set, the last cached message is sent to the basin again.
     * @param basin to connect
     * @param repeatLastMessage whether the last cached message should be delivered
     */
    void connect(Basin<T> basin, boolean repeatLastMessage);

    /**
     * Disconnect the basin from the pipe
     */
    void disconnect();
}
