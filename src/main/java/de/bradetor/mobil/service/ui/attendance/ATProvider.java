/*
 * Loads attendant technicians into an ATData, closes its cursors when the data is cleared, and
 * rewinds them for reuse. loadData registers the technicians URI with observeURI before running
 * two queries on the same cancellation signal. resetData and isValid both handle the list cursor
 * and the self cursor as a pair.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class ATProvider extends BaseProvider<ATData> {

    public ATProvider(Context context) {
        super(context);
    }

    @Override
    protected ATData loadData(CancellationSignal cancellationSignal) {
        observeURI(DataContract.URI.TECHNICIANS);
        // The list takes attendants other than _id 1, sorted by first name and then last name. The
        // second query fetches only _id 1, which setSelfCursor turns into self.
        return loadOrClear(new ATData(), (data) -> {
            data.setCursor(TechnicianWrapper
                    .prepareQuery(getContext())
                    .where("isAttendant = 1 AND _id != 1")
                    .orderBy("technicians.firstname, technicians.lastname")
                    .toCursor(cancellationSignal));

            data.setSelfCursor(TechnicianWrapper
                    .prepareQuery(getContext())
                    .where("_id = 1")
                    .toCursor(cancellationSignal));
        });
    }

    @Override
    public void clearData(ATData data) {
        if (data != null) {
            closeCursor(data.getCursor());
            closeCursor(data.getSelfCursor());
        }
    }

    @Override
    public void resetData(ATData atData) {
        if (atData != null) {
            // Position -1 sits before the first row, so a following moveToNext lands on row 0. The
            // self cursor instead goes back to row 0, where self was read.
            if (atData.getCursor() != null) {
                atData.getCursor().moveToPosition(-1);
            }
            if (atData.getSelfCursor() != null) {
                atData.getSelfCursor().moveToFirst();
            }
        }
    }

    @Override
    protected boolean isValid(ATData atData) {
        // The data is valid only when both cursors exist and are open. A null ATData would throw
        // here.
        return atData.getCursor() != null && !atData.getCursor().isClosed() &&
                atData.getSelfCursor() != null && !atData.getSelfCursor().isClosed();
    }
}
