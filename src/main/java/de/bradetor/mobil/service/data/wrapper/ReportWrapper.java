/*
 * Reads report rows from a cursor and turns them into display values: an icon resource, a German
 * label, location fields, job and technician fields, and a small JSON summary. The static methods
 * build the QueryBuilder queries whose cursors this wrapper is meant to read. updateIndices caches
 * column positions by name, and every getter reads through those cached positions with a fallback
 * value. The timestamp column is treated as seconds: getTimestamp scales it to milliseconds and
 * getTimeInMinutes divides it down to minutes.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.HashMap;
import java.util.Map;

public class ReportWrapper extends Wrapper {
    private int TIME;
    private int TEXT, TEXT_ID, TYPE;
    private int LATITUDE, LONGITUDE, ACCURACY;
    private int JOB_ADDRESS_NAME, JOB_NUMBER, JOB_ID;
    private int DRIVER_ID;
    private int TECHNICIAN_ID, TECHNICIAN_NAMES;

    public ReportWrapper(Cursor cursor) {
        super(cursor);
    }

    /**
     * Positions are looked up by name once per cursor so getters can read by index. getColumnIndex
     * gives -1 for a column the projection lacks, as with the location and technician columns
     * under prepareQuery's narrower select.
     */
    @Override
    protected void updateIndices() {
        TIME = cursor.getColumnIndex("timestamp");
        TEXT = cursor.getColumnIndex("text");
        TEXT_ID = cursor.getColumnIndex("textId");
        TYPE = cursor.getColumnIndex("type");
        LATITUDE = cursor.getColumnIndex("latitude");
        LONGITUDE = cursor.getColumnIndex("longitude");
        ACCURACY = cursor.getColumnIndex("accuracy");
        JOB_ADDRESS_NAME = cursor.getColumnIndex("addrName");
        JOB_NUMBER = cursor.getColumnIndex("jobNumber");
        JOB_ID = cursor.getColumnIndex("jobId");
        DRIVER_ID = cursor.getColumnIndex("driverId");
        TECHNICIAN_ID = cursor.getColumnIndex("technicianId");
        TECHNICIAN_NAMES = cursor.getColumnIndex("technicianName");
    }

    public long getJobId() {
        return getLong(JOB_ID, -1l);
    }

    public String getText() {
        return getString(TEXT, "");
    }

    public long getTextId() {
        return getLong(TEXT_ID, 0);
    }

    /**
     * The stored integer is mapped through Type.fromId, with 0 passed as the fallback when the
     * column yields no value.
     */
    public DataContract.Report.Type getType() {
        return DataContract.Report.Type.fromId(getInt(TYPE, 0));
    }

    /**
     * JOB_START and JOB_UNPAUSE share one icon, as do JOB_REJECTED and JOB_CANCELED; any type not
     * listed falls through to the collapse drawable.
     */
    public int getTypeAsIcon() {
        switch (getType()) {
            case JOB_START:
            case JOB_UNPAUSE:
                return R.drawable.ic_history_start_work;
            case JOB_PAUSE:
                return R.drawable.ic_history_pause;
            case JOB_END:
                return R.drawable.ic_check;
            case JOB_DRIVE:
                return R.drawable.ic_history_start_drive;
            case JOB_REJECTED:
            case JOB_CANCELED:
                return R.drawable.ic_close;
            case WORK_START:
                return R.drawable.ic_acc_plus_r;
            case WORK_END:
                return R.drawable.ic_acc_minus;
            case SPECIAL:
                return R.drawable.ic_star_accent;
        }
        return R.drawable.navigationcollapse;
    }

    /**
     * Labels combine a fixed German word with the report's free text in three ways: the text
     * replaces the word, it is appended in parentheses only when non-empty, or it is always
     * inserted.
     */
    public String getTypeAsText() {
        switch (getType()) {
            case JOB_START:
                return "Auftragsbeginn";
            case JOB_PAUSE:
                // A pause with free text shows only that text, for example a stored "Mittag"
                // yields "Mittag" rather than "Pause".
                return "".equals(getText()) ? "Pause" : getText();
            case JOB_UNPAUSE:
                return "Wiederaufnahme";
            case JOB_END:
                return "Abschluss" + ("".equals(getText()) ? "" : " (" + getText() + ")");
            case JOB_REJECTED:
                return "Abgelehnt" + ("".equals(getText()) ? "" : " (" + getText() + ")");
            case JOB_DRIVE:
                return "Anfahrt";
            case JOB_CANCELED:
                return "Storniert";
            case WORK_START:
                // The format always inserts the text, so an empty text gives "Arbeitsbeginn ()".
                return String.format("Arbeitsbeginn (%s)", getText());
            case WORK_END:
                return String.format("Arbeitsende (%s)", getText());
            case SPECIAL:
                return String.format("Sonderbuchung (%s)", getText());
        }
        return "";
    }

    public String getTechnicianNames() {
        return getString(TECHNICIAN_NAMES, "");
    }

    public String getJobAddressName() {
        return getString(JOB_ADDRESS_NAME, "");
    }

    public String getJobNumber() {
        return getString(JOB_NUMBER, "");
    }

    /**
     * Both coordinates must be non-null, so a row with only a latitude counts as having no
     * location.
     */
    public boolean hasLocation() {
        return ! isNull(LATITUDE) && ! isNull(LONGITUDE);
    }
    public boolean hasAccuracy() {
        return ! isNull(ACCURACY);
    }
    public double getLatitude() {
        return getDouble(LATITUDE, 0d);
    }
    public double getLongitude() {
        return getDouble(LONGITUDE, 0d);
    }
    public int getAccuracy() {
        return getInt(ACCURACY, 0);
    }

    /**
     * Seconds are scaled to milliseconds, for example 90 becomes 90000.
     */
    public long getTimestamp() {
        return getLong(TIME, 0) * 1000;
    }

    public long getTechnicianId() {
        return  getLong(TECHNICIAN_ID, 1l);
    }
    /**
     * Integer division truncates, so a stored 150 seconds yields 2 minutes.
     */
    public int getTimeInMinutes() {
        return (int)(getLong(TIME, 0) / 60);
    }

    public long getDriverId() {
        return getLong(DRIVER_ID, -1l);
    }

    /**
     * Selects every column plus technicianName from the grouped reports URI; unlike the per-job
     * overload below, it applies no isObsolete filter.
     */
    public static QueryBuilder prepareGroupedQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*", "technicianName")
                .from(DataContract.URI.REPORTS_GROUPED.toUri());
    }
    public static QueryBuilder prepareGroupedQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("*", "technicianName")
                .from(DataContract.URI.REPORTS_GROUPED_BY_JOB.toUri(jobId))
                .where("isObsolete = 0");
    }

    /**
     * Selects only the listed columns, so on this cursor the location, job address, driver and
     * technician getters find no column.
     */
    public static QueryBuilder prepareQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("_id", "timestamp", "text", "type", "textId", "jobId")
                .from(DataContract.URI.REPORTS.toUri(jobId));
    }

    /**
     * Gson serializes the map, writing the enum by its constant name and the timestamp already
     * converted to milliseconds; the job id goes under the key localJobId.
     */
    public String asReportString() {
        Map<String, Object> reportTextData = new HashMap<>();

        reportTextData.put("type", getType());
        reportTextData.put("timestamp", getTimestamp());
        reportTextData.put("localJobId", getJobId());

        return new Gson().toJson(reportTextData);
    }
}
