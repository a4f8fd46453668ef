/*
 * Wraps a cursor over stored text entries, exposing each entry's text and its type decoded through
 * Text.Type.fromId. Static methods build QueryBuilder queries that list texts of one type, search
 * them by a string carried in the URI, or fetch one entry by id. updateIndices caches the text and
 * type column positions, so it must run before the getters are used.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class TextWrapper extends Wrapper {
    private int TEXT, TYPE;

    public TextWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TEXT = cursor.getColumnIndex("text");
        TYPE = cursor.getColumnIndex("type");
    }


    /**
     * The search string travels inside the URI, while the type filter is built by joining
     * type.toId() into the selection text.
     */
    public static QueryBuilder prepareSearchQuery(String searchText, android.content.Context ctx, DataContract.Text.Type type) {
        return new QueryBuilder(ctx)
                .select("_id", "type", "text")
                .from(DataContract.URI.TEXTS_SEARCH.toUri(searchText))
                .where("type = " + type.toId());
    }

    public static QueryBuilder prepareQuery(Context ctx, DataContract.Text.Type type) {
        return new QueryBuilder(ctx)
                .select("_id", "type", "text")
                .from(DataContract.URI.TEXTS)
                .where("type = " + type.toId());
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("_id", "type", "text")
                .from(DataContract.URI.TEXT.toUri(_id));
    }

    public String getText() {
        return getString(TEXT, "");
    }

    /**
     * A stored integer is mapped to the enum through fromId, with 0 passed as the fallback.
     */
    public DataContract.Text.Type getType() {
        return DataContract.Text.Type.fromId(getInt(TYPE, 0));
    }

}
