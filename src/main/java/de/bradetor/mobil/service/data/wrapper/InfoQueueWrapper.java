/*
 * Extends InfoWrapper with the queueId column: updateIndices keeps the parent's column lookups and
 * also resolves QUEUE_ID by name, which getQueueId reads with null as its fallback.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.database.Cursor;

public class InfoQueueWrapper extends InfoWrapper {
    public static final String QUEUE_ID_COLUMN = "queueId";

    public InfoQueueWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        super.updateIndices();
        QUEUE_ID = cursor.getColumnIndex(QUEUE_ID_COLUMN);
    }

    public String getQueueId() {
        return getString(QUEUE_ID, null);
    }
}
