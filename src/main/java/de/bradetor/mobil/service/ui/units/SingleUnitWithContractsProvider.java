/*
 * Loads two cursors for one unit, one over the intervals and one over the contract linked to it,
 * and registers both URIs for observation. The cursors are created only when the unit has a
 * positive contract id. clearData closes both cursors and resetData rewinds them to before their
 * first row. isValid rejects a holder whose needed cursor is missing or closed.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ContractWrapper;
import de.bradetor.mobil.service.data.wrapper.IntervalWrapper;
import de.bradetor.mobil.service.ui.units.base.SingleUnitProvider;

public class SingleUnitWithContractsProvider extends SingleUnitProvider<SingleUnitWithContractsProvider.SingleUnitWithContracts> {
    public SingleUnitWithContractsProvider(Context context, long unitId) {
        super(context, unitId);
    }

    @Override
    protected SingleUnitWithContracts createData() {
        return new SingleUnitWithContracts();
    }

    @Override
    protected SingleUnitWithContracts loadData(SingleUnitWithContracts data, CancellationSignal cs) {
        // Without a contract both cursors stay null, and isValid accepts that.
        if(data.unit.getContractId() > 0) {
            data.intervalCursor = IntervalWrapper.prepareQuery(getContext(), data.unit.getContractId()).toCursor(cs);
            observeURI(DataContract.URI.CONTRACT_INTERVAL.toUri(data.unit.getContractId()));

            data.contractCursor = ContractWrapper.prepareQuery(getContext(), data.unit.getContractId()).toCursor(cs);
            observeURI(DataContract.URI.CONTRACT.toUri(data.unit.getContractId()));
        }
        return data;
    }

    @Override
    public void clearData(SingleUnitWithContracts data) {
        // The base clearing runs first, then both cursors go to closeCursor; they are null when
        // the unit has no contract.
        super.clearData(data);
        closeCursor(data.intervalCursor);
        closeCursor(data.contractCursor);
    }

    @Override
    public void resetData(SingleUnitWithContracts data) {
        super.resetData(data);
        if (data.intervalCursor != null) {
            // Position -1 places each cursor before its first row, so a reader starting with
            // moveToNext sees every row again.
            data.intervalCursor.moveToPosition(-1);
        }
        if (data.contractCursor != null) {
            data.contractCursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(SingleUnitWithContracts data) {
        // The holder is usable only while both cursors are open; they may be null only without a contract.
        boolean needsCursors = data.unit != null && data.unit.getContractId() > 0;
        // A null cursor fails only when a contract needs it, and a present cursor fails when
        // closed; e.g. contract id 5 with a null intervalCursor gives false, while contract id 0
        // with both null passes on to the base check.
        if ((data.intervalCursor == null ? needsCursors : data.intervalCursor.isClosed()) ||
                (data.contractCursor == null ? needsCursors : data.contractCursor.isClosed())) {
            return false;
        }
        return super.isValid(data);
    }

    public static class SingleUnitWithContracts extends SingleUnit {
        Cursor intervalCursor;
        Cursor contractCursor;
    }
}
