/*
 * Base for row views over a cursor: the constructor and updateCursor resolve the _id index and let
 * each subclass resolve its own indices in updateIndices. Every typed getter returns the caller's
 * default when the index is negative, the cursor is closed or empty, or the value is SQL NULL. The
 * wrapper never closes the cursor it holds.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.database.Cursor;
import android.util.Log;

public abstract class Wrapper {

    protected Cursor cursor;
    protected int _ID;

    /**
     * The cursor must be non-null, since its column index is read at once; updateIndices then runs
     * before the subclass constructor body.
     */
    public Wrapper(Cursor cursor) {
        this.cursor = cursor;
        _ID = cursor.getColumnIndex("_id");
        updateIndices();
    }

    /**
     * @param cursor specifies the new cursor to use
     * @param reloadIndices specify whether or not the indices need to be reloaded (two queries can have the same columns, but be ordered differently)
     */
    public void updateCursor(Cursor cursor, boolean reloadIndices) {
        this.cursor = cursor;
        if (reloadIndices) {
            _ID = cursor.getColumnIndex("_id");
            updateIndices();
        }
    }

    protected abstract void updateIndices();

    public int getColumnIndex(String colName) {
        if (cursor != null) {
            return cursor.getColumnIndex(colName);
        }
        return -1;
    }

    public String getString(int colIdx, String def) {
        if (colIdx >= 0 && isValid(colIdx)) {
            return cursor.getString(colIdx);
        }
        return def;
    }

    public int getInt(int colIdx, int def) {
        if (colIdx >= 0 && isValid(colIdx)) {
            return cursor.getInt(colIdx);
        }
        return def;
    }

    protected long getLong(int colIdx, long def) {
        if (colIdx >= 0 && isValid(colIdx)) {
            return cursor.getLong(colIdx);
        }
        return def;
    }

    protected double getDouble(int colIdx, double def) {
        if (colIdx >= 0 && isValid(colIdx)) {
            return cursor.getDouble(colIdx);
        }
        return def;
    }
    protected float getFloat(int colIdx, float def) {
        if (colIdx >= 0 && isValid(colIdx)) {
            return cursor.getFloat(colIdx);
        }
        return def;
    }

    public long getId() {
        return getLong(_ID, -1);
    }


    /**
     * Logs a warning with a stack trace when the cursor is closed and then returns false. getCount
     * is checked, but the cursor's current position is not.
     */
    private boolean isValid(int colIdx) {
        if(cursor.isClosed()) {
            Log.e("WRAPPER", "WARNING: accessing wrapper on closed cursor", new IllegalStateException("WARNING: accessing wrapper on closed cursor"));
        }
        return !cursor.isClosed() && cursor.getCount() > 0 && !cursor.isNull(colIdx);
    }

    /**
     * True for a negative index as well as for any value isValid rejects.
     */
    protected boolean isNull(int colIdx) {
        return colIdx < 0 || !isValid(colIdx);
    }

    public boolean isCursorClosed() {
        return cursor == null || cursor.isClosed();
    }
}
