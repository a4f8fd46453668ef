/*
 * Builds inserts and updates of document-management entry rows. create() targets the entry list of
 * one job and turns into an update after its first commit(), while update() targets one row by its
 * id. Setters only stage columns, and several use column names that differ from the method name:
 * setFilename writes "title" and setContentId writes "dmsId".
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.net.Uri;

import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.data.DataContract;

public class DMSEditor extends Editor {

    private DMSEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static DMSEditor create(final Context ctx, final long jobId) {
        return new DMSEditor(ctx, DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId), Type.INSERT);
    }

    public static DMSEditor update(final Context ctx, final long _id) {
        return new DMSEditor(ctx, DataContract.URI.DMS_ENTRY.toUri(_id), Type.UDPATE);
    }

    public DMSEditor setFilename(final String title) {
        values.put("title", title);
        return this;
    }

    public DMSEditor setDescp(final String descp) {
        values.put("descp", descp);
        return this;
    }

    public DMSEditor setContentType(String contentType) {
        values.put("content_type", contentType);
        return this;
    }

    public DMSEditor setType(String type) {
        values.put("type", type);
        return this;
    }

    public DMSEditor setContentId(String contentId) {
        values.put("dmsId", contentId);
        return this;
    }

    public DMSEditor setDownloadTimestamp(long downloadTimestamp) {
        values.put("downloadTimestamp", downloadTimestamp);
        return this;
    }

    public DMSEditor setPositionId(String positionId) {
        values.put("positionId", positionId);
        return this;
    }

    public DMSEditor setTempPositionUuid(String tempPositionUuid) {
        values.put("tempPositionUuid", tempPositionUuid);
        return this;
    }

    /**
     * Flags are stored as 1 or 0 integers, the same encoding setIsNew uses.
     */
    public DMSEditor setRegisterDmsEntryFailed(boolean isFailed) {
        values.put("registerDmsEntryFailed", isFailed ? 1 : 0);
        return this;
    }

    /**
     * Stores the enum's ordinal, so reordering or inserting SyncState constants changes the
     * meaning of numbers already stored. For example, the third constant is written as 2.
     */
    public DMSEditor setSyncState(SyncState state) {
        values.put("dimexSyncState", state.ordinal());
        return this;
    }

    /**
     * Writes the free-text history column; a second call before commit() replaces the staged
     * message rather than appending to it.
     */
    public DMSEditor setSyncHistory(String message) {
        values.put("dimexHistory", message);
        return this;
    }

    public DMSEditor setFileTransferUuid(String fileTransferUuid) {
        values.put("filetransferUuid", fileTransferUuid);
        return this;
    }

    public DMSEditor setIsNew(Boolean isNew) {
        values.put("isNew", isNew ? 1 : 0);
        return this;
    }
}
