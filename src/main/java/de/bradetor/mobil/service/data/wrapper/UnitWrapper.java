/*
 * Reads unit rows from a database cursor and builds the queries that fetch units, their subunit
 * trees and each unit's test-step state for one job number. Column positions are looked up once
 * per cursor in updateIndices, and the typed getters fall back to "", null, -1 or 0 whenever the
 * base class finds the column missing or unusable. The static helpers first walk the
 * parent/subunit tree with one subunit query per node. They then turn the collected UUIDs into an
 * SQL IN list for a single follow-up query. The computed sub-selects refer to units_view._id, so
 * they need a FROM source that exposes that name.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.extensions.StringExtensionKt;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.ui.wartung.WartbareEinheitPruefschritteInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class UnitWrapper extends Wrapper {

    /**
     * Column positions in the current cursor, set by updateIndices; a value of -1 means the column
     * is absent, and the getters then return their default.
     */
    private int TITLE;
    private int TYPE;
    private int SUBUNIT_COUNT;
    private int ADDRESS_STREET;
    private int ADDRESS_ADDON;
    private int ADDRESS_ZIP;
    private int ADDRESS_CITY;
    private int ADDRESS_COUNTRY;
    private int CONTACT_ID;
    private int SERVER_UUID;
    private int PARENT_UUID;
    private int CONTRACT_ID;
    private int TENANT_ID;
    private int LAST_UPDATE;
    private int OWNING_PARTNER_ID;
    private int SORT_INDEX;
    private int SCANCODE;
    private int SCANCODE_TO_SYNC;

    public UnitWrapper(Cursor cursor) {
        super(cursor);
    }

    /**
     * Runs from the base constructor before this class's constructor body, so these fields must
     * keep having no initializers, or the values set here would be overwritten with zero
     * afterwards.
     */
    @Override
    public void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        CONTACT_ID = cursor.getColumnIndex("contactId");
        PARENT_UUID = cursor.getColumnIndex("parentUuid");
        SERVER_UUID = cursor.getColumnIndex("unitId");
        CONTRACT_ID = cursor.getColumnIndex("contractId");
        ADDRESS_STREET = cursor.getColumnIndex("addrStreet");
        ADDRESS_ADDON = cursor.getColumnIndex("addrAddon");
        ADDRESS_ZIP = cursor.getColumnIndex("addrZip");
        ADDRESS_CITY = cursor.getColumnIndex("addrCity");
        ADDRESS_COUNTRY = cursor.getColumnIndex("addrCountry");
        TENANT_ID = cursor.getColumnIndex("tenantId");
        TYPE = cursor.getColumnIndex("type");
        SUBUNIT_COUNT = cursor.getColumnIndex("subunitCount");
        LAST_UPDATE = cursor.getColumnIndex("lastUpdate");
        OWNING_PARTNER_ID = cursor.getColumnIndex("owningPartnerId");
        SORT_INDEX = cursor.getColumnIndex("sortIndex");
        SCANCODE = cursor.getColumnIndex("scancode");
        SCANCODE_TO_SYNC = cursor.getColumnIndex("scancodeToSync");
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public DataContract.Unit.Type getType() {
        // A missing or NULL type column passes 0 to fromId.
        return DataContract.Unit.Type.fromId(getInt(TYPE, 0));
    }

    public int getSubunitsCount() {
        return getInt(SUBUNIT_COUNT, 0);
    }

    public String getAddrStreet() {
        return getString(ADDRESS_STREET, "");
    }

    public String getAddrAddon() {
        return getString(ADDRESS_ADDON, "");
    }

    public String getAddrZip() {
        return getString(ADDRESS_ZIP, "");
    }

    public String getAddrCity() {
        return getString(ADDRESS_CITY, "");
    }

    public String getAddrCountry() {
        return getString(ADDRESS_COUNTRY, "");
    }

    public long getContactId() {
        // -1 stands for "no contact" when the column is missing or NULL, and the same convention
        // holds for the contract, tenant and owning partner ids.
        return getLong(CONTACT_ID, -1L);
    }

    public String getServerUuid() {
        // Null rather than "" here, since callers use the UUID as a key and in further queries.
        return getString(SERVER_UUID, null);
    }

    public String getParentUuid() {
        return getString(PARENT_UUID, null);
    }

    public long getContractId() {
        return getLong(CONTRACT_ID, -1L);
    }

    public long getTenantId() {
        return getLong(TENANT_ID, -1L);
    }

    public int getSortIndex() {
        return getInt(SORT_INDEX, 0);
    }

    public String getScancode() {
        return getString(SCANCODE, null);
    }

    public String getScancodeToSync() {
        return getString(SCANCODE_TO_SYNC, null);
    }

    /**
     * The index is looked up on every call because this column only exists in the job-number query
     * variant; in any other cursor the index is -1, so the result is false.
     */
    public boolean hasPruefschritte() {
        return getInt(getColumnIndex("hasPruefschritte"), 0) == 1;
    }

    /**
     * The done flag alone is 1 for a unit with no test steps at all (count of undone steps = 0),
     * so hasPruefschritte is checked first to make such a unit report false.
     */
    public boolean hasAllPruefschritteDone() {
        return hasPruefschritte()
            && getInt(getColumnIndex("hasAllPruefschritteDone"), 0) == 1;
    }

    public boolean hasAuftragsdokumente() {
        return getInt(getColumnIndex("hasAuftragsdokumente"), 0) == 1;
    }

    public String getJobIdsAsString() {
        return getString(getColumnIndex("unitJobIds"), null);
    }

    public long getOwningPartnerId() {
        return getLong(OWNING_PARTNER_ID, -1L);
    }

    public Date getLastUpdate() {
        // A missing or NULL value gives the epoch date rather than null.
        return new Date(getLong(LAST_UPDATE, 0));
    }

    public boolean isCompletelyLoaded() {
        // Rows without a positive lastUpdate, including a missing column, count as not fully
        // loaded.
        return getLong(LAST_UPDATE, 0) > 0;
    }

    /**
     * prepares query for a given unit id
     * @return query should be executed with {@link QueryBuilder#toCursor()} e.g.
     */
    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        // The unit id travels in the URI, and the caller can narrow the projection with another
        // select, as getServerUuidForId does.
        return new QueryBuilder(ctx).select("*").from(DataContract.URI.UNIT.toUri(_id));
    }

    public static QueryBuilder prepareSingleElementByUuidQuery(Context ctx, String uuid) {
        return new QueryBuilder(ctx).select("*").from(DataContract.URI.UNIT_BY_SID.toUri(uuid));
    }

    /**
     * prepares query for all units that have a scancodeToSync value
     * @return query should be executed with {@link QueryBuilder#toCursor()} e.g.
     */
    public static QueryBuilder prepareAllUnitsWithScancodeToSyncQuery(Context ctx) {
        return new QueryBuilder(ctx).select("*").from(DataContract.URI.UNITS.toUri())
                                    .where("scancodeToSync IS NOT NULL");
    }

    /**
     * prepares query for a given parent unit id
     * @return query should be executed with {@link QueryBuilder#toCursor()} e.g.
     */
    public static QueryBuilder prepareSubunitByParentUuidQuery(Context ctx, String parentUuid, long partnerId) {
        // The partner id is written into the WHERE text as a number, and rows come back ordered by
        // sortIndex; the recursive tree walk relies on this method.
        return new QueryBuilder(ctx).select("*").from(DataContract.URI.SUBUNITS.toUri(parentUuid)).where(
            "owningPartnerId = " + partnerId).orderBy("sortIndex");
    }

    /**
     * prepares query for a given parent unit id
     * @return query should be executed with {@link QueryBuilder#toCursor()} e.g.
     */
    public static QueryBuilder prepareSubunitByParentUuidQuery(Context ctx, String parentUuid, long partnerId, String auftragsnummer) {
        // Same subunit listing, but the URI also carries the job number, and the projection adds
        // the job-id list and the two test-step flags computed for that number.
        return new QueryBuilder(ctx).select("*", "unitJobIds", prepareJobIdsSubSelect(auftragsnummer),
            prepareHasPruefschritteSubSelect(auftragsnummer), prepareHasAllPruefschritteDoneSubSelect(auftragsnummer),
            "hasAuftragsdokumente"
        ).from(DataContract.URI.SUBUNITS_WITH_JOB_NUMBER.toUri(parentUuid, "jobNumber", auftragsnummer))
                                    .where("owningPartnerId = " + partnerId)
                                    .orderBy("sortIndex");
    }

    /**
     * Collects the UUIDs of the root and all its descendants, then reads them all in one
     * units_view query and maps each unitId to its ids, title, matching job ids and three
     * test-step flags.
     */
    public static HashMap<String, WartbareEinheitPruefschritteInfo> getParentAndAllSubUnitIdsAndTestStepsState(Context ctx,
                                                                                                               String rootParentUuid,
                                                                                                               long owningPartnerId,
                                                                                                               String auftragsnummer) {
        HashSet<String> allUuids = getParentAndAllSubUnitUuidsRecursively(ctx, rootParentUuid, owningPartnerId);

        // The sub-selects are correlated against units_view, which is why this query reads from
        // UNITS_VIEW and not UNITS.
        QueryBuilder builder = new QueryBuilder(ctx).select("_id", "unitId",
            "parentUuid", "title", prepareJobIdsSubSelect(auftragsnummer),
            prepareHasPruefschritteSubSelect(auftragsnummer),
            prepareHasAllPruefschritteDoneSubSelect(auftragsnummer),
            prepareHasRequiredPruefschritteDoneSubSelect(auftragsnummer)).from(DataContract.URI.UNITS_VIEW.toUri())
                                                    .where(
                                                        "unitId IN " +
                                                        getStringArrayForQuery(allUuids));
        Cursor cursor = builder.toCursor();
        HashMap<String, WartbareEinheitPruefschritteInfo> idsList = new HashMap<>();

        while (cursor.moveToNext()) {
            String unitUuid =
                    cursor.getString(cursor.getColumnIndexOrThrow("unitId"));
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String parentUuid = cursor.getString(cursor.getColumnIndexOrThrow("parentUuid"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            ArrayList<Long> jobIds =
                    getJobIds(cursor);

            boolean hasPruefschritte = cursor.getInt(cursor.getColumnIndexOrThrow("hasPruefschritte")) == 1;
            boolean hasAllPruefschritteDone = cursor.getInt(cursor.getColumnIndexOrThrow("hasAllPruefschritteDone")) == 1;
            boolean hasAllRequiredPruefschritteDone = cursor.getInt(cursor.getColumnIndexOrThrow("hasRequiredPruefschritteDone")) == 1;

            // Keyed by server UUID, so a UUID seen twice keeps only its last row.
            idsList.put(unitUuid, new WartbareEinheitPruefschritteInfo(id, unitUuid, parentUuid, title, jobIds,
                hasPruefschritte, hasAllPruefschritteDone, hasAllRequiredPruefschritteDone));
        }
        cursor.close();

        return idsList;
    }

    /**
     * Parses the GROUP_CONCAT result, for example "12,15" into [12, 15]; when no job matches, the
     * aggregate is NULL and the list stays empty.
     */
    private static ArrayList<Long> getJobIds
            (Cursor cursor) {
        ArrayList<Long> jobIds = new ArrayList<>();

        String jobIdsString = cursor.getString(cursor.getColumnIndexOrThrow("unitJobIds"));

        if (jobIdsString != null) {
            String[] jobIdStrings = jobIdsString.split(",");
            for (String jobIdString : jobIdStrings) {
                jobIds.add(Long.parseLong(jobIdString));
            }
        }
        return jobIds;
    }

    // escapes single quotes so the value can be embedded in a quoted SQL literal
    private static String escapeForQuery(String value) {
        return value != null ? StringExtensionKt.escapeSingleQuotes(value) : null;
    }

    /**
     * Joins the ids of this unit's jobs that have the given number, contractService = 1 and an
     * ACTIVE or PLANNED uiState into one comma-separated column named unitJobIds.
     */
    private static String prepareJobIdsSubSelect(String auftragsnummer) {
        return
            "(SELECT GROUP_CONCAT(jobs._id)" +
            " FROM jobs" +
            " WHERE jobNumber = '" + escapeForQuery(auftragsnummer) + "'" +
            " AND units_view._id = jobs.unitId" +
            " AND contractService = 1 " +
            " AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() +
            " OR uiState = " + DataContract.Job.UIState.PLANNED.toId() + "))" +
            " AS 'unitJobIds'";
    }

    private static String prepareHasPruefschritteSubSelect(String auftragsnummer) {
        // Yields 1 when at least one PRUEFSCHRITT position exists on an ACTIVE or PLANNED job of
        // this unit with the given number, and 0 otherwise.
        return " (SELECT count(*) > 0 FROM positions INNER JOIN jobs ON units_view._id = jobs.unitId"
            + " WHERE jobNumber = '" + escapeForQuery(auftragsnummer) + "'" +
            " AND units_view._id = jobs.unitId"
            + " AND (jobs._id = positions.jobId"
            + " AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() +
            " OR uiState = " + DataContract.Job.UIState.PLANNED.toId() + ")" +
            " AND maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "'))" +
            " AS hasPruefschritte";
    }

    private static String prepareHasAllPruefschritteDoneSubSelect(String auftragsnummer) {
        // Counts the matching test-step positions with testStepDone = 0 and yields 1 when that
        // count is zero, which includes units that have no test steps.
        return " (SELECT count(*) = 0 FROM positions INNER JOIN jobs ON units_view._id = jobs.unitId"
            + " WHERE jobNumber = '" + escapeForQuery(auftragsnummer) + "'" +
            " AND units_view._id = jobs.unitId"
            + " AND (jobs._id = positions.jobId"
            + " AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() +
            " OR uiState = " + DataContract.Job.UIState.PLANNED.toId() + ")" +
            " AND maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "'" +
            " AND testStepDone = 0))" +
            " AS hasAllPruefschritteDone";
    }

    private static String prepareHasRequiredPruefschritteDoneSubSelect(String auftragsnummer) {
        // Compares two counts over the same test-step positions: the inner one counts only those
        // with testStepDone = 1 or requirement = 1. For example, with three steps, one done, one
        // undone with requirement = 1 and one undone with requirement = 0, the counts are 2
        // against 3, so the result is 0.
        return " (SELECT count(*) = (SELECT count(*) FROM positions INNER JOIN jobs ON units_view._id = jobs.unitId"
            + " WHERE jobNumber = '" + escapeForQuery(auftragsnummer) + "'" +
            " AND units_view._id = jobs.unitId"
            + " AND (jobs._id = positions.jobId"
            + " AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() +
            " OR uiState = " + DataContract.Job.UIState.PLANNED.toId() + ")" +
            " AND maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "'" +
            " AND (testStepDone = 1" +
            " OR requirement = 1))) FROM positions INNER JOIN jobs ON units_view._id = jobs.unitId"
            + " WHERE jobNumber = '" + escapeForQuery(auftragsnummer) + "'" +
            " AND units_view._id = jobs.unitId"
            + " AND (jobs._id = positions.jobId"
            + " AND (uiState = " + DataContract.Job.UIState.ACTIVE.toId() +
            " OR uiState = " + DataContract.Job.UIState.PLANNED.toId() + ")" +
            " AND maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "'))" +
            " AS hasRequiredPruefschritteDone";
    }

    /**
     * Same tree walk as the UUID variant, but returns the local _id of every unit found; a root
     * UUID with no row adds nothing.
     */
    public static HashSet<Long> getParentAndAllSubUnitIds(Context ctx, String rootParentUuid, long owningPartnerId) {
        HashSet<String> allUuids = getParentAndAllSubUnitUuidsRecursively(ctx, rootParentUuid, owningPartnerId);
        Cursor cursor =
                new QueryBuilder(ctx).select("_id", "unitId").from(DataContract.URI.UNITS.toUri()).where(
                "unitId IN " + getStringArrayForQuery(allUuids)).toCursor();
        HashSet<Long> idsList = new HashSet<>();

        while (cursor.moveToNext()) {
            // Column 0 is _id because it is selected first.
            long subUnitId = cursor.getLong(0);

            idsList.add(subUnitId);
        }
        cursor.close();
        return idsList;
    }

    /**
     * Depth-first: the parent is added, then each child row triggers the same call with the
     * child's UUID. The cursor stays open while the children are queried. A leaf's query returns
     * no rows, so it contributes just its own UUID, and the set removes repeats.
     */
    public static HashSet<String> getParentAndAllSubUnitUuidsRecursively(Context ctx, String parentUuid, long owningPartnerId) {
        HashSet<String> uuids = new HashSet<>();
        uuids.add(parentUuid);

        Cursor cursor = UnitWrapper.prepareSubunitByParentUuidQuery(ctx, parentUuid, owningPartnerId).toCursor();
        UnitWrapper unitWrapper;
        while (cursor.moveToNext()) {
            // A new wrapper per row, because the constructor resolves the column indices from this
            // cursor.
            unitWrapper = new UnitWrapper(cursor);
            uuids.addAll(getParentAndAllSubUnitUuidsRecursively(ctx, unitWrapper.getServerUuid(), owningPartnerId));
        }
        cursor.close();
        return uuids;
    }

    public static String getUnitUuidByScancode(Context context, String scancode, CancellationSignal cancellationSignal) {
        // Escaped so the code can sit inside the quoted literals below.
        String scancodeToCheck = scancode != null ? StringExtensionKt.escapeSingleQuotes(scancode) : null;
        Cursor cursor = new QueryBuilder(context).select("unitId").from(DataContract.URI.UNITS.toUri()).where(
            "scancode = '" + scancodeToCheck + "'" + " OR scancodeToSync = '" + scancodeToCheck + "'").toCursor(cancellationSignal);

        String unitServerUuid = null;

        // Only the first matching row is used; with no match the result stays null.
        if (cursor.moveToFirst()) {
            unitServerUuid = cursor.getString(cursor.getColumnIndexOrThrow("unitId"));
        }

        cursor.close();

        return unitServerUuid;
    }

    /**
     * Returns the UUID of the job's own unit and, unless that is the requested unit, every unit
     * UUID of the same owning partner; a job id with no row gives an empty set.
     */
    public static HashSet<String> getAllAvailableUnitUuidsForJobById(Context context,
                                                                     String requestedUnitUuid,
                                                                     CancellationSignal cancellationSignal, long jobId) {

        HashSet<String> unitUuidsWithOwningPartnerId = new HashSet<>();

        // Both correlated sub-selects pick the unit that jobs.unitId points to for this one job
        // row.
        Cursor cursor = new QueryBuilder(context).select("_id", "(SELECT u.unitId FROM units u WHERE " +
                "u._id = jobs.unitId AND jobs._id = "+ jobId +") as unitId",  "(SELECT u.owningPartnerId FROM units u WHERE " +
                "u._id = jobs.unitId AND jobs._id = "+ jobId +") as owningPartnerId")
                .from(DataContract.URI.JOBS.toUri())
                .where("_id = "+ jobId)
                .toCursor(cancellationSignal);

        boolean shouldUnitBeLoaded = true;
        if (cursor.moveToFirst()) {
            String requestedUnitUuidFromDB = cursor.getString(cursor.getColumnIndexOrThrow("unitId"));

            unitUuidsWithOwningPartnerId.add(requestedUnitUuidFromDB);

            // At this point the set holds only the job's own unit UUID, so this checks whether the
            // requested unit is that unit.
            if(requestedUnitUuid != null && unitUuidsWithOwningPartnerId.contains(requestedUnitUuid)) {
                shouldUnitBeLoaded = false;
            }

            if(shouldUnitBeLoaded) {
                long owningPartnerId = cursor.getLong(cursor.getColumnIndexOrThrow("owningPartnerId"));
                Cursor unitCursor = new QueryBuilder(context).select("unitId")
                        .from(DataContract.URI.UNITS.toUri())
                        .where("owningPartnerId = " + owningPartnerId)
                        .toCursor();

                while (unitCursor.moveToNext()) {
                    String unitUuid = unitCursor.getString(unitCursor.getColumnIndexOrThrow("unitId"));
                    unitUuidsWithOwningPartnerId.add(unitUuid);
                }
                unitCursor.close();
            }
        }

        cursor.close();
        return unitUuidsWithOwningPartnerId;
    }

    /**
     * Builds a parenthesised list in HashSet iteration order, for example {"a","b"} becomes "('a',
     * 'b')"; an empty set yields "()".
     */
    public static String getStringArrayForQuery(HashSet<String> uuids) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        String prefix = "";
        for (String uuid : uuids) {
            sb.append(prefix);
            // The prefix is empty before the first item and ", " after it, so no separator leads
            // or trails.
            sb.append("'").append(uuid).append("'");
            prefix = ", ";
        }
        sb.append(")");
        return sb.toString();
    }

    public static String getServerUuidForId(Context context, long unitId) {
        // Skips the query for the invalid-id marker.
        if (unitId == DataContract.INVALID_ID) {
            return null;
        }

        Cursor cursor = prepareSingleElementQuery(context, unitId).select("unitId").toCursor();
        // The finally block closes the cursor on both the empty and the found path.
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }

            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    public static long getIdForServerUuid(Context context, String serverUuid) {
        if (serverUuid == null) {
            return DataContract.INVALID_ID;
        }

        Cursor cursor = prepareSingleElementByUuidQuery(context, serverUuid).select("_id").toCursor();
        try {
            if (!cursor.moveToFirst()) {
                return DataContract.INVALID_ID;
            }

            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the 0-based row position whose unitId equals serverUuid, or -1 when there is no
     * match or the cursor is null or closed. The cursor is left on the matching row, or past the
     * end.
     */
    public static int indexOfServerUuid(String serverUuid, Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return -1;
        }

        int serverUuidColumnIndex = cursor.getColumnIndex("unitId");
        // Rewinds to before the first row so the scan starts at row 0 whatever position the cursor
        // had.
        cursor.moveToPosition(-1);
        int index = 0;
        while (cursor.moveToNext()) {
            // TextUtils.equals treats two nulls as equal, so a null serverUuid matches the first
            // row with a NULL unitId.
            if (TextUtils.equals(serverUuid, cursor.getString(serverUuidColumnIndex))) {
                return index;
            }
            ++index;
        }

        return -1;
    }

}
