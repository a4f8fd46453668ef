/*
 * Reads priority rows (server id, title and color string) from a cursor and builds the query for
 * all priorities. getColor turns the stored text into an Android color int.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class PriorityWrapper extends Wrapper {

    public PriorityWrapper(Cursor cursor) {
        super(cursor);
    }

    private int SERVER_ID;
    private int TITLE;
    private int COLOR;

    @Override
    protected void updateIndices() {
        SERVER_ID = cursor.getColumnIndex("serverId");
        TITLE = cursor.getColumnIndex("title");
        COLOR = cursor.getColumnIndex("color");
    }

    public static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PRIORITIES.toUri());
    }

    public String getServerId() { return getString(SERVER_ID, ""); }
    public String getTitle() { return getString(TITLE, ""); }

    /**
     * Color.parseColor accepts forms such as "#FF0000". For an empty or unknown color string it
     * throws, and the catch returns Color.TRANSPARENT instead.
     */
    public int getColor() {
        try {
            return Color.parseColor(getString(COLOR, ""));
        } catch(StringIndexOutOfBoundsException | IllegalAccessError | IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
