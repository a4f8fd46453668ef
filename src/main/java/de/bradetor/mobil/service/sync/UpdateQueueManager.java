package de.bradetor.mobil.service.sync;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * This class manages the persisted queue of pending changes (deltas)
 *
 * @param <DELTA> class of pending changes (deltas)
 */
public class UpdateQueueManager<DELTA> {

    /**
     * Strategy that is used to persist data
     */
    private PersistanceStrategy<DELTA> persistanceStrategy;

    /**
     * Queue of changes
     */
    private final LinkedList<QueueItem<DELTA>> queue;

    /**
     * This helps to cross-lookup between client ids and server ids
     */
    private LookupTable lookup;

    /**
     * Creates a new {@link UpdateQueueManager}
     *
     * @param context    the context
     * @param deltaClass class of deltas
     */
    public UpdateQueueManager(Context context, Class<DELTA> deltaClass) {
        // The queue and lookup table are restored here, so pending changes outlive the process. On
        // first use both come back empty, not null.
        this.persistanceStrategy = new SharedPrefsPersistanceStrategy<>(context, deltaClass);
        queue = persistanceStrategy.loadQueue();
        lookup = persistanceStrategy.loadLookupTable();
    }

    /**
     * Adds a change to delete or update existing object
     *
     * @param serverId the server id of intended object
     * @param delta    change
     * @return assigned queue id for this change
     */
    public synchronized String addEdit(String serverId, DELTA delta) {
        // Reusing the queue id already linked to this server id lets repeated edits of one object
        // share an id, so they collapse in getAllChanges.
        String queueId = lookup.getQueueId(serverId);
        if (queueId == null) {
            queueId = UUID.randomUUID().toString();
        }
        enqueue(queueId, delta);
        // enqueue has already saved the queue. Only the lookup table still needs saving.
        lookup.link(queueId, serverId);
        persistanceStrategy.saveLookupTable(lookup);
        return queueId;
    }

    /**
     * Adds a change to add a new object
     *
     * @param delta change
     * @return assigned queue id for this change
     */
    public synchronized String addNew(DELTA delta) {
        // A new object has no server id yet. The caller keeps this id and links it later through
        // setServerId.
        String queueId = UUID.randomUUID().toString();
        enqueue(queueId, delta);
        return queueId;
    }

    /**
     * Adds a change to add a new object
     *
     * @param queueId queue assigned id for an intended delta
     * @param delta   a change
     */
    public synchronized void addNew(String queueId, DELTA delta) {
        // The caller supplies the id, so further changes to an object created earlier can share
        // its queue id.
        enqueue(queueId, delta);
    }

    /**
     * Adds a change to the queue
     *
     * @param queueId queue assigned id for an intended delta
     * @param delta   a change
     */
    private void enqueue(String queueId, DELTA delta) {
        QueueItem<DELTA> queueItem = new QueueItem<>(queueId, delta);
        queue.addLast(queueItem);
        // The whole queue is serialized again on every change.
        persistanceStrategy.saveQueue(queue);
    }

    /**
     * Walks from the end, so the newest delta for the object is returned. Returns null if the
     * server id is unlinked or has no pending change.
     */
    public synchronized DELTA getDeltaForServerId(String serverId) {
        String queueId = lookup.getQueueId(serverId);
        Iterator<QueueItem<DELTA>> iterator = queue.descendingIterator();
        while (iterator.hasNext()) {
            QueueItem<DELTA> q = iterator.next();
            if (q.queueId.equals(queueId)) {
                return q.delta;
            }
        }
        return null;
    }

    /**
     * Gets the server-side id of object, previously linked to the passed queue id
     *
     * @param queueId the queue-assigned id
     * @return server-side id of passed delta
     */
    public synchronized String getServerId(String queueId) {
        return lookup.getServerId(queueId);
    }

    /**
     * Sets server id, i.e. links the queue-assigned id to the server-side id
     *
     * @param queueId  queue-assigned id
     * @param serverId server-assigned id
     */
    public synchronized void setServerId(String queueId, String serverId) {
        // Unlike addEdit, this does not save the lookup table. The link reaches storage only with
        // the next saveLookupTable call.
        lookup.link(queueId, serverId);
    }

