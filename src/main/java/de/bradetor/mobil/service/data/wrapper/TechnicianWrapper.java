/*
 * Wraps a cursor over technician rows, with accessors for name parts, server id, attendance flags
 * and begin date. Static methods build QueryBuilder queries for all technicians, a single one by
 * id, or those assigned to a job. updateIndices caches column positions by name, and each getter
 * reads through them with a fallback value.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class TechnicianWrapper extends Wrapper {
    private int SERVER_ID;
    private int FIRSTNAME;
    private int LASTNAME;
    private int BEGIN_DATE;
    private int IS_ALLOWED_TO_ATTEND;
    private int IS_ATTENDANT;

    public TechnicianWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        SERVER_ID = cursor.getColumnIndex("serverId");
        FIRSTNAME = cursor.getColumnIndex("firstname");
        LASTNAME = cursor.getColumnIndex("lastname");
        BEGIN_DATE = cursor.getColumnIndex("beginDate");
        IS_ALLOWED_TO_ATTEND = cursor.getColumnIndex("isAllowedToAttend");
        IS_ATTENDANT = cursor.getColumnIndex("isAttendant");
    }

    public String getFirstname() {
        return getString(FIRSTNAME, "");
    }

    public String getLastname() {
        return getString(LASTNAME, "");
    }

    /**
     * Trimming removes the joining space when one part is empty, so an empty first name and the
     * last name "Meyer" give "Meyer".
     */
    public String getName() {
        return String.format("%s %s", getFirstname(), getLastname()).trim();
    }

    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    /**
     * Any positive stored integer counts as true, and 0 is also the fallback.
     */
    public boolean isAllowedToAttend() {
        return getInt(IS_ALLOWED_TO_ATTEND, 0) > 0;
    }

    public boolean isAttendant() {
        return getInt(IS_ATTENDANT, 0) > 0;
    }

    /**
     * The stored value is used directly as epoch milliseconds, and the current time is passed as
     * the fallback.
     */
    public Date getBeginDate() {
        return new Date(getLong(BEGIN_DATE, System.currentTimeMillis()));
    }

    public static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
            .select("*")
            .from(DataContract.URI.TECHNICIANS.toUri());
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
            .select("*")
            .from(DataContract.URI.TECHNICIAN.toUri(_id));
    }



    /**
     * The job id is passed as a bound argument for the "?" placeholder rather than joined into the
     * selection text, and only the three name and id columns are selected.
     */
    public static QueryBuilder prepareTechniciansForJob(Context ctx, Long auftragId) {
        return new QueryBuilder(ctx)
            .select("serverId", "firstname", "lastname")
            .from(DataContract.URI.TECHNICIANS_FOR_JOB)
            .where("jobId = ? ",auftragId.toString());
    }
}
