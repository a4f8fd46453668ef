/*
 * Reads one job row from an Android Cursor through typed getters, with a fallback value given for
 * each column. Column positions are looked up once in updateIndices and then used by index. The
 * static prepareQuery variants build QueryBuilder queries on the job URIs, and the columns they
 * select decide which getters find data, since a column missing from the cursor gets index -1.
 * Other static helpers run their own queries, read the rows and close the cursor themselves.
 * Signature getters map stored paths through ScopedStorageMigrationHelper before touching the
 * file, and the UI state and report text are derived from the same row.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CancellationSignal;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import de.velvorio.external_jarjar_lib.ksoap.kobjects.base64.Base64;
import de.bradetor.mobil.service.ScopedStorageMigrationHelper;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.sync.SyncError;
import de.bradetor.mobil.service.ui.wartung.auswahl_auftrag.AuswahlAuftragWrapper;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobWrapper extends Wrapper {

    /**
     * Each field holds a cursor column position set in updateIndices. Cursor.getColumnIndex yields
     * -1 for a column the query did not return, so a field stays -1 when its column is outside the
     * selection.
     */
    private int ADDR_NAME;
    private int ADDR_ADDON;
    private int ADDR_STREET;
    private int ADDR_CITY;
    private int ADDR_PHONE;
    private int ADDR_MOBILE;
    private int ADDR_MAIL;
    private int ADDR_LAT;
    private int ADDR_LNG;
    private int NUMBER;
    private int DESCP;
    private int NOTE;
    private int SERVER_NOTE;
    private int REMARK;
    private int TITLE;
    private int CONTACT_ID;
    private int ISSUER_ID;
    private int PARTNER_ID;
    private int UNIT_ID;
    private int BEGIN_TS, FINISH_TS, SEND_MAIL_ADDR;
    private int CUSTOMER_NAME;
    private int TECHNICAN_NAME;
    private int CUSTOMER_SIGN_LOC;
    private int TECHNICAN_SIGN_LOC;
    private int STATE;
    private int IS_CONTRACT_SERVICE;
    private int ORIGIN;
    private int NEXT_SYNC;
    private int HAS_ALT_RECIPIENT;
    private int ALT_RECIPIENT_ADDRESS_NAME;
    private int ALT_RECIPIENT_ADDRESS_STREET;
    private int ALT_RECIPIENT_ADDRESS_ADDON;
    private int ALT_RECIPIENT_ADDRESS_ZIP;
    private int ALT_RECIPIENT_ADDRESS_CITY;
    private int ALT_RECIPIENT_ADDRESS_COUNTRY;
    private int SERVER_ID;
    private int PROJECT_NUMBER;
    private int MAREON_NUMBER;
    private int EXTERNAL_NUMBER;
    private int SERVER_TECHNICIAN_NAMES;
    private int SERVICE_DATE;
    private int CALLER_NAME;
    private int CALLER_PHONE;
    private int CALLER_MOBILE;
    private int CALLER_LOCATION;
    private int DEPARTMENT_TITLE;
    private int PRIORITY_TITLE;
    private int PRIORITY_COLOR;
    private int LATEST_COMPLETION_DATE;
    private int UI_STATE;
    private int PARTNER_NAME;
    private int PROJECTS;
    private int PROJECT_TITLES;
    private int UNIT_TITLE;
    private int IS_DATE_MODIFIED;
    private int IS_CHANGE_OF_DATE_FORBIDDEN;
    private int RETRY_COUNT;
    private int SYNC_ERROR_LOG;
    private int SEND_MOBILBELEG;
    private int SEND_AUFTRAGSDOKUMENTE;
    private int SEND_FOTOS;
    private int SEND_CHECKLISTEN;
    private int IS_PARTIAL;
    private int OBJECT_PATH;
    private int KALK_ZEIT;
    private int LEVEL_NUMBER;
    private int VORGANG_STATUS_ID;
    private int TEAMS_WEB_LINK;
    private int HAS_PRUEFSCHRITTE;

    public JobWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void updateIndices() {
        // Positions are looked up by name once here so getters can read by index. The names must
        // match the column names the content provider returns, or the index becomes -1.
        ADDR_NAME = cursor.getColumnIndex("addrName");
        ADDR_ADDON = cursor.getColumnIndex("addrAddon");
        ADDR_STREET = cursor.getColumnIndex("addrStreet");
        ADDR_CITY = cursor.getColumnIndex("addrCity");
        ADDR_PHONE = cursor.getColumnIndex("addrPhone");
        ADDR_MOBILE = cursor.getColumnIndex("addrMobile");
        ADDR_MAIL = cursor.getColumnIndex("addrMail");
        ADDR_LAT = cursor.getColumnIndex("addrLat");
        ADDR_LNG = cursor.getColumnIndex("addrLng");
        NUMBER = cursor.getColumnIndex("jobNumber");
        DESCP = cursor.getColumnIndex("descp");
        NOTE = cursor.getColumnIndex("note");
        SERVER_NOTE = cursor.getColumnIndex("serverNote");
        REMARK = cursor.getColumnIndex("remark");
        TITLE = cursor.getColumnIndex("title");
        CONTACT_ID = cursor.getColumnIndex("contactId");
        ISSUER_ID = cursor.getColumnIndex("issuerId");
        PARTNER_ID = cursor.getColumnIndex("partnerId");
        UNIT_ID = cursor.getColumnIndex("unitId");
        BEGIN_TS = cursor.getColumnIndex("begin_ts");
        FINISH_TS = cursor.getColumnIndex("finish_ts");
        SEND_MAIL_ADDR = cursor.getColumnIndex("sendMailAddr");
        CUSTOMER_NAME = cursor.getColumnIndex("customerName");
        TECHNICAN_NAME = cursor.getColumnIndex("technicanName");
        CUSTOMER_SIGN_LOC = cursor.getColumnIndex("customerSignLocation");
        TECHNICAN_SIGN_LOC = cursor.getColumnIndex("technicanSignLocation");
        STATE = cursor.getColumnIndex("state");
        IS_CONTRACT_SERVICE = cursor.getColumnIndex("contractService");
        ORIGIN = cursor.getColumnIndex("origin");
        HAS_ALT_RECIPIENT = cursor.getColumnIndex("hasAltRecipient");
        ALT_RECIPIENT_ADDRESS_NAME = cursor.getColumnIndex("altRecipientAddrName");
        ALT_RECIPIENT_ADDRESS_STREET = cursor.getColumnIndex("altRecipientAddrStreet");
        ALT_RECIPIENT_ADDRESS_ADDON = cursor.getColumnIndex("altRecipientAddrAddon");
        ALT_RECIPIENT_ADDRESS_ZIP = cursor.getColumnIndex("altRecipientAddrZip");
        ALT_RECIPIENT_ADDRESS_CITY = cursor.getColumnIndex("altRecipientAddrCity");
        ALT_RECIPIENT_ADDRESS_COUNTRY = cursor.getColumnIndex("altRecipientAddrCountry");
        // The server-side key comes from the jobId column. asReportString writes it as serverId
        // next to getId() as localId.
        SERVER_ID = cursor.getColumnIndex("jobId");
        PROJECT_NUMBER = cursor.getColumnIndex("projectNumber");
        MAREON_NUMBER = cursor.getColumnIndex("mareonNumber");
        SERVICE_DATE = cursor.getColumnIndex("serviceDate");
        IS_DATE_MODIFIED = cursor.getColumnIndex("isDateModified");
        IS_CHANGE_OF_DATE_FORBIDDEN = cursor.getColumnIndex("isChangeOfDateForbidden");
        IS_PARTIAL = cursor.getColumnIndex("isPartial");
        SERVER_TECHNICIAN_NAMES = cursor.getColumnIndex("serverTechnicianNames");
        EXTERNAL_NUMBER = cursor.getColumnIndex("externalNumber");
        CALLER_NAME = cursor.getColumnIndex("callerName");
        CALLER_PHONE = cursor.getColumnIndex("callerPhone");
        CALLER_MOBILE = cursor.getColumnIndex("callerMobile");
        DEPARTMENT_TITLE = cursor.getColumnIndex("departmentTitle");
        PRIORITY_TITLE = cursor.getColumnIndex("priorityTitle");
        PRIORITY_COLOR = cursor.getColumnIndex("priorityColor");
        LATEST_COMPLETION_DATE = cursor.getColumnIndex("latestCompletionDate");
        CALLER_LOCATION = cursor.getColumnIndex("callerLocation");
        UI_STATE = cursor.getColumnIndex("uiState");
        PARTNER_NAME = cursor.getColumnIndex("partnerName");
        PROJECTS = cursor.getColumnIndex("projects");
        PROJECT_TITLES = cursor.getColumnIndex("projectTitles");
        UNIT_TITLE = cursor.getColumnIndex("unitTitle");
        RETRY_COUNT = cursor.getColumnIndex("retryCount");
        SYNC_ERROR_LOG = cursor.getColumnIndex("syncErrorLog");
        SEND_MOBILBELEG = cursor.getColumnIndex("sendMobilbeleg");
        SEND_AUFTRAGSDOKUMENTE = cursor.getColumnIndex("sendAuftragsdokumente");
        SEND_FOTOS = cursor.getColumnIndex("sendFotos");
        SEND_CHECKLISTEN = cursor.getColumnIndex("sendChecklisten");
        OBJECT_PATH = cursor.getColumnIndex("objectPath");
        KALK_ZEIT = cursor.getColumnIndex("kalkZeit");
        LEVEL_NUMBER = cursor.getColumnIndex("levelNumber");
        TEAMS_WEB_LINK = cursor.getColumnIndex("teamsWebLink");
        NEXT_SYNC = cursor.getColumnIndex("nextSync");
        HAS_PRUEFSCHRITTE = cursor.getColumnIndex("hasPruefschritte");
        VORGANG_STATUS_ID = cursor.getColumnIndex("vorgangStatusID");
    }

    /**
     * Name, street and city pass "n/a" as their fallback. Addon, phone, mobile and mail pass an
     * empty string.
     */
    public String getAddressName() {
        return getString(ADDR_NAME, "n/a");
    }

    public String getAddressAddon() {
        return getString(ADDR_ADDON, "");
    }

    public String getAddressStreet() {
        return getString(ADDR_STREET, "n/a");
    }

    public String getAddressCity() {
        return getString(ADDR_CITY, "n/a");
    }

    public String getAddressPhone() {
        return getString(ADDR_PHONE, "");
    }

    public String getAddressMobile() {
        return getString(ADDR_MOBILE, "");
    }

    public String getAddressMail() {
        return getString(ADDR_MAIL, "");
    }

    public String getNumber() {
        return getString(NUMBER, "n/a");
    }

    public String getDescp() {
        return getString(DESCP, "");
    }

    public String getNote() {
        return getString(NOTE, "");
    }

    public String getServerNote() {
        return getString(SERVER_NOTE, "");
    }

    public String getRemark() {
        return getString(REMARK, "");
    }

    public boolean isContractService() {
        // The flag is stored as an integer, and only exactly 1 counts as true, so 0, 2 or the
        // fallback 0 all yield false.
        return (getInt(IS_CONTRACT_SERVICE, 0) == 1);
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public String getDepartmentTitle() {
        return getString(DEPARTMENT_TITLE, "");
    }

    public String getPriorityTitle() {
        return getString(PRIORITY_TITLE, "");
    }

    public int getPriorityColor() {
        try {
            // Color.parseColor throws StringIndexOutOfBoundsException for the empty fallback
            // string and IllegalArgumentException for unknown names; both map to 0. Example:
            // "#FF0000" gives 0xFFFF0000, while "" gives 0.
            return Color.parseColor(getString(PRIORITY_COLOR, ""));
        } catch (StringIndexOutOfBoundsException | IllegalArgumentException ignored) {
            return 0;
        }
    }

    public Date getBeginDate() {
        // Begin and finish pass the current time as fallback, so a job without timestamps shows as
        // starting and ending now rather than at the epoch.
        return new Date(getLong(BEGIN_TS, System.currentTimeMillis()));
    }

    public Date getFinishDate() {
        return new Date(getLong(FINISH_TS, System.currentTimeMillis()));
    }

    public Date getLatestCompletionDate() {
        // Unlike begin and finish, a null column returns null here, so callers can tell an unset
        // deadline from a set one.
        if(!isNull(LATEST_COMPLETION_DATE)) {
            return new Date(getLong(LATEST_COMPLETION_DATE, System.currentTimeMillis()));
        }

        return null;
    }

    public LatLng getLocation() {

        double lat = getDouble(ADDR_LAT, -1);
        double lng = getDouble(ADDR_LNG, -1);

        // -1 is the missing marker, and null is returned only when both coordinates equal it.
        // Example: lat 52.5 with lng -1 still yields LatLng(52.5, -1), and a real point at (-1,
        // -1) cannot be told apart from no location.
        if (lat == -1 && lng == -1) {
            return null;
        }

        return new LatLng(lat, lng);
    }

    public long getContactId() {
        // The id getters pass 0 as their fallback.
        return getLong(CONTACT_ID, 0);
    }

    public long getIssuerId() {
        return getLong(ISSUER_ID, 0);
    }

    public long getPartnerId() {
        return getLong(PARTNER_ID, 0);
    }

    public long getUnitId() {
        return getLong(UNIT_ID, 0);
    }

    public String getSendMailAddr() {
        return getString(SEND_MAIL_ADDR, "");
    }

    public String getCustomerName() {
        return getString(CUSTOMER_NAME, "");
    }

    public String getCustomerSignatureAsAbsolutePath() {
        // The stored location is passed through replaceLegacyPath before use. hasCustomerSignature
        // checks whether the file at that mapped path exists.
        return ScopedStorageMigrationHelper.replaceLegacyPath(getString(CUSTOMER_SIGN_LOC, ""));
    }

    public boolean hasCustomerSignature() {
        return (new File(getCustomerSignatureAsAbsolutePath()).exists());
    }

    public String getCustomerSignatureAsBase64() {
        // Returns an empty string when the file cannot be opened (FileNotFoundException) or when
        // writeSignatureToStream reports failure. Otherwise the written bytes are Base64-encoded.
        String base64 = "";
        try {
            Bitmap customerSignature = ImgUtil.getBitmap(new File(getCustomerSignatureAsAbsolutePath()), 500, true);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            if (ImgUtil.writeSignatureToStream(customerSignature, os)) {
                base64 = Base64.encode(os.toByteArray());
            }
        } catch (FileNotFoundException ignored) {}

        return base64;
    }

    public String getTechnicanName() {
        return getString(TECHNICAN_NAME, "");
    }

    public String getTechnicanSignatureAsAbsolutePath() {
        return ScopedStorageMigrationHelper.replaceLegacyPath(getString(TECHNICAN_SIGN_LOC, ""));
    }

    public boolean hasTechnicanSignature() {
        return (new File(getTechnicanSignatureAsAbsolutePath()).exists());
    }

    public String getTechnicanSignatureAsBase64() {
        // Same steps as the customer variant, applied to the technician signature path.
        String base64 = "";
        try {
            Bitmap technicanSignature = ImgUtil.getBitmap(new File(getTechnicanSignatureAsAbsolutePath()), 500, true);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            if (ImgUtil.writeSignatureToStream(technicanSignature, os)) {
                base64 = Base64.encode(os.toByteArray());
            }
        } catch (FileNotFoundException ignored) {}

        return base64;
    }

    public String getPartnerName() {
        return getString(PARTNER_NAME, "");
    }

    public static QueryBuilder prepareQuery(Context context) {
        // Selects only "*" from the list URI, unlike the single-job variants, which name further
        // columns explicitly.
        return new QueryBuilder(context)
                .select("*")
                .from(DataContract.URI.JOBS.toUri());
    }

    public static QueryBuilder prepareQuery(Context context, long jobId) {
        // Names extra columns beside "*" for the single-job URI, so getters such as
        // getDepartmentTitle, getUIState, getPartnerName, getProjectNumbers, getUnitTitle and
        // hasPruefschritte find their indices in updateIndices.
        return new QueryBuilder(context)
                .select("*",
                        "departmentTitle",
                        "priorityColor",
                        "priorityTitle",
                        "uiState",
                        "partnerName",
                        "projects",
                        "unitTitle",
                        "hasPruefschritte")
                .from(DataContract.URI.JOB.toUri(jobId));
    }

    public static QueryBuilder prepareQueryWithTechnicians(Context context, long jobId) {
        // Adds serverTechnicianNames together with the department and priority columns, but not
        // uiState, partnerName, projects, unitTitle or hasPruefschritte.
        return new QueryBuilder(context)
                .select("*",
                        "serverTechnicianNames",
                        "departmentTitle",
                        "priorityColor",
                        "priorityTitle")
                .from(DataContract.URI.JOB.toUri(jobId));
    }

    public static List<AuswahlAuftragWrapper> getServiceauftraege(Context context, String jobIdsCommaSeparated) {

        List<AuswahlAuftragWrapper> services = new ArrayList<>();
        // The caller's comma-separated id text is inserted verbatim into the IN clause, so it must
        // already be a valid list such as "3,7,12".
        Cursor cursor = new QueryBuilder(context)
                .select("levelNumber", "_id", "hasDokumente", "customerSignLocation")
                .from(DataContract.URI.JOBS.toUri())
                .where("_id IN (" + jobIdsCommaSeparated + ")")
                .toCursor();

        while(cursor.moveToNext()) {
            // Reads columns by position in select order: 0 is levelNumber, 1 is _id, and 2 is
            // hasDokumente, which counts as true only when it equals 1. The signature check looks
            // up customerSignLocation by name.
            services.add(new AuswahlAuftragWrapper(cursor.getString(0), cursor.getLong(1), cursor.getInt(2) == 1, hasUnterschriftKunde(cursor)));
        }

        // Closed here because the cursor never leaves this method.
        cursor.close();

        return services;
    }

    /**
     * Returns the local _id of the first job whose jobNumber equals the given text, or
     * DataContract.INVALID_ID when none matches. The query can be aborted through the cancellation
     * signal. A null number becomes the text "null" through String.valueOf and is searched for
     * literally.
     */
    public static long getJobIdByAuftragsnummer(Context context, String nummer, CancellationSignal cancellationSignal) {
        // single quotes are doubled so the number stays a plain SQL string literal
        Cursor cursor = new QueryBuilder(context)
                .select("_id")
                .from(DataContract.URI.JOBS.toUri())
                .where("jobNumber = '" + String.valueOf(nummer).replace("'", "''") + "'")
                .toCursor(cancellationSignal);

        final long id;
        if (cursor.moveToFirst()) {
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        } else {
            id = DataContract.INVALID_ID;
        }

        cursor.close();

        return id;
    }

    private static boolean hasUnterschriftKunde(Cursor cursor) {
        // A null path counts as no signature. Otherwise the mapped path must exist on disk, the
        // same test hasCustomerSignature applies to an instance.
        String path = cursor.getString(cursor.getColumnIndexOrThrow("customerSignLocation"));

        if (path == null) {
            return false;
        }

        return (new File(ScopedStorageMigrationHelper.replaceLegacyPath(path)).exists());
    }

    public DataContract.Job.State getState() {
        // The state is stored as an integer id and converted with the enum's fromId lookup, with 0
        // as the fallback.
        return DataContract.Job.State.fromId(getInt(STATE, 0));
    }

    public boolean isClientSide() {
        // Only an origin equal to ORIGIN_CLIENT counts as client side; any other value, including
        // the fallback 0 when that differs from it, returns false.
        return (getInt(ORIGIN, 0) == DataContract.Job.ORIGIN_CLIENT);
    }

    public boolean hasAltRecipient() {
        return (getInt(HAS_ALT_RECIPIENT, 0) == 1);
    }

    public String getAltRecipientName() { return getString(ALT_RECIPIENT_ADDRESS_NAME, ""); }

    public String getAltRecipientAddressAddon() {
        return getString(ALT_RECIPIENT_ADDRESS_ADDON, "");
    }

    public String getAltRecipientAddressStreet() {
        return getString(ALT_RECIPIENT_ADDRESS_STREET, "n/a");
    }

    public String getAltRecipientAddressCity() {
        return getString(ALT_RECIPIENT_ADDRESS_CITY, "n/a");
    }

    public String getAltRecipientAddressZip() {
        return getString(ALT_RECIPIENT_ADDRESS_ZIP, "");
    }

    public String getAltRecipientAddressCountry() {
        return getString(ALT_RECIPIENT_ADDRESS_COUNTRY, "");
    }


    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    public String getProjectNumber() {
        return getString(PROJECT_NUMBER, "");
    }

    public boolean hasProjectNumber() {
        // True whenever the column holds any non-null value, including an empty string.
        return (!isNull(PROJECT_NUMBER));
    }

    public String getMareonNumber() {
        return getString(MAREON_NUMBER, "");
    }

    public String getExternalNumber() {
        return getString(EXTERNAL_NUMBER, "");
    }

    public String getServerTechnicianNames() {
        return getString(SERVER_TECHNICIAN_NAMES, "");
    }

    public Date getServiceDate() {
        // Falls back to 0, the epoch, unlike begin and finish, which fall back to the current
        // time.
        return new Date(getLong(SERVICE_DATE, 0));
    }

    public boolean isDateModified() {

        return (getInt(IS_DATE_MODIFIED, 0) == 1);
    }

    public boolean isChangeOfDateForbidden() {

        return (getInt(IS_CHANGE_OF_DATE_FORBIDDEN, 0) == 1);
    }

    public boolean isPartial() {
        return (getInt(IS_PARTIAL, 0) == 1);
    }

    public boolean hasPruefschritte() { return (getInt(HAS_PRUEFSCHRITTE, 0) == 1); }

    public String getCallerName() {
        return getString(CALLER_NAME, "");
    }

    public String getCallerPhone() {
        return getString(CALLER_PHONE, "");
    }

    public String getCallerMobile() {
        return getString(CALLER_MOBILE, "");
    }

    public String getCallerLocation() {
        return getString(CALLER_LOCATION, "");
    }

    public long calculateAttachedFilesize(Context context) {
        // Sums the file sizes that both wrappers report for this local id and scales the total by
        // 1.33 in float arithmetic. Example: 2,000 + 1,000 bytes gives 3,000 * 1.33 = 3,990. Large
        // totals lose precision because the product is a float before the cast to long.
        return (long) ((DMSWrapper.calculateFilesizes(context, getId()) + DocumentWrapper.calculateFilesizes(context, getId())) * 1.33f);
        // Wegen Base64 * 1.33
    }

    public DataContract.Job.UIState getUIState() {
        // Reads the stored uiState column with 1 as the fallback id, whereas calcluateUIState
        // derives a value from the state and the partial flag.
        return DataContract.Job.UIState.fromId(getInt(UI_STATE, 1));
    }

    public DataContract.Job.UIState calcluateUIState() {
        return calcluateUIState(getState(), isPartial());
    }

    public static DataContract.Job.UIState calcluateUIState(DataContract.Job.State state, boolean isPartial) {
        // Finished states split on the partial flag, so FINISHED with isPartial true gives
        // PARTIALLY_FINISHED. All three rejected states collapse into REJECTED, and any state not
        // listed returns null, which callers must handle. A null state throws NullPointerException
        // at the switch.
        switch (state) {
            case ACTIVE:
                return DataContract.Job.UIState.ACTIVE;
            case NEW:
                return DataContract.Job.UIState.PLANNED;
            case FINISHED:
            case FINISHED_SYNCED:
                if (isPartial) {
                    return DataContract.Job.UIState.PARTIALLY_FINISHED;
                } else {
                    return DataContract.Job.UIState.FINISHED;
                }
            case REJECTED:
            case REJECTED_PUT_IN_POOL:
            case REJECTED_SYNCED:
                return DataContract.Job.UIState.REJECTED;
            case CANCELED:
                return DataContract.Job.UIState.CANCELED;
            default:
                return null;
        }
    }

    public String getProjectNumbers() {
        return getString(PROJECTS, "");
    }

    public String getProjectTitles() {
        return getString(PROJECT_TITLES, "");
    }

    public String getUnitTitle() {
        return getString(UNIT_TITLE, "");
    }

    public int getRetryCount() {
        return getInt(RETRY_COUNT, 0);
    }

    public long getNextSync() {
        return getLong(NEXT_SYNC, 0);
    }

    public List<SyncError> getLoggedSyncErrors() {
        // Parses the stored log text with SyncError.fromDb, passing an empty string as the
        // fallback.
        return SyncError.fromDb(getString(SYNC_ERROR_LOG, ""));
    }

    public String asReportString() {
        // Packs identifiers, dates and state into a HashMap and serializes it with Gson, so key
        // order in the JSON is not fixed. Begin and finish show the current time when their
        // columns fall back.
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", getServerId());
        map.put("localId", getId());
        map.put("nummer", getNumber());
        map.put("beginDate", getBeginDate());
        map.put("finishDate", getFinishDate());
        map.put("serviceDate", getServiceDate());
        map.put("state", getState());

        return (new Gson().toJson(map));
    }

    public boolean getSendMobilbeleg() {
        // Receipt sending passes 1 as its fallback, so it reads as enabled, while documents,
        // photos and checklists pass 0 and read as disabled.
        return getInt(SEND_MOBILBELEG, 1) == 1;
    }

    public boolean getSendAuftragsdokumente() {
        return getInt(SEND_AUFTRAGSDOKUMENTE, 0) == 1;
    }

    public boolean getSendFotos() {
        return getInt(SEND_FOTOS, 0) == 1;
    }

    public boolean getSendChecklisten() {
        return getInt(SEND_CHECKLISTEN, 0) == 1;
    }

    public String getObjectPath() {
        // These getters pass null as their fallback instead of an empty string, so callers must
        // check for null.
        return getString(OBJECT_PATH, null);
    }

    public String getKalkZeit() {
        return getString(KALK_ZEIT, null);
    }

    public String getLevelNumber() {
        return getString(LEVEL_NUMBER, null);
    }

    public String getVorgangsStatusID() { return getString(VORGANG_STATUS_ID, null); }

    public String getTeamsWebLink() { return getString(TEAMS_WEB_LINK, null); }
}
