/*
 * Wraps info rows and builds Object[] rows whose slots sit at the column positions found in
 * updateIndices, so each array mirrors the cursor's column order. getRowAsArray copies the current
 * row, and mergeUpdate overlays a queued InfoUpdate value onto that copy. getAdditionAsArray
 * builds a row for a queued new info, and getAddElementRow builds a placeholder row. The static
 * helpers query one unit's infos, all infos, or a single entry.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;

public class InfoWrapper extends Wrapper {

    protected int TITLE, CONTENT, CONTENT_TYPE, CONTENT_ID, TYPE, UNIT_ID, QUEUE_ID, TYPE_SERVER_ID;

    public InfoWrapper(Cursor cursor) {
        super(cursor);
        // This is a fixed slot for the queue id rather than a looked-up position. With an 8-column
        // cursor the arrays below have length 9, so index 8 is the extra trailing slot.
        QUEUE_ID = 8;
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        CONTENT = cursor.getColumnIndex("content");
        CONTENT_TYPE = cursor.getColumnIndex("content_type");
        CONTENT_ID = cursor.getColumnIndex("infoId");
        TYPE = cursor.getColumnIndex("type");
        UNIT_ID = cursor.getColumnIndex("unitId");
        TYPE_SERVER_ID = cursor.getColumnIndex("typeServerId");
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public String getContent() {
        return getString(CONTENT, "");
    }

    public String getContentType() {
        return getString(CONTENT_TYPE, "");
    }

    public String getContentId() {
        return getString(CONTENT_ID, "");
    }

    public DataContract.Info.Type getType() {
        return DataContract.Info.Type.fromId(getInt(TYPE, 0));
    }

    public long getUnitId() {
        return getLong(UNIT_ID, -1);
    }

    public String getTypeServerId() { return getString(TYPE_SERVER_ID, ""); }

    public static QueryBuilder prepareQuery(Context ctx, long unitId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.INFO.toUri(unitId));
    }

    public static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.ALLINFOS.toUri());
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long infoId) {
        return new QueryBuilder(ctx).select("*").from(DataContract.URI.INFO_ENTRY.toUri(infoId));
    }

    public Object[] getRowAsArray() {
        // The array has one more slot than the cursor has columns. Every column used here must be
        // present, because getColumnIndex returns -1 for a missing column and writing at index -1
        // throws.
        Object[] row = new Object[cursor.getColumnNames().length + 1];

        row[_ID] = this.getId();
        row[UNIT_ID] = this.getUnitId();
        row[TITLE] = this.getTitle();
        row[CONTENT] = this.getContent();
        row[CONTENT_ID] = this.getContentId();
        row[CONTENT_TYPE] = this.getContentType();
        // The raw type id is stored, not the enum that getType returns.
        row[TYPE] = this.getInt(TYPE, 0);
        row[TYPE_SERVER_ID] = this.getTypeServerId();
        // Rows copied from the cursor get a null queue id.
        row[QUEUE_ID] = null;

        return row;
    }

    public Object[] getAdditionAsArray(QueueItem<InfoUpdate> item) {
        final Object[] row = new Object[cursor.getColumnNames().length + 1];
        final InfoUpdate info = item.delta;

        // -1 is used as _id because no cursor row stands behind this entry; the queue id is taken
        // from the item instead.
        row[_ID] = -1;
        row[UNIT_ID] = info.getUnitId();
        row[TITLE] = info.getTypeDefinition().getTitle();
        // Whichever of CONTENT and CONTENT_ID does not receive the value is set to "".
        if (info.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE
                || info.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT) {
            //CONTENT_ID holds value
            row[CONTENT] = "";
            row[CONTENT_ID] = info.getValue();
        } else {
            //CONTENT holds value
            row[CONTENT] = info.getValue();
            row[CONTENT_ID] = "";
        }
        row[CONTENT_TYPE] = "";
        row[TYPE] = info.getTypeDefinition().getType().toId();
        row[TYPE_SERVER_ID] = info.getTypeDefinition().getServerId();
        row[QUEUE_ID] = item.queueId;

        return row;
    }

    public Object[] mergeUpdate(InfoUpdate delta) {
        // The merge starts from a copy of the current row, so only the field chosen by the delta's
        // type changes. For example, a TEXT delta replaces CONTENT and leaves CONTENT_ID as it was
        // read.
        final Object[] row = getRowAsArray();

        if (delta.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE
                || delta.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT) {
            //CONTENT_ID holds value
            row[CONTENT_ID] = delta.getValue();
        } else {
            //CONTENT holds value
            row[CONTENT] = delta.getValue();
        }

        return row;
    }

    public Object[] getAddElementRow(long unitId) {
        final Object[] row = new Object[cursor.getColumnNames().length + 1];

        // The placeholder row has _id -1, TEXT type and the fixed title, and uses the same slot
        // layout as the other row builders.
        row[_ID] = -1;
        row[UNIT_ID] = unitId;
        row[TITLE] = "Neues Feld hinzufügen";
        row[CONTENT] = "";
        row[CONTENT_ID] = "";
        row[CONTENT_TYPE] = "";
        row[TYPE] = DataContract.Info.Type.TEXT.toId();
        row[TYPE_SERVER_ID] = "";
        row[QUEUE_ID] = null;

        return row;
    }

}
