/*
 * Loads a cursor over the history rows of one unit and observes that unit's history URI. clearData
 * closes the cursor, and resetData rewinds it to before its first row. isValid requires the cursor
 * to be present and open before it defers to the base check.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.HistoryWrapper;
import de.bradetor.mobil.service.ui.units.base.SingleUnitProvider;

public class SingleUnitWithHistoryProvider extends SingleUnitProvider<SingleUnitWithHistoryProvider.SingleUnitWithHistory> {

    public SingleUnitWithHistoryProvider(Context context, long unitId) {
        super(context, unitId);
    }

    @Override
    protected SingleUnitWithHistory createData() {
        return new SingleUnitWithHistory();
    }

    @Override
    protected SingleUnitWithHistory loadData(SingleUnitWithHistory data, CancellationSignal cs) {
        // The query runs for every unit without any precondition, so a loaded holder has a cursor.
        data.historyCursor = HistoryWrapper.prepareQuery(getContext(), unitId).toCursor(cs);
        observeURI(DataContract.URI.HISTORY.toUri(unitId));
        return data;
    }

    @Override
    public void clearData(SingleUnitWithHistory data) {
        super.clearData(data);
        closeCursor(data.historyCursor);
    }

    @Override
    public void resetData(SingleUnitWithHistory data) {
        super.resetData(data);
        if (data.historyCursor != null) {
            // Rewinding to -1 lets the next pass with moveToNext start again at the first history
            // row.
            data.historyCursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(SingleUnitWithHistory data) {
        // A missing or closed cursor makes the holder unusable regardless of the base state.
        if (data.historyCursor == null || data.historyCursor.isClosed()) {
            return false;
        }
        return super.isValid(data);
    }

    public static class SingleUnitWithHistory extends SingleUnit {
        Cursor historyCursor;
    }
}
