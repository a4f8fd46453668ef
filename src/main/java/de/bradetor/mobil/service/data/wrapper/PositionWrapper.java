/*
 * Maps job position rows, both ordinary positions and test steps, from a cursor to typed getters
 * and builds the queries that load them. updateIndices resolves each column by name, but the
 * column list differs from query to query, so a getter whose column the running query omits reads
 * index -1. Test steps are told apart from other positions by a maintenanceType equal to
 * PRUEFSCHRITT, which the test-step queries filter on. Change tracking compares the fingerprint
 * stored with the row against one PositionEditor computes from the row. Static helpers also sum
 * prices, delete a row and collect unfinished test steps.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.collection.LongSparseArray;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.network.dto.PositionRESTModel.WartungsTypEnum;
import de.bradetor.mobil.service.sync.util.PositionUtil;

public class PositionWrapper extends Wrapper {

    public PositionWrapper(Cursor cursor) {
        super(cursor);
    }

    private int NAME;
    private int DESCP;
    private int PRICE;
    private int AMOUNT;
    private int TARGET_AMOUNT;
    private int PRICE_UNIT;

    private int MEASURE_TITLE;
    private int MEASURE_ID;
    private int SORT_IDX;

    private int SERVER_ID;
    private int TEMP_UUID;
    private int FINGERPRINT;
    private int FROM_ONLINE_SEARCH;
    private int LAGERORT_ID;
    private int COUNT_DOCUMENTS;
    private int JOB_ID;

    private int MAINTENANCE_TYPE;   // Value from POSITION or PRUEFSCHRITT
    private int TEST_STEP_NOTE;
    private int TEST_STEP_DONE;     // 0 == false, 1 == true
    private int REQUIREMENT;

    private int CATALOG_ID;         // null means there is no catalog used
    private int SYNC_STATE;

    private int BUCHUNG_UUID;
    private int MITARBEITER_UUID;

    @Override
    protected void updateIndices() {
        // An index is -1 whenever the running query did not select that column. For example,
        // prepareQuery(ctx, jobId) selects neither countDocuments nor requirement.
        NAME                = cursor.getColumnIndex("name");
        DESCP               = cursor.getColumnIndex("descp");
        PRICE               = cursor.getColumnIndex("price");
        AMOUNT              = cursor.getColumnIndex("amount");
        PRICE_UNIT          = cursor.getColumnIndex("priceUnit");
        MEASURE_TITLE       = cursor.getColumnIndex("shortTitle");
        MEASURE_ID          = cursor.getColumnIndex("measureId");
        CATALOG_ID          = cursor.getColumnIndex("catalogId");
        SORT_IDX            = cursor.getColumnIndex("sortindex");
        TARGET_AMOUNT       = cursor.getColumnIndex("targetAmount");
        SERVER_ID           = cursor.getColumnIndex("positionId");
        TEMP_UUID           = cursor.getColumnIndex("tempUuid");
        FINGERPRINT         = cursor.getColumnIndex("fingerprint");
        FROM_ONLINE_SEARCH  = cursor.getColumnIndex("online");
        LAGERORT_ID         = cursor.getColumnIndex("lagerortId");
        MAINTENANCE_TYPE    = cursor.getColumnIndex("maintenanceType");
        TEST_STEP_DONE      = cursor.getColumnIndex("testStepDone");
        TEST_STEP_NOTE      = cursor.getColumnIndex("testStepNote");
        SYNC_STATE          = cursor.getColumnIndex("syncState");
        COUNT_DOCUMENTS     = cursor.getColumnIndex("countDocuments");
        JOB_ID              = cursor.getColumnIndex("jobId");
        REQUIREMENT         = cursor.getColumnIndex("requirement");
        BUCHUNG_UUID        = cursor.getColumnIndex("buchungUuid");
        MITARBEITER_UUID    = cursor.getColumnIndex("mitarbeiterUuid");
    }

    public String getName() { return getString(NAME, ""); }
    public String getDescp() { return getString(DESCP, ""); }
    public float getPrice() { return getFloat(PRICE, 0f); }
    public float getAmount() { return getFloat(AMOUNT, 0f); }
    public float getTargetAmount() { return getFloat(TARGET_AMOUNT, 0f); }
    public String getMeasureTitle() { return getString(MEASURE_TITLE, ""); }
    public String getServerId() { return getString(SERVER_ID, ""); }
    public String getTempUuid() { return getString(TEMP_UUID, null); }
    public int getOriginalFingerprint() { return getInt(FINGERPRINT, 0); }
    /**
     * PositionEditor computes this from the row on every call. hasChanged compares it with the
     * stored fingerprint, so any difference counts as a change.
     */
    public int getCurrentFingerprint() { return PositionEditor.getFingerPrint(this); }
    public boolean hasChanged() { return getCurrentFingerprint() != getOriginalFingerprint(); }
    /**
     * A stored fingerprint of 0, which is also the fallback passed to getInt, marks the position
     * as added on the client side.
     */
    public boolean isAddedOnClientside() { return getOriginalFingerprint() == 0; }
    public boolean isFromOnlineSearch() { return getInt(FROM_ONLINE_SEARCH, 0) == 1; }
    public String getLagerortId() { return getString(LAGERORT_ID, null); }
    /**
     * These three helpers look up their column on every call. title, uiState and levelNumber are
     * selected only by prepareQueryForWartungsauftraege, where the title comes from units.title.
     */
    public String getUnitTitle() { return getString(getColumnIndex("title"), null); }
    /**
     * The fallback is the POSITION value, which fromValue maps back to an enum constant, so a row
     * without a maintenance type reads as an ordinary position.
     */
    public WartungsTypEnum getMaintenanceType() { return WartungsTypEnum.fromValue(getString(MAINTENANCE_TYPE, WartungsTypEnum.POSITION.getValue())); }
    public boolean isTestStepDone() { return getInt(TEST_STEP_DONE, 0) == 1; }
    public String getTestStepNote() { return getString(TEST_STEP_NOTE, null); }
    public boolean isRequirement() { return getInt(REQUIREMENT, 0) == 1; }
    public String getBuchungUuid() { return getString(BUCHUNG_UUID, null); }
    public String getMitarbeiterUuid() { return getString(MITARBEITER_UUID, null); }
    public boolean isJobActive() {
        return getInt(getColumnIndex("uiState"), 0) == DataContract.Job.UIState.ACTIVE.toId();
    }
    public String getJobLevelNumber() { return getString(getColumnIndex("levelNumber"), null); }

    /**
     * The stored text must match a SyncState constant name, because valueOf throws
     * IllegalArgumentException for any other string. The fallback is DONT_SYNC.
     */
    public PositionUtil.SyncState getSyncState() {
        String state = getString(SYNC_STATE, PositionUtil.SyncState.DONT_SYNC.name());
        return PositionUtil.SyncState.valueOf(state);
    }

    /**
     * Loads every position of the job, whatever its maintenance type. countDocuments and
     * requirement are not selected, so getCountDocuments and isRequirement read index -1 on these
     * rows. getUncheckedTestSteps narrows this query down to test steps.
     */
    public static QueryBuilder prepareQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "name",
                        "descp",
                        "price",
                        "amount",
                        "measureId",
                        "catalogId",
                        "shortTitle",
                        "priceUnit",
                        "sortindex",
                        "targetAmount",
                        "priceUnit",
                        "positionId",
                        "tempUuid",
                        "fingerprint",
                        "online",
                        "lagerortId",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "buchungUuid",
                        "mitarbeiterUuid",
                        "syncState")
                .from(DataContract.URI.POSITIONS.toUri(jobId));
    }


    /**
     * With typeTestStep true, the query returns the job's test steps; with false, it returns all
     * other positions. Both branches count documents per position.
     */
    public static QueryBuilder prepareQuery(Context ctx, long jobId, boolean typeTestStep) {
        QueryBuilder qb;
        if (typeTestStep) {
            // countDocuments adds 1 for each joined dms row whose _id is not null, so a position
            // without documents gets 0 rather than 1. This branch also selects testStepDone,
            // testStepNote, syncState and requirement.
            qb = new QueryBuilder(ctx)
                    .select("_id",
                            "name",
                            "descp",
                            "price",
                            "amount",
                            "measureId",
                            "catalogId",
                            "SUM(CASE WHEN dms._id IS NULL THEN 0 ELSE 1 END) AS countDocuments",
                            "shortTitle",
                            "priceUnit",
                            "sortindex",
                            "targetAmount",
                            "priceUnit",
                            "positionId",
                            "fingerprint",
                            "online",
                            "lagerortId",
                            "maintenanceType",
                            "testStepDone",
                            "testStepNote",
                            "syncState",
                            "requirement")
                    .from(DataContract.URI.POSITIONS.toUri(jobId))
                    .where("maintenanceType = '" + WartungsTypEnum.PRUEFSCHRITT.name() + "'");
        } else {
            // The IS NULL test is needed because in SQL a NULL maintenanceType makes the !=
            // comparison unknown, and such rows would be dropped. This branch selects buchungUuid
            // and mitarbeiterUuid instead of the test-step columns.
            qb = new QueryBuilder(ctx)
                    .select("_id",
                            "name",
                            "descp",
                            "price",
                            "amount",
                            "measureId",
                            "catalogId",
                            "SUM(CASE WHEN dms._id IS NULL THEN 0 ELSE 1 END) AS countDocuments",
                            "shortTitle",
                            "priceUnit",
                            "sortindex",
                            "targetAmount",
                            "priceUnit",
                            "positionId",
                            "fingerprint",
                            "online",
                            "lagerortId",
                            "maintenanceType",
                            "buchungUuid",
                            "mitarbeiterUuid")
                    .from(DataContract.URI.POSITIONS.toUri(jobId))
                    .where("(maintenanceType IS NULL OR maintenanceType != '" + WartungsTypEnum.PRUEFSCHRITT.name() + "')");
        }

        return qb;
    }

    /**
     * Loads the test steps for the given auftragsnummer and wartbareEinheitParentUuid; the URI
     * passes the latter under the key parentUuid. units.title, jobId, levelNumber and uiState are
     * added so that getUnitTitle, getJobId, getJobLevelNumber and isJobActive return values on
     * these rows.
     */
    public static QueryBuilder prepareQueryForWartungsauftraege(Context ctx, String auftragsnummer, String wartbareEinheitParentUuid) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "name",
                        "descp",
                        "price",
                        "amount",
                        "measureId",
                        "catalogId",
                        "SUM(CASE WHEN dms._id IS NULL THEN 0 ELSE 1 END) AS countDocuments",
                        "shortTitle",
                        "priceUnit",
                        "positions.sortindex",
                        "targetAmount",
                        "priceUnit",
                        "positionId",
                        "fingerprint",
                        "online",
                        "lagerortId",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "syncState",
                        "requirement",
                        "units.title",
                        "jobId",
                        "levelNumber",
                        "uiState")
                .from(DataContract.URI.POSITIONS_WARTUNG.toUri(auftragsnummer, "parentUuid", wartbareEinheitParentUuid))
                .where("maintenanceType = '" + WartungsTypEnum.PRUEFSCHRITT.name() + "'");
    }
    /**
     * Finds the test steps whose done flag has to flip to reach isDone: isDone true matches
     * testStepDone = 0, and isDone false matches testStepDone = 1. Only jobs qualify that have the
     * given number, contractService 1, a uiState of PLANNED or ACTIVE and a unitId in the given
     * list. Each row's uiState comes from a subquery on jobs.
     */
    public static QueryBuilder prepareQueryForWartungsauftraegeForUpdate(Context ctx, String auftragsnummer, boolean isDone, String unitIdsCommaSeparated) {
        // single quotes are doubled so the job number stays inside the SQL string literal
        String escapedAuftragsnummer = auftragsnummer == null ? null : auftragsnummer.replace("'", "''");
        return new QueryBuilder(ctx)
                .select("positionId",
                        "positions.jobId",
                        "(SELECT uiState FROM jobs WHERE jobs._id = positions.jobId) AS 'uiState'")
                .from(DataContract.URI.POSITIONS_WARTUNG_FOR_UPDATE.toUri())
                .where("positions.jobId IN (SELECT jobs._id " +
                                "FROM jobs " +
                                "WHERE jobNumber = '" + escapedAuftragsnummer + "' " +
                                "AND contractService = 1 " +
                                "AND (uiState = " + DataContract.Job.UIState.PLANNED.toId() + " OR uiState = " + DataContract.Job.UIState.ACTIVE.toId() + ") " +
                                "AND unitId IN (" + toIdList(unitIdsCommaSeparated) + ")" +
                                ") " +
                                "AND maintenanceType = '" + WartungsTypEnum.PRUEFSCHRITT.name() + "' " +
                                "AND testStepDone = " + (isDone ? 0 : 1));
    }

    /**
     * Rebuilds the comma-separated ids as a list of parsed longs; for example, " 3, 7,,12" gives
     * "3,7,12". Blank tokens are skipped and null gives an empty string. A token that is not a
     * number makes Long.parseLong throw NumberFormatException, so only parsed numbers reach the IN
     * clause.
     */
    private static String toIdList(String idsCommaSeparated) {
        StringBuilder sb = new StringBuilder();
        if (idsCommaSeparated == null) {
            return sb.toString();
        }
        for (String token : idsCommaSeparated.split(",")) {
            String trimmed = token.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            // The comma goes in only before the second and later ids, so the list has no leading
            // or doubled commas.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(Long.parseLong(trimmed));
        }
        return sb.toString();
    }

    /**
     * Loads one position by its local _id. tempUuid is not selected, so getTempUuid reads index -1
     * on this row.
     */
    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "name",
                        "descp",
                        "price",
                        "amount",
                        "measureId",
                        "catalogId",
                        "shortTitle",
                        "priceUnit",
                        "sortindex",
                        "targetAmount",
                        "priceUnit",
                        "positionId",
                        "fingerprint",
                        "online",
                        "lagerortId",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "buchungUuid",
                        "mitarbeiterUuid",
                        "syncState")
                .from(DataContract.URI.POSITION.toUri(_id));
    }

    /**
     * Looks a position up by server id. Unlike the _id variant, it selects tempUuid but not
     * shortTitle, so getMeasureTitle reads index -1 here.
     */
    public static QueryBuilder prepareSingleElementQuery(Context ctx, String serverId) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "name",
                        "descp",
                        "price",
                        "amount",
                        "measureId",
                        "catalogId",
                        "priceUnit",
                        "sortindex",
                        "targetAmount",
                        "priceUnit",
                        "positionId",
                        "tempUuid",
                        "fingerprint",
                        "online",
                        "lagerortId",
                        "maintenanceType",
                        "testStepDone",
                        "testStepNote",
                        "buchungUuid",
                        "mitarbeiterUuid",
                        "syncState")
                .from(DataContract.URI.POSITION_SERVER_ID.toUri(serverId));
    }

    /**
     * The first column of a single result row is taken as the sum. Any other row count, including
     * none, returns 0, and the cursor is closed before returning.
     */
    public static float getPriceSum(Context ctx, long jobId) {
        Cursor c = new QueryBuilder(ctx)
                .from(DataContract.URI.POSITIONS_PRICE.toUri(jobId))
                .toCursor();

        float priceSum = 0f;

        if(c.getCount() == 1) {
            c.moveToFirst();
            priceSum = c.getFloat(0);
        }

        c.close();
        return priceSum;
    }

    public long getMeasureId() {
        return getLong(MEASURE_ID, 0);
    }

    public long getPriceUnit() {
        return getLong(PRICE_UNIT, 1L);
    }

    public int getSortdIndex() {
        return getInt(SORT_IDX, 1);
    }

    public int getCountDocuments() {
        return getInt(COUNT_DOCUMENTS, 0);
    }

    /**
     * Falls back to DataContract.INVALID_ID. Of the queries in this class, only
     * prepareQueryForWartungsauftraege and the update query select jobId.
     */
    public long getJobId() {
        return getLong(JOB_ID, DataContract.INVALID_ID);
    }

    /**
     * Deletes through the ContentResolver using the single-position URI, with no extra selection
     * or arguments.
     */
    public static void delete(Context ctx, long _id) {
        ContentResolver cr = ctx.getContentResolver();
        cr.delete(DataContract.URI.POSITION.toUri(_id), null, null);
    }

    /**
     * Read from catalogId with an empty-string fallback. isManual treats an empty value as no
     * catalog, and prepareCatalogQuery passes the value to CatalogWrapper.
     */
    public String getCatalogServerId() {
        return getString(CATALOG_ID, "");
    }

    public QueryBuilder prepareCatalogQuery(Context ctx) {
        return CatalogWrapper.prepareSingleElementQuery(ctx, getCatalogServerId());
    }

    public boolean isManual() {
        return getCatalogServerId().isEmpty();
    }

    /**
     * Collects the job's test steps whose testStepDone is not 1, keyed by local row id with the
     * description as value. The wrapper and the loop share one cursor, so each moveToNext changes
     * the row that pw reads. The row count sets the array's initial capacity, which is an upper
     * bound.
     */
    public static LongSparseArray<String> getUncheckedTestSteps(Context ctx, long jobId) {
        Cursor c = prepareQuery(ctx, jobId)
                .where("maintenanceType = '" + WartungsTypEnum.PRUEFSCHRITT.name() + "'")
                .toCursor();

        PositionWrapper pw = new PositionWrapper(c);
        LongSparseArray<String> uncheckedSteps = new LongSparseArray<>(c.getCount());

        while(c.moveToNext()) {
            if(!pw.isTestStepDone()) {
                uncheckedSteps.put(pw.getId(), pw.getDescp());
            }
        }

        c.close();
        return uncheckedSteps;
    }
}
