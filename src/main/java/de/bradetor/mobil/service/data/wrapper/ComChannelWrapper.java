/*
 * Wraps communication channel rows, such as the entries of a person or partner, and maps their
 * integer category and type columns to DataContract enums, which supply a title and an image
 * resource. All three public queries start from the private prepareQuery, which selects every
 * column and leaves the URI to the caller.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class ComChannelWrapper extends Wrapper {
    private int DATA;
    private int NOTE;
    private int CATEGORY;
    private int TYPE;
    private int SERVER_ID;


    public ComChannelWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void updateIndices() {
        DATA = cursor.getColumnIndex("data");
        NOTE = cursor.getColumnIndex("note");
        CATEGORY = cursor.getColumnIndex("category");
        TYPE = cursor.getColumnIndex("type");
        SERVER_ID = cursor.getColumnIndex("serverId");
    }


    public String getData() {
        return getString(DATA, "");
    }

    public String getNote() {
        return getString(NOTE, "");
    }

    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    /**
     * Category and type are stored as integer ids, 0 is the default passed, and fromId maps the id
     * to the enum constant.
     */
    public DataContract.ComChannel.Category getCategory() {
        return DataContract.ComChannel.Category.fromId(getInt(CATEGORY, 0));
    }

    public String getCategoryAsString() {
        return getCategory().getTitle();
    }

    public DataContract.ComChannel.Type getType() {
        return DataContract.ComChannel.Type.fromId(getInt(TYPE, 0));
    }

    public int getTypeAsImgId() {
        return getType().getImageResourceId();
    }

    /**
     * Selects all columns but names no source; each public overload completes the query with
     * from().
     */
    private static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*");
    }

    /**
     * _id names a single channel, while the two methods below list the channels of a person or a
     * partner.
     */
    public static QueryBuilder prepareQuery(Context ctx, long _id) {
        return prepareQuery(ctx)
                .from(DataContract.URI.COM_CHAN.toUri(_id));
    }

    public static QueryBuilder prepareQueryByPerson(Context ctx, long personId) {
        return prepareQuery(ctx)
                .from(DataContract.URI.PERSON_COM_CHAN.toUri(personId));
    }

    public static QueryBuilder prepareQueryByPartner(Context ctx, long partnerId) {
        return prepareQuery(ctx)
                .from(DataContract.URI.PARTNER_COM_CHAN.toUri(partnerId));
    }

}
