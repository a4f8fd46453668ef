/*
 * Stores the documents attached to a history entry in the dms table and keeps their files in step
 * through a DMSHistoryFileIPC. writeDMSEntries writes each entry through a cached INSERT OR
 * REPLACE statement and passes its id to the file IPC. It then deletes the files and rows of
 * entries that were not delivered again. Files are looked up from the rows, so they are removed
 * before the rows.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class DMSEntryWriter extends WriterWithExtras<ServiceDMSEntryRESTModel, Long> {

    private SQLiteStatement replaceDMSEntry;

    @Inject
    public DMSEntryWriter() {
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker writerTracker) {

    }

    @Override
    protected void releaseChildren() {
        replaceDMSEntry = clear(replaceDMSEntry);
    }


    public void writeDMSEntries (List<ServiceDMSEntryRESTModel> dmsEntries, long historyEntryId, DMSHistoryFileIPC fileIPC){
        if (dmsEntries == null || dmsEntries.isEmpty()){
            // Files go first because removeObsoleteFiles finds them by querying the dms rows that
            // the next call deletes; with the rows gone, no file would be found.
            removeObsoleteFiles(fileIPC, historyEntryId, null);
            removeAllExistingForParent("dms", "historyEntryId", historyEntryId);
            return;
        }

        List<Long> validIds = new ArrayList<>(dmsEntries.size());
        for (ServiceDMSEntryRESTModel dms : dmsEntries) {
            validIds.add(insertOrUpdate(dms, historyEntryId));
            // The entry's server id is handed to the file IPC only after its row has been written.
            fileIPC.linkIdToFileIfExists(dms.getId());
        }
        // Same order as the empty case: files of rows outside validIds are deleted while those
        // rows still exist.
        removeObsoleteFiles(fileIPC, historyEntryId, validIds);
        removeAllExistingForParentExceptOf("dms", "historyEntryId", historyEntryId, validIds);
    }


    // Deletes the files of all DMS entries of the history entry whose row id is not among validIds.
    private void removeObsoleteFiles(DMSHistoryFileIPC fileIPC, long historyEntryId, List<Long> validIds){
        // A null or empty validIds selects every row of the history entry, which the empty-list
        // path in writeDMSEntries relies on.
        Cursor cursor;
        List<String> bindArgs = new LinkedList<>();
        // historyEntryId must be the first bind argument so it matches the leading ? in both
        // selections.
        bindArgs.add(String.valueOf(historyEntryId));
        if (validIds == null || validIds.isEmpty()){
            cursor = database.query("dms", new String[]{"dmsId"}, "historyEntryId = ?", bindArgs.toArray(new String[0]), null, null, null);
        } else {
            // getNotInStatment receives bindArgs and its result is appended directly after _id,
            // and bindArgs then becomes the selection arguments of the query.
            String notInStmt = getNotInStatment(validIds, bindArgs);
            cursor = database.query("dms", new String[]{"dmsId"}, "historyEntryId = ? AND _id" + notInStmt, bindArgs.toArray(new String[0]), null, null, null);
        }

        // Every selected dmsId is passed to the file IPC, which unregisters and deletes its file.
        while (cursor.moveToNext()){
            fileIPC.unregisterAndDeleteFile(cursor.getString(0));
        }
        cursor.close();
    }

    @Override
    public long insertOrUpdate(ServiceDMSEntryRESTModel dms, Long historyEntryId) {
        // Returns DataContract.INVALID_ID without writing when the entry or its parent id is
        // missing.
        if (dms == null
        || historyEntryId == null || historyEntryId == DataContract.INVALID_ID) {
            return DataContract.INVALID_ID;
        }

        return insertOrReplace(dms, historyEntryId);
    }

    private long insertOrReplace(ServiceDMSEntryRESTModel dms, long historyEntryId){
        if (replaceDMSEntry == null) {
            replaceDMSEntry = database.compileStatement("INSERT OR REPLACE INTO dms (dmsId, title, descp, content_type, type, historyEntryId, jobId, _id) VALUES ( ?, ?, ?, ?, ?, ?, ?, ? )");
        }

        // The row id already stored for this dmsId goes into _id, so the existing row is replaced
        // under its id.
        long id = getIdByServerId("dms", "dmsId", dms.getId());
        replaceDMSEntry.clearBindings();

        replaceDMSEntry.bindString(1, dms.getId());
        bindStringOrEmpty(2, replaceDMSEntry, dms.getTitle());
        bindStringOrEmpty(3, replaceDMSEntry, dms.getBemerkung());
        bindStringOrEmpty(4, replaceDMSEntry, dms.getContentType());
        bindStringOrEmpty(5, replaceDMSEntry, dms.getArt());
        replaceDMSEntry.bindLong(6, historyEntryId);
        // jobId is always bound as -1 by this writer.
        replaceDMSEntry.bindLong(7, -1L);
        bindLongOrNull(8, replaceDMSEntry, id);

        return replaceDMSEntry.executeInsert();
    }
}
