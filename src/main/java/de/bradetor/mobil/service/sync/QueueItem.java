/*
 * Immutable pair of a queue ID and the delta queued under it, compared by value.
 */
package de.bradetor.mobil.service.sync;

public class QueueItem<DELTA> {
    public final String queueId;
    public final DELTA delta;

    public QueueItem(String queueId, DELTA delta) {
        this.queueId = queueId;
        this.delta = delta;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueueItem<?> queueItem = (QueueItem<?>) o;

        // Both fields must be non-null, because equals and hashCode call methods on them directly
        // and a null throws NullPointerException.
        if (!queueId.equals(queueItem.queueId)) return false;
        return delta.equals(queueItem.delta);
    }

    @Override
    public int hashCode() {
        int result = queueId.hashCode();
        result = 31 * result + delta.hashCode();
        return result;
    }
}
