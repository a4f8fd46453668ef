/*
 * Loads and saves the ID lookup table and the queue of pending items, typed by DELTA.
 */
package de.bradetor.mobil.service.sync;

import java.util.LinkedList;

public interface PersistanceStrategy<DELTA> {

    LookupTable loadLookupTable();

    LinkedList<QueueItem<DELTA>> loadQueue();

    void saveLookupTable(LookupTable lookupTable);

    void saveQueue(LinkedList<QueueItem<DELTA>> queue);

}
