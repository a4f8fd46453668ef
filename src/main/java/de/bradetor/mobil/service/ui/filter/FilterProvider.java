/*
 * Loads the filter screen's data in the background as a FilterData: cursors for departments,
 * priorities and partners, plus a unit cursor when a unit UUID was given. loadData registers the
 * four content URIs with observeURI and then runs the queries. clearData closes the cursors,
 * resetData rewinds them, and isValid accepts data only while the department and priority cursors
 * are open.
 */
package de.bradetor.mobil.service.ui.filter;

import android.content.Context;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DepartmentWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PriorityWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class FilterProvider extends BaseProvider<FilterData> {

    /**
     * Null means no unit cursor is loaded. Only the two-argument constructor sets it.
     */
    String unitUuid = null;

    public FilterProvider(Context context) {
        super(context);
    }

    public FilterProvider(Context context, String unitUuid) {
        super(context);
        this.unitUuid = unitUuid;
    }

    @Override
    protected FilterData loadData(CancellationSignal cs) {
        // All four URIs are observed, including UNITS when unitUuid is null and no unit cursor is
        // queried.
        observeURI(DataContract.URI.DEPARTMENTS);
        observeURI(DataContract.URI.PRIORITIES);
        observeURI(DataContract.URI.PARTNERS);
        observeURI(DataContract.URI.UNITS);

        FilterData regularData = loadOrClear(new FilterData(), data -> {

            data.setDepartmentCursor(DepartmentWrapper.prepareQuery(getContext())
                    .toCursor(cs));

            data.setPriorityCursor(PriorityWrapper.prepareQuery(getContext())
                    .toCursor(cs));

            data.setPartnerCursor(PartnerWrapper.prepareQuery(getContext())
                    .toCursor(cs));

            // Without a UUID the unit cursor stays null, so clearData, resetData and consumers
            // meet a null unit cursor.
            if (unitUuid != null){
                data.setUnitCursor(UnitWrapper.prepareSingleElementByUuidQuery(getContext(), unitUuid)
                        .toCursor(cs));
            }
        });

        return regularData;
    }

    @Override
    public void clearData(FilterData data) {
        if (data != null) {
            closeCursor(data.getDepartmentCursor());
            closeCursor(data.getPriorityCursor());
            closeCursor(data.getPartnerCursor());
            closeCursor(data.getUnitCursor());
        }
    }

    @Override
    public void resetData(FilterData data) {
        // Each cursor moves to position -1, before the first row, so iterating again with
        // moveToNext starts at row 0. A null unit cursor is skipped.
        if (data != null) {
            if (data.getDepartmentCursor() != null)
                data.getDepartmentCursor().moveToPosition(-1);

            if (data.getPriorityCursor() != null)
                data.getPriorityCursor().moveToPosition(-1);

            if (data.getPartnerCursor() != null)
                data.getPartnerCursor().moveToPosition(-1);

            if (data.getUnitCursor() != null)
                data.getUnitCursor().moveToPosition(-1);

        }
    }

    @Override
    protected boolean isValid(FilterData data) {
        if (data.getDepartmentCursor() != null && !data.getDepartmentCursor().isClosed() &&
                data.getPriorityCursor() != null && !data.getPriorityCursor().isClosed()) {
            return true;
        }
        return false;
    }
}
