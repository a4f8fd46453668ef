/*
 * Builds an update of a single technician row, addressed through the TECHNICIAN URI with its _id.
 * The chained setters store the attendance flag as 1 or 0 and the begin date.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;

import java.util.Date;

public class TechnicianEditor extends Editor {

    private TechnicianEditor(Context ctx, Uri uri, Type type) {
        super(ctx, uri, type);
    }

    public static TechnicianEditor update(Context ctx, long _id) {
        return new TechnicianEditor(ctx, DataContract.URI.TECHNICIAN.toUri(_id), Type.UDPATE);
    }

    public TechnicianEditor setIsAttendant(boolean isAttendant) {
        values.put("isAttendant", isAttendant ? 1 : 0);
        return this;
    }

    public TechnicianEditor setBeginDate(Date date) {
        return setBeginDate(date.getTime());
    }

    public TechnicianEditor setBeginDate(long beginDateInMillis) {
        // Unlike report timestamps, the begin date is kept in milliseconds without conversion.
        values.put("beginDate", beginDateInMillis);
        return this;
    }

}
