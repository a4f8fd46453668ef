/*
 * Keeps an in-memory record, per class, of which server ids were written and under which local id,
 * along with a timestamp for each. track fills both maps. wasAlreadyWritten answers true only when
 * an id is recorded and its timestamp is less than one day before now.
 */
package de.bradetor.mobil.service.gears.struktur.writers.base;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class WriterTracker {
    Map<Class, Map<String, Long>> writtenIds = new HashMap<>();
    Map<Class, Map<String, Long>> writtenIdsTimestamp = new HashMap<>();

    public boolean wasAlreadyWritten(final Class clazz, final String serverId) {
        return getIdFromServerId(clazz, serverId) != null && isFreshEnough(clazz, serverId);
    }

    private boolean isFreshEnough(final Class clazz, final String serverId) {
        // Compares against DateTime.now() in milliseconds, so track must receive epoch
        // milliseconds. A timestamp in the future gives a negative difference and therefore counts
        // as fresh.
        return writtenIdsTimestamp.containsKey(clazz) && writtenIdsTimestamp.get(clazz).containsKey(serverId) && (DateTime.now().getMillis() - writtenIdsTimestamp.get(clazz).get(serverId)) < TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Returns null for an unknown class or server id, regardless of how old the entry is.
     */
    public Long getIdFromServerId(final Class clazz, final String serverId) {
        if (writtenIds.containsKey(clazz) && writtenIds.get(clazz).containsKey(serverId)) {
            return writtenIds.get(clazz).get(serverId);
        }
        return null;
    }

    /**
     * Creates the inner maps on first use per class. Tracking the same server id again overwrites
     * both its id and its timestamp.
     */
    public void track(final Class clazz, final String serverId, final long id, long timestamp) {
        if (!writtenIds.containsKey(clazz)) {
            writtenIds.put(clazz, new HashMap());
        }
        if (!writtenIdsTimestamp.containsKey(clazz)) {
            writtenIdsTimestamp.put(clazz, new HashMap());
        }
        writtenIds.get(clazz).put(serverId, id);
        writtenIdsTimestamp.get(clazz).put(serverId, timestamp);
    }
}
