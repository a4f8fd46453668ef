/*
 * Wraps document management entries of jobs, positions and history entries, and decides which
 * files count for upload. calculateFilesizes runs the job query and, for each row, asks the
 * DMSFileIPC built for that job whether the file is client-side or was changed after its download,
 * then sums the sizes of those that are. prepareAllUnsyncedQuery compares sync states by enum
 * ordinal, and mapSyncState turns the stored ints back into SyncState, so the stored values depend
 * on the declaration order of SyncState. syncData bundles the state, history and retry count of
 * the current row.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.commons.sync.SyncData;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;

public class DMSWrapper extends Wrapper {
    private int TITLE;
    private int DESCP;
    private int CONTENT_TYPE;
    private int TYPE;
    private int SERVER_ID;
    private int JOB_ID;
    private int DOWNLOAD_TIMESTAMP;
    private int POSITION_ID;
    private int TEMP_POSITION_UUID;
    private int HISTORY_ENTRY_ID;
    private int FILETRANSFER_UUID;
    private int DIMEX_SYNC_STATE;
    private int DIMEX_RETRY_COUNT;
    private int DIMEX_HISTORY;
    private int IS_NEW;

    public DMSWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        DESCP = cursor.getColumnIndex("descp");
        CONTENT_TYPE = cursor.getColumnIndex("content_type");
        TYPE = cursor.getColumnIndex("type");
        SERVER_ID = cursor.getColumnIndex("dmsId");
        JOB_ID = cursor.getColumnIndex("jobId");
        DOWNLOAD_TIMESTAMP = cursor.getColumnIndex("downloadTimestamp");
        POSITION_ID = cursor.getColumnIndex("positionId");
        TEMP_POSITION_UUID = cursor.getColumnIndex("tempPositionUuid");
        HISTORY_ENTRY_ID = cursor.getColumnIndex("historyEntryId");
        FILETRANSFER_UUID = cursor.getColumnIndex("filetransferUuid");
        DIMEX_SYNC_STATE = cursor.getColumnIndex("dimexSyncState");
        DIMEX_RETRY_COUNT = cursor.getColumnIndex("dimexRetryCount");
        DIMEX_HISTORY = cursor.getColumnIndex("dimexHistory");
        IS_NEW = cursor.getColumnIndex("isNew");
    }


    public String getFilename() {
        return getString(TITLE, "");
    }

    public String getDescp() {
        return getString(DESCP, "");
    }

    public String getType() {
        return getString(TYPE, "");
    }

    public String getContentType() {
        return getString(CONTENT_TYPE, "");
    }

    public String getContentId() {
        return getString(SERVER_ID, "");
    }

    /**
     * An entry is client-side only when its type string equals
     * DataContract.DMSEntry.TYPE_CLIENTSIDE.
     */
    public boolean isClientside() {
        return DataContract.DMSEntry.TYPE_CLIENTSIDE.equals(getType());
    }

    /**
     * Compares the local file's last-modified time with the download timestamp; a file whose time
     * equals the download timestamp counts as unmodified.
     */
    public boolean isModified(DMSFileIPC fileIPC) {
        return fileIPC.getLastModified(getContentId()) > getDownloadTimestamp();
    }

    /**
     * The current time is the default passed, so without a stored timestamp isModified is true
     * only for a file time later than this call.
     */
    public long getDownloadTimestamp() {
        return getLong(DOWNLOAD_TIMESTAMP, System.currentTimeMillis());
    }

    public long getJobId() {
        return getLong(JOB_ID, -1L);

    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public String getFileTransferUuid() {
        return getString(FILETRANSFER_UUID, null);
    }

    public int getDimexSyncState() {
        return getInt(DIMEX_SYNC_STATE, 0);
    }

    public int getDimexRetryCount() {
        return getInt(DIMEX_RETRY_COUNT, 0);
    }

    public String getDimexHistory() {
        return getString(DIMEX_HISTORY, null);
    }

    /**
     * Returns a boxed Boolean that is never null, because the comparison always yields true or
     * false.
     */
    public Boolean isNew() {
        return getInt(IS_NEW, 0) == 1;
    }


    /**
     * Returns only entries attached to the job itself, because the positionId filter excludes
     * position documents.
     */
    public static QueryBuilder prepareJobQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId))
                .where("positionId IS NULL");
    }

    /**
     * No filter is applied, so both job-level and position documents are returned.
     */
    public static QueryBuilder prepareJobQueryIncludingPositionDocuments(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId));
    }

    public static QueryBuilder prepareJobPositionDocumentsQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId))
                .where("positionId IS NOT NULL");
    }

    public static QueryBuilder preparePositionQuery(Context ctx, String positionId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_POSITION.toUri(positionId));
    }

    /**
     * whereClause is passed through unchanged as the WHERE text of the position query.
     */
    public static QueryBuilder preparePositionQuery(Context ctx, String positionId, String whereClause) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_POSITION.toUri(positionId))
                .where(whereClause);
    }

    public static QueryBuilder prepareHistoryQuery(Context ctx, long historyEntryId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRIES_FOR_HISTORY.toUri(historyEntryId));
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DMS_ENTRY.toUri(_id));
    }

    /**
     * Selects position documents of jobs in state FINISHED_SYNCED whose registration failed, or
     * whose dimex sync state is none of SYNCED, FAILED_IGNORED and HOLD. States are compared by
     * ordinal, matching how mapSyncState reads them. The job number and the position name and
     * description come along, the description as positionsDescp.
     */
    public static QueryBuilder prepareAllUnsyncedQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("jobNumber, positions.name, positions.descp AS 'positionsDescp', dms.*")
                .from(DataContract.URI.ALL_DMS_ENTRIES)
                .where("state = " + DataContract.Job.State.FINISHED_SYNCED.ordinal() + " AND " +
                        "dms.positionId IS NOT NULL AND " +
                        "(registerDmsEntryFailed = 1 " +
                        " OR (dimexSyncState != " + SyncState.SYNCED.ordinal() + " AND "
                        + "dimexSyncState != " + SyncState.FAILED_IGNORED.ordinal()
                        + " AND dimexSyncState != " + SyncState.HOLD.ordinal() + "))");
    }

    /**
     * Deletes by the single-entry URI, with no selection and no arguments.
     */
    public static void delete(Context ctx, long _id) {
        ctx.getContentResolver().delete(
                DataContract.URI.DMS_ENTRY.toUri(_id),
                null,
                null);
    }

    /**
     * Returns bytes summed over the job's non-position entries, counting only files that are
     * client-side or modified; all other entries are skipped.
     */
    public static long calculateFilesizes(Context ctx, long jobId) {
        long bytes = 0;
        Cursor cursor = DMSWrapper.prepareJobQuery(ctx, jobId)
                .toCursor();
        DMSWrapper dms = new DMSWrapper(cursor);
        // The IPC is tied to this job id, so file lookups by content id are made within the job.
        DMSFileIPC fileIPC = new DMSFileIPC(ctx, jobId);

        while (cursor.moveToNext()) {
            if (!dms.isClientside() && !dms.isModified(fileIPC))
                continue;

            bytes += fileIPC.getFileSize(dms.getContentId());
        }

        cursor.close();

        return bytes;
    }


    public String getPositionId() {
        return getString(POSITION_ID, null);
    }

    public String getTempPositionUuid() {
        return getString(TEMP_POSITION_UUID, null);
    }

    public long getHistoryEntryId() {
        return getLong(HISTORY_ENTRY_ID, -1L);
    }

    /**
     * Passes "" rather than null as the history default, unlike getDimexHistory.
     */
    public final SyncData syncData() {
        SyncData syncData = new SyncData();

        syncData.setState(mapSyncState(getInt(DIMEX_SYNC_STATE, 0)));
        syncData.setHistory(getString(DIMEX_HISTORY, ""));
        syncData.setRetryCount(getInt(DIMEX_RETRY_COUNT, 0));

        return syncData;
    }

    /**
     * Returns the constant whose ordinal equals the stored int; a value with no match, such as a
     * negative one or one past the last constant, falls back to the first constant.
     */
    SyncState mapSyncState(int value) {
        for (SyncState state : SyncState.values()) {
            if (value == state.ordinal())
                return state;
        }
        return SyncState.values()[0];
    }
}
