/*
 * Stages inserts and updates of job position rows: inserts are addressed by job id, updates by row
 * id or server id. Besides plain setters, it copies an existing row into a new undo entry through
 * PositionWrapper and computes content fingerprints from name, description and catalog id. It also
 * reorders positions through a query parameter on the row URI. Values reach the database only
 * through Editor.commit(), except in move(), which issues its own update.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.sync.util.PositionUtil;
import de.bradetor.mobil.service.util.Capabilities;

public class PositionEditor extends Editor {

    protected PositionEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static PositionEditor create(final Context ctx, final long jobId) {
        return new PositionEditor(ctx, DataContract.URI.POSITIONS.toUri(jobId), Type.INSERT);
    }

    public static PositionEditor update(final Context ctx, final long _id) {
        return new PositionEditor(ctx, DataContract.URI.POSITION.toUri(_id), Type.UDPATE);
    }

    public static PositionEditor update(final Context ctx, final String serverId) {
        return new PositionEditor(
                ctx, DataContract.URI.POSITION_SERVER_ID.toUri(serverId), Type.UDPATE);
    }

    /**
     * Calls the resolver directly because Editor.commit() skips an update when no values are
     * staged. The target travels only as the sortToId parameter: moving row 7 to 3 updates the
     * POSITION URI of row 7 with sortToId=3.
     */
    public static void move(final Context ctx, final long from, final long to) {
        Uri uri = DataContract.URI.POSITION.toUri(from);
        uri = uri.buildUpon().appendQueryParameter(
                "sortToId", Long.toString(to)).build();

        ctx.getContentResolver().update(uri, new ContentValues(), null, null);
    }

    /**
     * Puts the same uuid into both positionId and tempUuid, but only when the capability is
     * supported; otherwise it stages nothing. It returns void, so it cannot be chained.
     */
    public void setServerAndTempUuid(String tempUuid) {
        if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
            values.put("positionId", tempUuid);
            values.put("tempUuid", tempUuid);
        }
    }

    public PositionEditor setName(final String name) {
        values.put("name", name);
        return this;
    }

    public PositionEditor setDescp(final String descp) {
        values.put("descp", descp);
        return this;
    }

    public PositionEditor setPrice(final float price) {
        values.put("price", price);
        return this;
    }

    public PositionEditor setMeasureId(final long measureId) {
        values.put("measureId", measureId);
        return this;
    }

    public PositionEditor setAmount(final float amount) {
        values.put("amount", amount);
        return this;
    }

    public PositionEditor setTargetAmount(final float amount) {
        values.put("targetAmount", amount);
        return this;
    }

    /**
     * Private because only createUndoEntry copies a sort index.
     */
    private PositionEditor setSortIndex(final int sortIndex) {
        values.put("sortindex", sortIndex);
        return this;
    }

    public PositionEditor setPriceUnit(final long priceUnit) {
        values.put("priceUnit", priceUnit);
        return this;
    }

    public PositionEditor setCatalogServerId(final String _id) {
        values.put("catalogId", _id);
        return this;
    }

    public PositionEditor setFromOnlineSearch(final boolean online) {
        values.put("online", online ? 1 : 0);
        return this;
    }

    public PositionEditor setLagerortId(final String lagerortId) {
        values.put("lagerortId", lagerortId);
        return this;
    }

    public PositionEditor setMaintenanceType(final PositionRESTModel.WartungsTypEnum maintenanceType) {
        values.put("maintenanceType", maintenanceType.getValue());
        return this;
    }

    public PositionEditor setTestStepDone(final boolean testStepDone) {
        values.put("testStepDone", testStepDone ? 1 : 0);
        return this;
    }

    /**
     * Stores the enum name as text, unlike DMSEditor, which stores an ordinal.
     */
    public PositionEditor setSyncState(final PositionUtil.SyncState syncState) {
        values.put("syncState", syncState.name());
        return this;
    }

    /**
     * This setter and setTestStepNoteWithSyncState both stage READY_TO_SYNC, so the status goes
     * out in the same commit as the value.
     */
    public PositionEditor setTestStepDoneWithSyncState(final boolean testStepDone) {
        values.put("testStepDone", testStepDone ? 1 : 0);
        values.put("syncState", PositionUtil.SyncState.READY_TO_SYNC.name());
        return this;
    }

    public PositionEditor setTestStepNoteWithSyncState(final String testStepNote) {
        values.put("testStepNote", testStepNote);
        values.put("syncState", PositionUtil.SyncState.READY_TO_SYNC.name());
        return this;
    }

    public PositionEditor setBuchungUuid(final String buchungUuid) {
        values.put("buchungUuid", buchungUuid);
        return this;
    }

    public PositionEditor setMitarbeiterUuid(final String mitarbeiterUuid) {
        values.put("mitarbeiterUuid", mitarbeiterUuid);
        return this;
    }

    /**
     * Reads the row for positionId and copies its values into this editor, including the server id
     * and the original fingerprint, and sets the UNDO_ENTRY flag. If no row matches, it returns
     * false and stages nothing. Nothing is written until the caller commits.
     */
    public boolean createUndoEntry(long positionId) {
        Cursor c = PositionWrapper.prepareSingleElementQuery(ctx, positionId).toCursor();
        if (!c.moveToFirst()) {
            c.close();
            return false;
        }

        PositionWrapper w = new PositionWrapper(c);
        setName(w.getName());
        setDescp(w.getDescp());
        setMeasureId(w.getMeasureId());
        setPriceUnit(w.getPriceUnit());
        setAmount(w.getAmount());
        setTargetAmount(w.getTargetAmount());
        setPrice(w.getPrice());
        setSortIndex(w.getSortdIndex());
        values.put("catalogId", w.getCatalogServerId());
        values.put("positionId", w.getServerId());
        values.put("fingerprint", w.getOriginalFingerprint());
        values.put("UNDO_ENTRY", true);

        c.close();
        return true;
    }

    /**
     * A custom position has an empty name and an empty catalog id, so its fingerprint depends only
     * on the description. For example, descp "X" hashes the text "_X_".
     */
    public PositionEditor setCustomPosition(final String description) {
        setName("");
        setDescp(description);
        values.put("catalogId", "");
        return this;
    }

    /**
     * you have to provide the "name" and "descp" columns!
     */
    public static void setFingerPrint(ContentValues values) {
        // Newlines in descp become spaces before hashing, and a missing catalogId counts as "".
        // Both name and descp must be present because descp is dereferenced.
        values.put("fingerprint",
                getFingerPrint(values.getAsString("name"),
                        values.getAsString("descp").replace("\n", " "),
                        values.containsKey("catalogId")
                                ? values.getAsString("catalogId")
                                : ""));
    }

    public static int getFingerPrint(PositionWrapper wrapper) {
        return getFingerPrint(wrapper.getName(), wrapper.getDescp(), wrapper.getCatalogServerId());
    }

    /**
     * Joins the three parts with "_" and takes String.hashCode. For example, "A", "B" and "" give
     * "A_B_", which hashes to 2029851. StringBuilder appends a null part as the text null.
     */
    private static int getFingerPrint(String name, String descp, String catalogServerId) {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append("_");
        sb.append(descp).append("_");
        sb.append(catalogServerId);
        return sb.toString().hashCode();
    }
}
