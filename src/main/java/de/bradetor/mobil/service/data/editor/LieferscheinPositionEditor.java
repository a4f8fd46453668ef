/*
 * Inserts a position under a job's POSITIONS URI, as PositionEditor.create does, and adds setters
 * for the server id (stored as positionId) and the fingerprint. The caller supplies both values
 * directly instead of having them computed by PositionEditor.setFingerPrint.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;

public class LieferscheinPositionEditor extends PositionEditor {

    private LieferscheinPositionEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static LieferscheinPositionEditor create(final Context ctx, final long jobId) {
        return new LieferscheinPositionEditor(
                ctx, DataContract.URI.POSITIONS.toUri(jobId), Type.INSERT);
    }

    public LieferscheinPositionEditor setServerId(final String id) {
        values.put("positionId", id);
        return this;
    }

    public LieferscheinPositionEditor setFingerPrint(final int fingerPrint) {
        values.put("fingerprint", fingerPrint);
        return this;
    }
}
