/*
 * Syncs the history entries of one unit into the history table and, for each entry, its documents
 * through a DMSEntryWriter. writeHistoryEntries first prunes rows, writes every entry with a
 * cached INSERT OR REPLACE statement, and then deletes the unit's rows that were not written. Each
 * written entry gets its own DMSHistoryFileIPC built from the application context and that entry's
 * row id. Init and release are passed on to the DMS writer.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.HistorieRESTModel;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryEntryWriter extends WriterWithExtras<HistorieRESTModel, Long> {

    private final DMSEntryWriter dmsEntryWriter;
    private SQLiteStatement replaceHistory;
    /**
     * The Application is kept as a context because a new file IPC object is created for every
     * entry written.
     */
    private final Context context;

    @Inject
    public HistoryEntryWriter(DMSEntryWriter dmsEntryWriter, Application application) {
        this.dmsEntryWriter = dmsEntryWriter;
        this.context = application;
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker writerTracker) {
        dmsEntryWriter.init(database, writerTracker);
    }

    @Override
    protected void releaseChildren() {
        replaceHistory = clear(replaceHistory);
        dmsEntryWriter.release();
    }

    public void writeHistoryEntries (List<HistorieRESTModel> historyEntries, long unitId){
        // This removal with serverId as the column runs before the empty check, so it happens even
        // when the list is null or empty.
        removeAllExistingForParentWithoutServerId("history", "unitId", unitId, "serverId");
        if (historyEntries == null || historyEntries.isEmpty()){
            // A null or empty list deletes all history rows of the unit.
            removeAllExistingForParent("history", "unitId", unitId);
            return;
        }

        List<Long> validIds = new ArrayList<>(historyEntries.size());
        for (HistorieRESTModel hist : historyEntries) {
            validIds.add(insertOrUpdate(hist, unitId));
        }
        // Rows of the unit whose _id was not returned by insertOrUpdate are removed.
        removeAllExistingForParentExceptOf("history", "unitId", unitId, validIds);
    }

    @Override
    public long insertOrUpdate(HistorieRESTModel historyEntry, Long unitId) {
        if (historyEntry == null
        || unitId == null || unitId == DataContract.INVALID_ID){
            // A missing entry or unit id writes nothing, including no documents.
            return DataContract.INVALID_ID;
        }

        // The history row is written before its documents because the DMS writer uses this row id
        // as historyEntryId.
        long id = insertOrReplace(historyEntry, unitId);

        // The file IPC is tied to this row id, so document files are handled per history row.
        DMSHistoryFileIPC fileIPC = new DMSHistoryFileIPC(this.context, id);
        dmsEntryWriter.writeDMSEntries(historyEntry.getDmsEntries(), id, fileIPC);

        return id;
    }

    private long insertOrReplace(HistorieRESTModel historyEntry, long unitId){
        if (replaceHistory == null) {
            replaceHistory = database.compileStatement("INSERT OR REPLACE INTO history (timestamp, note, text, technican, unitId, serverId, _id) VALUES ( ?, ?, ?, ?, ?, ?, ? )");
        }
        // Reusing the stored row id for the uuid keeps _id stable, so DMS rows and files that
        // refer to it stay attached.
        long id = getIdByServerId("history", "serverId", historyEntry.getUuid());
        replaceHistory.clearBindings();

        bindDate(1, replaceHistory, historyEntry.getDatum(), 0);
        bindStringOrEmpty(2, replaceHistory, historyEntry.getBemerkung());
        bindStringOrEmpty(3, replaceHistory, historyEntry.getText());
        bindStringOrEmpty(4, replaceHistory, historyEntry.getMonteurName());
        replaceHistory.bindLong(5, unitId);
        replaceHistory.bindString(6, historyEntry.getUuid());
        bindLongOrNull(7, replaceHistory, id);

        return replaceHistory.executeInsert();
    }

}
