/*
 * Background provider base for screens showing one unit. It queries the unit row by id, keeps the
 * cursor in the data object and wraps its first row. The two-argument loadData of the subclass
 * runs only when that row exists; otherwise the cursor is closed at once. The stored cursor is
 * closed by clearData, checked by isValid and rewound by resetData.
 */
package de.bradetor.mobil.service.ui.units.base;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public abstract class SingleUnitProvider<DATA extends SingleUnitProvider.SingleUnit> extends BaseProvider<DATA> {
   protected long unitId;

    public SingleUnitProvider(Context context, long unitId) {
        super(context);
        this.unitId = unitId;
    }

    @Override
    protected DATA loadData(CancellationSignal cancellationSignal) {
        return loadOrClear(createData(), unit -> {
            Cursor unitCursor = UnitWrapper.prepareSingleElementQuery(getContext(), unitId).toCursor(cancellationSignal);

            // setUnitCursor returns false for an empty result. The cursor is then closed here and
            // unit stays null, but the data still holds the closed cursor.
            if (unit.setUnitCursor(unitCursor))
                loadData(unit, cancellationSignal);

            else
                unitCursor.close();
        });

    }

    protected abstract DATA loadData(DATA data, CancellationSignal cancellationSignal);

    protected abstract DATA createData();

    @Override
    public void clearData(DATA singleUnit) {
        closeCursor(singleUnit.unitCursor);
    }

    @Override
    public void resetData(DATA singleUnit) {
        singleUnit.resetPosition();
    }

    @Override
    protected boolean isValid(DATA data) {
        return data.unitCursor != null && !data.unitCursor.isClosed();
    }

    public static class SingleUnit {
        public UnitWrapper unit;
        public Cursor unitCursor;

        /**
         * Returns whether a first row exists, which decides whether subclass loading runs.
         */
        protected boolean setUnitCursor(Cursor unitCursor) {
            this.unitCursor = unitCursor;
            if (unitCursor != null && unitCursor.moveToFirst()) {
                unit = new UnitWrapper(unitCursor);
                return true;
            } else {
                this.unit = null;
                return false;
            }
        }

        /**
         * Rewinds to the first row and builds a new wrapper, for when the cursor position may have
         * moved.
         */
        protected void resetPosition() {
            if (unitCursor != null && unitCursor.moveToFirst()) {
                unit = new UnitWrapper(unitCursor);
            } else {
                this.unit = null;
            }
        }
    }
}
