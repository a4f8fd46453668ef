/*
 * Writes the intervals of one contract into the intervals table and prunes rows that were not
 * delivered again. writeIntervals drives the work: each interval goes through insertOrUpdate to a
 * cached INSERT OR REPLACE statement, and the returned row ids decide which of the contract's
 * existing rows are kept. The statement is compiled from database on first use and dropped in
 * releaseChildren, so the writer must be initialised before writing.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.IntervallRESTModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContractIntervalWriter extends WriterWithExtras<IntervallRESTModel, Long> {

    private SQLiteStatement replaceInterval;

    @Inject
    public ContractIntervalWriter() {
    }

    public void writeIntervals(List<IntervallRESTModel> intervalle, long contractId){
        // A null or empty list means the contract has no intervals, so every row of that contract
        // is deleted.
        if (intervalle == null || intervalle.isEmpty()){
            removeAllExistingForParent("intervals", "contractId", contractId);
            return;
        }

        List<Long> validIds = new ArrayList<>(intervalle.size());
        for (IntervallRESTModel contract : intervalle) {
            validIds.add(insertOrUpdate(contract, contractId));
        }
        // Rows of this contract whose _id is not among the ids just returned are removed.
        removeAllExistingForParentExceptOf("intervals", "contractId", contractId, validIds);
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker writerTracker) {

    }

    @Override
    protected void releaseChildren() {
        replaceInterval = clear(replaceInterval);
    }

    @Override
    public long insertOrUpdate(IntervallRESTModel interval, Long contractId) {
        // Returns DataContract.INVALID_ID without writing when the interval or the contract id is
        // missing.
        if (interval == null
        || contractId == null || contractId == DataContract.INVALID_ID){
            return DataContract.INVALID_ID;
        }

        return insertOrReplace(interval, contractId);
    }

    private long insertOrReplace(IntervallRESTModel interval, long contractId){
        if (replaceInterval == null) {
            replaceInterval = database.compileStatement("INSERT OR REPLACE INTO intervals (intervalId, contractId, title, interval, nextService, _id) VALUES ( ?, ?, ?, ?, ?, ? )");
        }
        // The id already stored for this uuid goes into _id, so INSERT OR REPLACE overwrites that
        // row under its existing id instead of adding a second one.
        long id = getIdByServerId("intervals", "intervalId", interval.getUuid());
        // The statement is shared across calls, so bindings from the previous interval are cleared
        // first.
        replaceInterval.clearBindings();

        replaceInterval.bindString(1, interval.getUuid());
        replaceInterval.bindLong(2, contractId);
        bindStringOrEmpty(3, replaceInterval, interval.getBezeichnung());
        bindStringOrEmpty(4, replaceInterval, interval.getIntervall());
        bindDate(5, replaceInterval, interval.getNaechsteWartung(), 0);
        bindLongOrNull(6, replaceInterval, id);

        // executeInsert returns the row id of the inserted row, or -1 if the insert failed.
        return replaceInterval.executeInsert();
    }
}