    /**
     * Returns list of all changes without applied any filters
     *
     * @return list of all changes without filters
     */
    public synchronized List<QueueItem<DELTA>> getAllChanges() {
        return getAllChanges(null);
    }

    /**
     * Returns list of all changes with distinct intended objects, that passes the filter.
     * This method collapses all changes with the same queue id so that only the last one remains
     * in the list, at the position of the first one.
     *
     * @param filter filters changes
     * @return distinct changes that passes filter
     */
    public synchronized List<QueueItem<DELTA>> getAllChanges(DeltaFilter<DELTA> filter) {
        // Example: queue A1, B1, A2 gives A2, B1. The filter is checked per item, so a
        // filtered-out later change does not replace an earlier one.
        LinkedList<QueueItem<DELTA>> result = new LinkedList<>();
        for (QueueItem<DELTA> q : queue) {
            if (filter == null || filter.shouldContainDelta(q.delta)) {
                int index = getIndexForQueueId(q.queueId, result);
                if (index > -1) {
                    result.set(index, q);
                } else {
                    result.add(q);
                }
            }
        }
        return result;
    }

    /**
     * Linear scan, which makes getAllChanges quadratic in the queue length.
     */
    private int getIndexForQueueId(String queueId, LinkedList<QueueItem<DELTA>> result) {
        int index = 0;
        for (QueueItem<DELTA> qi : result) {
            if (qi.queueId.equals(queueId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns first recorded change
     *
     * @return first recorded change
     */
    public synchronized QueueItem<DELTA> getTopDelta() {
        // Returns null on an empty queue, because getFirst would throw.
        if (queue.isEmpty()) {
            return null;
        } else {
            return queue.getFirst();
        }
    }

    /**
     * Returns first change that is edited with the passed filter
     *
     * @return first recorded edited change
     */
    public synchronized QueueItem<DELTA> getTopEditedDelta(DeltaEditedFilter<DELTA> filter) {
        if (queue.isEmpty()) {
            return null;
        } else {
            // filter must not be null.
            for (QueueItem<DELTA> q : queue) {
                if (filter.isEdited(q.delta)) {
                    return q;
                }
            }
            return null;
        }
    }

    /**
     * Removes first recorded change from queue
     */
    public synchronized void removeTopDelta() {
        if (!queue.isEmpty()) {
            queue.removeFirst();
            persistanceStrategy.saveQueue(queue);
        }
    }

    /**
     * Removes first edited change from queue
     */
    public synchronized void removeTopEditedDelta(DeltaEditedFilter<DELTA> filter) {
        if (!queue.isEmpty()) {
            for (QueueItem<DELTA> q : queue) {
                if (filter.isEdited(q.delta)) {
                    // Returning right after remove keeps the for-each iterator from running on a
                    // modified list, which would throw ConcurrentModificationException.
                    queue.remove(q);
                    persistanceStrategy.saveQueue(queue);
                    return;
                }
            }
        }
    }

    /**
     * Clears queue and lookup table
     */
    public synchronized void clear() {
        queue.clear();
        lookup.clear();
        persistanceStrategy.saveQueue(queue);
        persistanceStrategy.saveLookupTable(lookup);
    }

    /**
     * Performs cleaning up of lookup tables if there is no pending changes in the queue
     */
    public synchronized void cleanUp() {
        // Links are dropped only when nothing is pending, because queued changes still resolve
        // server ids through them.
        if (queue.isEmpty()) {
            lookup.clear();
            persistanceStrategy.saveLookupTable(lookup);
        }
    }

    /**
     * Removes a delta from queue
     *
     * @param delta delta to be removed
     */
    public synchronized void remove(DELTA delta) {
        if (!queue.isEmpty()) {
            for (QueueItem<DELTA> q : queue) {
                // Removes only the first delta that is equal to the argument.
                if (q.delta.equals(delta)) {
                    queue.remove(q);
                    persistanceStrategy.saveQueue(queue);
                    return;
                }
            }

        }
    }
}
