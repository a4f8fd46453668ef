/*
 * Saves contract information into the contracts table and hands each contract's intervals to a
 * ContractIntervalWriter. insertOrUpdate first writes the contract row with a cached INSERT OR
 * REPLACE statement, then passes the resulting row id to the interval writer, so intervals attach
 * to the stored contract. Init and release are forwarded to the interval writer so both work on
 * the same database and tracker.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithoutExtras;
import de.bradetor.mobil.service.network.dto.VertragsInfoRESTModel;

import javax.inject.Inject;

public class ContractWriter extends WriterWithoutExtras<VertragsInfoRESTModel> {

    final ContractIntervalWriter intervalWriter;
    private SQLiteStatement replaceContract;

    @Inject
    public ContractWriter(ContractIntervalWriter intervalWriter) {
        this.intervalWriter = intervalWriter;
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker writerTracker) {
        intervalWriter.init(database, writerTracker);
    }

    @Override
    protected void releaseChildren() {
        replaceContract = clear(replaceContract);
        intervalWriter.release();
    }

    @Override
    public long insertOrUpdate(VertragsInfoRESTModel contract) {
        // A null contract writes nothing, not even intervals, and yields DataContract.INVALID_ID.
        if (contract == null){
            return DataContract.INVALID_ID;
        }

        // The contract row must be written first because its row id is the parent key the
        // intervals are stored under.
        long insertId = insertOrReplaceContract(contract);
        intervalWriter.writeIntervals(contract.getIntervalle(), insertId);
        return insertId;
    }

    public long insertOrReplaceContract(VertragsInfoRESTModel contract){
        if (replaceContract == null) {
            replaceContract = database.compileStatement("INSERT OR REPLACE INTO contracts (_id, contractId, title, descp, begin_ts, end_ts, sign_ts) VALUES ( ?, ?, ?, ?, ?, ?, ? )");
        }
        // Reusing the row id already stored for this uuid keeps the contract's _id the same across
        // writes, which matters because the intervals refer to it through contractId.
        long id = getIdByServerId("contracts", "contractId", contract.getUuid());
        // The shared statement still holds the previous contract's values, so its bindings are
        // cleared before rebinding.
        replaceContract.clearBindings();

        bindLongOrNull(1, replaceContract, id);
        replaceContract.bindString(2, contract.getUuid());
        bindStringOrEmpty(3, replaceContract, contract.getBezeichnung());
        bindStringOrEmpty(4, replaceContract, contract.getBeschreibung());
        bindDate(5, replaceContract, contract.getLaufzeitBeginn(), 0);
        bindDate(6, replaceContract, contract.getLaufzeitEnde(), 0);
        bindDate(7, replaceContract, contract.getVertragsAbschluss(), 0);

        return replaceContract.executeInsert();
    }

}
