package de.bradetor.mobil.service.data.editor;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Editor bean to edit database entries in various types. Clients use subtypes, the super type
 * is only a helper for common tasks, e.g. commiting data.
 * <p/>
 * Usage:
 * <p/>
 * Use static subtype factories to create/select an entry, e.g.
 * <p/>
 * JobEditor.update()...
 * <p/>
 * Then use the specific setters for modifying values. After that, commit the values by calling
 * commit(). Note that each call of commit() will trigger an immidate update of database values.
 * <p/>
 */
public class Editor {

    private Type type;
    private Uri uri;
    protected Context ctx;
    protected ContentValues values;

    protected Editor(final Context ctx,
                     final Uri uri,
                     final Type type) {

        this.ctx = ctx;
        this.type = type;
        this.uri = uri;
        this.values = new ContentValues();
    }

    /**
     * Returns the row id parsed from the last path segment of the uri, or -1 if that segment is
     * not a number. Values are cleared after every commit, so setters must be called again before
     * the next commit.
     */
    public long commit() {
        switch (type) {
            case INSERT:
                // The uri returned by insert replaces the collection uri. The switch to UDPATE
                // makes later commits update the same new row instead of inserting another.
                uri = ctx.getContentResolver().insert(uri, values);
                type = Type.UDPATE;
                break;
            case UDPATE:
                // An update with no values is skipped, so a commit with nothing set makes no
                // provider call.
                if (values.size() > 0) {
                    ctx.getContentResolver().update(uri, values, null, null);
                }
                break;
        }
        values.clear();
        long id;
        try {
            id = Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            id = -1;
        }
        return id;
    }

    protected enum Type {
        INSERT, UDPATE;
    }
}
