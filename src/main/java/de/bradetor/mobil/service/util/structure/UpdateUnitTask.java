/*
 * Refreshes one unit through the operator on a background thread and returns the refresh result.
 * When built with loadUnitAsWell, it then queries the local unit row by UUID and keeps it as a
 * Unit for getUnit. A cancel seen before or after the refresh turns the result into UNKNOWN_ERROR.
 */
package de.bradetor.mobil.service.util.structure;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.gears.struktur.StrukturService.SingleDetailResult;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;

public class UpdateUnitTask extends AsyncTaskLoader<SingleDetailResult> {

    public static final String UNIT_UUID = "UNIT_UUID";
    private String unitUuid;
    private boolean loadUnitAsWell;
    private boolean killed;
    /**
     * Stays null unless loadUnitAsWell is set and the query finds a row.
     */
    private Unit unit;

    /**
     * This constructor never loads the unit, so getUnit returns null.
     */
    public UpdateUnitTask(Context context, String unitUuid) {
        this(context, unitUuid, false);
    }

    public UpdateUnitTask(Context context, String uuid, boolean loadUnitAsWell) {
        super(context);
        this.unitUuid = uuid;
        this.loadUnitAsWell = loadUnitAsWell;
        this.killed = false;
    }

    @Override
    public void onCanceled(SingleDetailResult data) {
        super.onCanceled(data);
        this.killed = true;
    }

    @Override
    public SingleDetailResult loadInBackground() {
        final ComServiceOperator operator = OperatorProvider.getOperator();

        SingleDetailResult result;
        if (!killed) {
            result = operator.refreshUnit(unitUuid);
        } else {
            return new SingleDetailResult(StrukturService.ResultCase.UNKNOWN_ERROR);
        }

        // The refresh has already run here; this only discards its result when a cancel came in
        // meanwhile.
        if (killed) {
            return new SingleDetailResult(StrukturService.ResultCase.UNKNOWN_ERROR);
        }

        // Runs whatever case the refresh result holds, so the unit is read even after a failed
        // refresh.
        if (loadUnitAsWell) {
            Cursor c = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), unitUuid).toCursor();

            UnitWrapper resultWrapper = new UnitWrapper(c);

            // With no matching row, unit keeps its previous value.
            if (c.moveToFirst()) {
                this.unit = new Unit(resultWrapper);
            }

            c.close();
        }

        return result;
    }

    public Unit getUnit() {
        return this.unit;
    }
}
