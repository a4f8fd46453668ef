/*
 * Keeps a two-way map between queue IDs and server IDs in two HashMaps, which link keeps
 * one-to-one so each ID appears in at most one pair.
 */
package de.bradetor.mobil.service.sync;

import java.util.HashMap;

public class LookupTable {
    private final HashMap<String, String> queue2server = new HashMap<>();
    private final HashMap<String, String> server2queue = new HashMap<>();

    public void link(String queueId, String serverId) {
        // Example: after link(q1, s1) then link(q1, s2), s1 is removed from the reverse map,
        // leaving only q1 paired with s2.
        String previousServerId = queue2server.put(queueId, serverId);
        server2queue.remove(previousServerId);
        // Relinking a server ID drops the forward entry of its former queue ID.
        String previousQueueId = server2queue.put(serverId, queueId);
        if (previousQueueId != null && !previousQueueId.equals(queueId)) {
            queue2server.remove(previousQueueId);
        }
    }

    public String getServerId(String queueId) {
        return queue2server.get(queueId);
    }

    public String getQueueId(String serverId) {
        return server2queue.get(serverId);
    }

    public void clear() {
        queue2server.clear();
        server2queue.clear();
    }
}
