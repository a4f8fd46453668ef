/*
 * Holds the cursors for the attendant list and for the single technician row with _id 1, and
 * derives self from the latter.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.database.Cursor;

import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

public class ATData {
    private Cursor cursor;
    private TechnicianWrapper self = null;
    private Cursor selfCursor;

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getSelfCursor() {
        return selfCursor;
    }

    /**
     * Wraps the first row of the given cursor as self. An empty cursor leaves self as it was, so
     * an earlier value can remain, and a null cursor throws.
     */
    public void setSelfCursor(Cursor selfCursor) {
        this.selfCursor = selfCursor;

        if (this.selfCursor.moveToFirst()) {
            self = new TechnicianWrapper(this.selfCursor);
        }
    }

    public TechnicianWrapper getSelf() {
        return self;
    }

    public void setSelf(TechnicianWrapper self) {
        this.self = self;
    }

}
