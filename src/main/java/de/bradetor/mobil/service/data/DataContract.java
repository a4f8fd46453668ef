/*
 * Defines the names and codes shared between the app's content provider data and its callers: one
 * authority and base Uri, one nested interface of column-name strings per table, small enums whose
 * int ids are stored in columns, and the URI enum of request paths. Each URI constant carries a
 * UriMatcher pattern and a match code. appendToMatcher registers that pair on a matcher, and
 * toEnum turns a matched code back into its constant. The toUri overloads build concrete Uris that
 * fill in the pattern's trailing wildcard. Stored enum values go through toId when written and
 * fromId when read, and fromId throws for any unknown code.
 */
package de.bradetor.mobil.service.data;

import android.content.ContentUris;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import de.bradetor.mobil.service.R;

import java.util.ArrayList;
import java.util.List;

public class DataContract {
    /**
     * Used both as the authority of BASE_CONTENT_URI and as the authority of every pattern in
     * URI.appendToMatcher, so Uris built by URI.toUri only match patterns registered under this
     * same string.
     */
    public static final String CONTENT_AUTHORITY = "de.bradetor.mobil.service.data";
    /**
     * Root Uri for every URI constant; each constant appends its fixed path segments to a copy of
     * it.
     */
    public final static Uri BASE_CONTENT_URI = Uri.parse("content://"+CONTENT_AUTHORITY);
    /**
     * Sent as the last path segment by the String overloads of URI.toUri when they get null,
     * because a null cannot be appended as a segment; real search text or uuids equal to this
     * string would be indistinguishable from a null.
     */
    public final static String NULL_PLACEHOLDER = "___123456796543___NULLNULLNULL";
    /**
     * Sentinel -1 for a missing row id; the field is static but not final, so any code can
     * reassign it.
     */
    public static long INVALID_ID = -1;

    /**********************************************
     *                 Requests                   *
     **********************************************/
    public interface Technician extends BaseColumns{
        long SELF_ID = 1;
        String SERVER_ID = "serverId";
        /** Boolean */
        String IS_ATTENDANT = "isAttendant";
        /** Boolean */
        String IS_ALLOWED_TO_ATTEND = "isAllowedToAttend";
        String
            FIRSTNAME = "firstname",
            LASTNAME = "lastname",
            BEGIN_DATE = "beginDate";

        /**
         * Names the two columns of a table that links a technician's server id to a job id; it has
         * no BaseColumns, so no _ID constant is defined for it.
         */
        interface JobMap{
            String
                TECHNICIAN_SERVER_ID = "technicianServerId",
                JOB_ID = "jobId";
        }
    }


    //*************************************************************************************************

    public interface Department extends BaseColumns{
        String
                TITLE = "title",
                SERVER_ID = "serverId";
    }


    public interface Priority extends BaseColumns {
        String SERVER_ID = "serverId";
        String TITLE = "title";
        String COLOR = "color";
        String SORT_INDEX = "sortIndex";
    }


    public interface InfoType extends BaseColumns {
        String SERVER_ID = "serverId";
        String TITLE = "title";
        String TYPE = "type";
        String COMBO_VALUES = "comboValues";
    }


    public interface Info extends BaseColumns {

        /**
         * The int id, not the ordinal, is what toId returns for storage and what fromId compares,
         * so constants can be reordered as long as their ids stay the same.
         */
        enum Type{
            TEXT(0),
            DATE(1),
            DECIMAL(2),
            IMAGE(3),
            DOCUMENT(4),
            COMBO(5);

            private int id;

            Type(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            /**
             * Linear search over all six constants; fromId(2) returns DECIMAL, while fromId(6)
             * matches nothing and reaches the throw.
             */
            public static Type fromId(final int id) {
                for (final Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }
        }

        /**
         * Column strings repeat across interfaces, for example "unitId" here, in History, in Job
         * and as Unit.SERVER_ID, so queries that join these tables have to qualify the column by
         * table.
         */
        String SERVER_ID = "serverId";
        /** Foreign key */
        String UNIT_ID = "unitId";
        String TYPE = "type";
        /** Foreign key */
        String TYPE_SERVER_ID = "typeServerId";
        /** Foreign key */
        String CONTENT_ID = "infoId";
        /** Only needed if content type is image */
        String CONTENT_TYPE = "content_type";
        /** Only needed if content type is not image */
        String CONTENT = "content";
        String TITLE = "title";
    }


    public interface History extends BaseColumns{
        String
            UNIT_ID = "unitId",
            SERVER_ID = "serverId",
            TIMESTAMP = "timestamp",
            TEXT = "text",
            TECHNICAN = "technican",
            DMS_ENTRY_COUNT = "dmsEntryCount",
            NOTE = "note";
    }

    /**
     * NUMBER, TITLE usw können ausgelesen werden, indem der übergebenen Cursor mit {@see Project.fromCursor()}
     * konvertiert wird und über die jeweiligen Getter-Methoden ausgelesen werden.
     */
    public interface Project extends BaseColumns{
        String
            JOB_ID = "jobId",
            NUMBER = "number",
            TITLE = "title";
    }

    //****************************************DMS(Dokumenten-Management-Service)***********************
    public interface DMSEntry extends BaseColumns {
        /**
         * SERVER_ID is the column "dmsId", not "serverId" as in several other interfaces; the
         * constant name and its string differ, and the string is what goes into SQL.
         */
        String
                SERVER_ID = "dmsId",
                JOB_ID = "jobId",
                POSITION_ID = "positionId",
                TEMP_POSITION_UUID = "tempPositionUuid",
                HISTORY_ENTRY_ID = "historyEntryId",
                TITLE = "title",
                DESCP = "descp",
                TYPE = "type",
                CONTENT_TYPE = "content_type",
                IS_NEW = "isNew",
                DOWNLOAD_TIMESTAMP = "downloadTimestamp",
                FILETRANSFER_UUID = "filetransferUuid",
                REGISTER_DMS_ENTRY_FAILED = "registerDmsEntryFailed",
                DIMEX_SYNC_STATE = "dimexSyncState",
                DIMEX_RETRY_COUNT = "dimexRetryCount",
                DIMEX_HISTORY = "dimexHistory";
        String TYPE_CLIENTSIDE = "$$CLIENTSIDE$$";
    }

    /**
     * Each constant pairs a UriMatcher pattern with a unique int match code, grouped by hundreds
     * per data area; "#" in a pattern matches a numeric segment and "*" matches any text segment,
     * and in every pattern here the wildcard is the last segment.
     */
    public enum URI {
        JOBS("jobs", 100),
        JOB("job/#", 101),
        JOB_BY_SID("job/server/*", 104),
        JOB_NO_SYNC("job/sync/#", 105),
        JOB_DATE_FROM_SERVER("job/dates/#", 106),
        JOB_DATE_FROM_CALENDAR("job/calendar/#", 107),
        MEASURES("measures", 200),
        MEASURE("measure/#", 201),
        CATALOG_SEARCH("catalog/search/*", 300),
        CATALOG_ITEM("catalog/item/#", 301),
        CATALOG_SCAN("catalog/scan/*", 302),
        CATALOG_BY_SID("catalog/sid/*", 303),
        CATALOG_NEW_DATABASE("catalog/db/*", 304),
        /**
         * Its base Uri has the single segment positions, the same Uri as
         * LIMITED_POSITIONS_FOR_SELECTION.toUri(); only the numeric suffix added by toUri(long)
         * makes a request match this pattern instead of that one.
         */
        POSITIONS("positions/#", 400),
        POSITION("position/#", 401),
        POSITIONS_PRICE("positions/price/#", 402),
        POSITIONS_TEST_STEP_DONE("positions/testStepDone/#", 403),
        POSITIONS_TO_SYNC("positions/syncState", 404),
        POSITION_SERVER_ID("position/positionId/*", 405),
        POSITIONS_WARTUNG("positions/wartung/*", 406),
        /** Positions that are wartung positions, but test steps are not done */
        POSITIONS_WARTUNG_FOR_UPDATE("positions/wartung-for-update", 407),
        /** Positions with a limited select, only _id, name and amount */
        LIMITED_POSITIONS_FOR_SELECTION("positions", 408),
        PARTNERS("partners", 500),
        PARTNER("partner/#", 501),
        PARTNER_BY_SID("partner/server/*", 502),
        COM_CHAN("comchan/#", 600),
        PARTNER_COM_CHAN("comchan/partner/#", 601),
        PERSON_COM_CHAN("comchan/person/#", 602),
        // 700er wird für Texte genutzt
        TEXTS("texts/", 700),
        TEXT("text/#", 701),
        TEXTS_SEARCH("texts/search/*", 702),
        // 8xx wird für DokumentRequests genutzt
        DOCUMENTS("documents/#", 800),
        DOCUMENT("document/#", 801),
        // 9xx wird für Berichte genutzt
        REPORTS("reports/#", 900),
        REPORT("report/#", 901),
        /**
         * Its base Uri equals the pattern itself, and REPORT_SYNC shares that base Uri, so
         * REPORT_SYNC.toUri() without an id matches this constant while REPORT_SYNC.toUri(5)
         * matches "reports/sync/#".
         */
        REPORTS_UNSYNCED("reports/sync", 902),
        /**
         * Code 9020 keeps this constant apart from the 90x codes of the other report patterns, and
         * toEnum still finds it because lookup compares the full int.
         */
        REPORTS_FAILED_DETERMINING_LOCATION("reports/locationfailure", 9020),
        REPORT_SYNC("reports/sync/#", 903),
        /** Strings concatenated by group uuid */
        REPORTS_GROUPED("reports/grouped", 904),
        /** Strings concatenated by group uuid */
        REPORTS_GROUPED_BY_JOB("reports/grouped/#", 905),
        REPORTS_UNBOUND("reports/unbound", 906),
        // 10xx wird für Personen genutzt
        PERSONS("persons", 1000),
        PERSON("person/#", 1001),
        PERSONS_BY_UNIT("persons/unit/#", 1002),
        // 11xx wird für Einheiten genutzt
        SUBUNITS("units/parent/*", 1100),
        /**
         * String.split drops trailing empty strings, so "units/" yields the single segment units
         * and the base Uri ends in units.
         */
        UNITS("units/", 1101),
        UNIT("unit/#", 1102),
        SUBUNITS_SKELETON("units_skeleton/parent/#", 1103),
        /** Only units with jobs but hasn't been loaded yet */
        LINKED_UNLOADED_UNITS("units/notloaded", 1104),
        UNIT_BY_SID("unit/sid/*", 1105),
        /** Loads only units without a parent_id and 'counts' their amount jobs, which contain 'UnitScancode' */
        SUBUNITS_WITH_JOB_NUMBER("units/parent_with_job_number/*", 1106),
        UNITS_VIEW("units_view/", 1107),
        /** Only full loaded or non full loaded units with unnotified jobs */
        UNIT_BY_ID_UNNOTIFIED("unit/unnotified/#", 1108),
        // 12xx wird für History genutzt
        HISTORY("unit/history/#", 1200),
        // 13xx ist für Infos reserviert
        INFO("unit/info/#", 1300),
        INFO_ENTRY("info/#", 1301),
        ALLINFOS("infos", 1302),
        // 14xx wird für Contracts genutzt
        CONTRACTS("contracts", 1400),
        CONTRACT("contract/#", 1401),
        CONTRACT_INTERVAL("contract/interval/#", 1402),
        DMS_ENTRIES_FOR_JOB("dms/job/#", 1500),
        DMS_ENTRY("dms/entry/#", 1501),
        DMS_ENTRIES_FOR_POSITION("dms/position/*", 1502),
        DMS_ENTRIES_FOR_HISTORY("dms/history/#", 1503),
        DMS_ENTRIES_FOR_MULTIPLE_POSITIONS("dms/positions/#", 1504),
        ALL_DMS_ENTRIES("dms", 1510),
        // 16xx wird für Checklisten genutzt
        CHECKLIST_BY_JOB_ID("checklist/job/#", 1600),
        CHECKLIST("checklist/#", 1601),
        CHECKLIST_VORLAGE("checklist/vorlage/*", 1602),
        CHECKLISTS("checklists", 1603),
        // 17xx ist für Questions reserviert
        QUESTIONS("questions/checklist/#", 1700),
        QUESTION("questions/#", 1701),
        // 18xx wird für Answers genutzt
        ANSWERS("answers/question/#", 1800),
        ANSWER_DROPDOWN_VALUES("answers/dropdown/#", 1801),
        ANSWER("answer/#", 1802),
        //19xx Projects
        PROJECTS("project/job/#", 1900),
        PROJECT("project/#", 1901),
        // 20xx Techniker
        TECHNICIANS("technicians", 2000),
        TECHNICIAN("technicians/#", 2001),
        TECHNICIANS_PER_JOB("technicians/by-job/#", 2002),
        TECHNICIANS_FOR_JOB("technicians/for-job", 2003),
        // 21xx Abteilung
        DEPARTMENTS("departments", 2100),
        DEPARTMENT("department/#", 2101),
        //22xx für Prioritäten
        PRIORITIES("priorities", 2200),
        PRIORITY("priority/#", 2201),
        //23xx
        INFO_TYPES("infoTypes", 2300),
        INFO_TYPE("infoType/#", 2301),
        //24xx
        PROFILE("profile", 2400);

        /**
         * The pattern kept exactly as written, wildcards included, for registration on a
         * UriMatcher.
         */
        private String path;
        /**
         * Base Uri with every wildcard segment removed, built once in the constructor and shared
         * by all toUri overloads.
         */
        private Uri uri;
        /**
         * Match code that UriMatcher.match returns for this pattern and that toEnum maps back to
         * the constant.
         */
        private int uid;

        URI(final String path, final int uid) {
            this.path = path;
            this.uid = uid;

            final Uri.Builder builder = BASE_CONTENT_URI.buildUpon();

            // Wildcard segments are dropped wherever they occur, so a wildcard in the middle of a
            // pattern would shift later segments; the shown patterns keep wildcards last, which
            // keeps the appended value in the wildcard's place.
            for (final String part : path.split("/")) {
                if (!"*".equals(part) && !"#".equals(part)) {
                    builder.appendPath(part);
                }
            }

            uri = builder.build();
        }

        /**
         * Must be called for each constant on the matcher before matching; a constant that is
         * never registered makes match return UriMatcher.NO_MATCH for its Uris.
         */
        public void appendToMatcher(final UriMatcher matcher) {
            matcher.addURI(CONTENT_AUTHORITY, path, uid);
        }

        /**
         * Reverse of appendToMatcher: searches every constant for the code returned by
         * UriMatcher.match, for example 1501 yields DMS_ENTRY.
         */
        public static URI toEnum(final int integer) {
            for (final URI uri : values()) {
                if (uri.uid == integer) {
                    return uri;
                }
            }

            // Returned for any code with no constant, including UriMatcher.NO_MATCH (-1), so
            // callers must check for null before switching on the result.
            return null;
        }

        public Uri toUri() {
            return uri;
        }

        /**
         * Appends the id as a decimal segment, for example JOB.toUri(42) gives the base Uri job
         * plus segment 42, which matches "job/#" with code 101.
         */
        public Uri toUri(final long id) {
            return ContentUris.withAppendedId(uri, id);
        }

        /**
         * Fills a "*" pattern with free text or a uuid. Uri.encode escapes characters such as "/"
         * and spaces, so "a/b" becomes one segment "a%2Fb" instead of two path segments that would
         * no longer match the pattern.
         */
        public Uri toUri(String searchText_OR_uuid) {
            if (searchText_OR_uuid == null) {
                // A null argument becomes NULL_PLACEHOLDER, so the receiving side gets this fixed
                // string instead of a missing segment.
                return Uri.withAppendedPath(uri, Uri.encode(NULL_PLACEHOLDER));
            } else {
                // Trimming first means "  abc " and "abc" produce the same Uri.
                searchText_OR_uuid = searchText_OR_uuid.trim();
                return Uri.withAppendedPath(uri, Uri.encode(searchText_OR_uuid));
            }
        }

        /**
         * Builds the same last segment as toUri(String), null placeholder and trimming included,
         * then adds one query parameter to it.
         */
        public Uri toUri(String searchText_OR_uuid, String queryKey, String queryValue){
            if(searchText_OR_uuid == null){
                searchText_OR_uuid = Uri.withAppendedPath(uri, Uri.encode(NULL_PLACEHOLDER)).toString();
            }else{
                searchText_OR_uuid = Uri.withAppendedPath(uri, Uri.encode(searchText_OR_uuid.trim())).toString();
            }

            // The segment Uri is turned into a string and parsed again only to get a Builder for
            // it; appendQueryParameter encodes both key and value, for example ("x", "k", "a b")
            // ends in x?k=a%20b.
            return Uri.parse(searchText_OR_uuid).buildUpon().appendQueryParameter(queryKey, queryValue).build();
        }
    }

    public interface Report extends BaseColumns {
        String
                TYPE = "type",
                DRIVER_ID = "driverId",
                TEXT = "text",
                TECHNICIAN_NAMES = "technicianName",
                TECHNICIAN_ID = "technicianId",
                TEXT_ID = "textId",
                IS_OBSOLETE = "isObsolete",
                JOB_ID = "jobId",
                TIME_IN_SECONDS =  "timestamp",
                LATITUDE = "latitude",
                LONGITUDE = "longitude",
                ACCURACY = "accuracy",
                REPORT_GROUP_UUID = "groupUUID";

        /**
         * Report event codes 0 to 9, stored through toId in the TYPE column and read back with
         * fromId.
         */
        enum Type {
            /** Auftrag angefangen */
            JOB_START(0),
            /** Auftrag beendet */
            JOB_END(1),
            /** Auftrag unterbrochen */
            JOB_PAUSE(2),
            /** Auftrag fortgesetzt */
            JOB_UNPAUSE(3),
            /** Zur Baustelle */
            JOB_DRIVE(4),
            /** Baustelle nicht existent */
            JOB_CANCELED(5),
            /** Auftrag abgelehnt */
            JOB_REJECTED(6),
            /** Arbeit wurde gestartet */
            WORK_START(7),
            /** Arbeit wurde beendet */
            WORK_END(8),
            /** Besonderer Vorfall */
            SPECIAL(9);

            private int id;
            Type(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            /**
             * Linear search over the ten constants; fromId(9) returns SPECIAL, and any id outside
             * 0 to 9 throws IllegalArgumentException.
             */
            public static Type fromId(final int id) {
                for (final Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Currently Only used for notes
     */
    public interface Text extends BaseColumns {
        String
                TEXT = "text",
                SERVER_ID = "textId",
                TYPE = "type";

        /**
         * Codes 0 to 5 for the TYPE column of the text table; the id of each constant equals its
         * declaration position, but fromId compares the explicit id.
         */
        enum Type {
            REPORT(0),
            WORK(1),
            FAULT(2),
            JOBNOTE(3),
            UNBOUND(4),
            TESTSTEPNOTE(5);

            private int id;
            Type(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            public static Type fromId(final int id) {
                for (final Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }
                throw new IllegalArgumentException();
            }
        }
    }

    public interface Document extends BaseColumns {
        String
                JOB_ID = "jobId",
                CONTENT = "content",
                NAME = "name",
                SENDER = "sender",
                TYPE = "type",
                NOTE = "note",
                DATE = "date",
                CONTENT_TYPE = "contentType",
                RECIPIENT = "recipient",
                VALUE = "value",
                LOCATION = "location";
        /**
         * IMAGE(0) is the only constant, so fromId accepts only 0 and throws for every other
         * stored value.
         */
        enum Type {
            IMAGE(0);

            private int id;
            Type (final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            public static Document.Type fromId(final int id) {
                for (final Document.Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Inherits _ID and _COUNT from BaseColumns plus whatever constants ContactSyncColumn declares,
     * so those names are reachable as Person members too.
     */
    public interface Person extends BaseColumns, ContactSyncColumn {
        /** String */
        String NAME = "name";
        String SERVER_ID = "serverId";
        /** String */
        String TITLE = "title";
        /** String */
        String ROLE = "role";
        String NOTE = "note";

        /** String  - partner id */
        @Deprecated
        String UNIT_ID = "unitId";

        /**
         * Column names of a link table between a contact and a unit, which sits beside the
         * deprecated single UNIT_ID column.
         */
        interface UnitMap{
            String
                UNIT_ID = "contactUnitId",
                CONTACT_ID = "contactId";
        }
    }


    /**
     * Both link interfaces name the channel column "comchannelid", so a query over both tables has
     * to qualify it.
     */
    public interface Person_ComChan{
        String
                PERSON_ID = "personId",
                COM_CHAN_ID = "comchannelid";
    }

    public interface Partner_ComChan{
        String
                PARTNER_ID = "partnerId",
                COM_CHAN_ID = "comchannelid";
    }

    public interface ComChannel extends BaseColumns {
        /** Value of {@see ComChannel.Type} */
        String TYPE = "type";
        String DATA = "data";
        /** Optional note */
        String NOTE = "note";
        /** Value of {@see ComChannel.Category} */
        String CATEGORY = "category";
        /** Nur benutzt, um die ComChannels auf dem Nexus zu synchronisieren */
        String SERVER_ID = "serverId";

        /**
         * Each channel kind carries its stored id and a drawable resource id; getImageResourceId
         * gives the icon for a row once its TYPE value has been passed through fromId.
         */
        enum Type {
            PHONE(0, R.drawable.device_access_call),
            MOBILE(1, R.drawable.hardware_phone),
            EMAIL(2, R.drawable.content_email),
            FAX(3, R.drawable.fax),
            WEBSITE(4, R.drawable.location_web_site);

            private final int id;
            private final int imageResourceId;
            Type(final int id, final int imageResourceId) {
                this.id = id;
                this.imageResourceId = imageResourceId;
            }

            public int toId() {
                return id;
            }

            /**
             * Throws IllegalArgumentException for any id outside 0 to 4, for example a stored 5.
             */
            public static Type fromId(final int id) {
                for (final Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }

            public int getImageResourceId() {
                return imageResourceId;
            }
        }

        /**
         * Stored id plus a display title; getTitle returns the fixed German string given in the
         * constant, not a string resource, so it does not follow the device locale.
         */
        enum Category {
            PRIVATE(0, "Privat"),
            COMMERCIAL(1, "Geschäftlich"),
            OTHER(2, "Sonstige");

            private final int id;
            private final String title;

            Category(final int id, final String title) {
                this.id = id;
                this.title = title;
            }

            public int toId() {
                return id;
            }

            public static ComChannel.Category fromId(final int id) {
                for (final ComChannel.Category e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**********************************************
     *                 Units                      *
     **********************************************/

    public interface Unit extends BaseColumns {
        /**
         * Declares its own -1 sentinel, which hides DataContract.INVALID_ID for code that refers
         * to INVALID_ID from inside Unit; unlike the outer field, this one cannot be reassigned.
         */
        long INVALID_ID = -1;
        String
                SERVER_ID = "unitId",
                TENANT_ID = "tenantId",
                CONTACT_ID = "contactId",
                CONTRACT_ID = "contractId",
                TITLE = "title",
                TYPE = "type",
                SORT_INDEX = "sortIndex",
                JOB_IDS = "unitJobIds",
                SCANCODE = "scancode",
                SCANCODE_TO_SYNC = "scancodeToSync",
                SUBUNIT_COUNT = "subunitCount",
                ADDRESS_CITY = "addrCity",
                ADDRESS_COUNTRY = "addrCountry",
                ADDRESS_ADDON = "addrAddon",
                ADDRESS_STREET = "addrStreet",
                ADDRESS_ZIP = "addrZip",
                OWNING_PARTNER_ID = "owningPartnerId",
                HAS_REQUIRED_PRUEFSCHRITTE_DONE = "hasRequiredPruefschritteDone",
                HAS_ALL_PRUEFSCHRITTE_DONE = "hasAllPruefschritteDone",
                HAS_AUFTRAGS_DOKUMENTE = "hasAuftragsdokumente",
                LAST_UPDATE = "lastUpdate",
                PARENT_UUID = "parentUuid";
        @Deprecated
        String PARENT_ID = "parentId";

        /**
         * Codes 0 to 2 for the TYPE column of units; fromId(3) throws.
         */
        enum Type {
            STRUCTURE(0),
            OBJECT(1),
            TECHNICAL_UNIT(2);

            private int id;

            Type(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            public static Unit.Type fromId(final int id) {
                for (final Unit.Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }
        }
    }

    //**************************************************Contracts*************************************
    public interface Contract extends BaseColumns {
        String
                SERVER_ID = "contractId",
                DOCUMENT_ID = "documentId",
                TITLE = "title",
                DESCP = "descp",
                //Details: 'initial Beginn' wird als Wert von 'begin_ts' gesetzt, danach wird 'begin_ts' automatisch auf det Wert von 'end_ts' gesetzt, also bis das Kontrakt nicht
                //erneuert wird
                BEGIN_TS = "begin_ts",
                END_TS = "end_ts",
                SIGN_TS = "sign_ts";
    }

    public interface Interval extends BaseColumns {
        String
                SERVER_ID = "intervalId",
                CONTRACT_ID = "contractId",
                TITLE = "title",
                INTERVAL = "interval",
                NEXT_SERVICE = "nextService";
    }

    //**************************************Jobs & Kunden (=Partner, wohl obsolet)********************************************
    public interface Job extends BaseColumns {
        /**
         * Sentinel -1 for a missing job row id; ORIGIN_SERVER and ORIGIN_CLIENT are the two values
         * meant for the ORIGIN column.
         */
        long INVALD_ID = -1;
        int ORIGIN_SERVER = 0;
        int ORIGIN_CLIENT = 1;
        /**
         * SERVER_ID here is "jobId", the same string as the JOB_ID columns of Project, Report,
         * Document, DMSEntry, Checklist and Position, and BEGIN_DATE is "begin_ts" like
         * Contract.BEGIN_TS.
         */
        String
                SERVER_ID = "jobId",
                UNIT_ID = "unitId",
                IS_CONTRACT_SERVICE = "contractService",
                PROJECTS = "projects",
                /**
                 * Projects in single column
                 * String
                 */
                PROJECT_NUMBER = "projectNumber",
                NOTE = "note",
                DESCP = "descp",
                ISSUER_ID = "issuerId",
                PARTNER_ID = "partnerId",
                PARTNER_NAME = "partnerName",
                HAS_DOKUMENTE = "hasDokumente",
                HAS_PRUEFSCHRITTE = "hasPruefschritte",
                SEND_FOTOS = "sendFotos",
                SEND_MAIL_ADDR = "sendMailAddr",
                SEND_AUFTRAGSDOKUMENTE = "sendAuftragsdokumente",
                SEND_CHECKLISTEN = "sendChecklisten",
                SEND_MOBILBELEG = "sendMobilbeleg",
                WAS_ACTIVE = "wasActive",
                CALLER_NAME = "callerName",
                CALLER_MOBILE = "callerMobile",
                CALLER_PHONE = "callerPhone",
                CALLER_LOCATION = "callerLocation",
                /** String */
                STATE = "state",
                /** String */
                CONTACT_ID = "contactId",
                /** String */
                SYNC_ERROR_LOG = "syncErrorLog", //Internes Log für Sync Fehler und Warnungen.
                SERVICE_DATE = "serviceDate",
                BEGIN_DATE = "begin_ts",
                FINISH_DATE = "finish_ts",
                IS_DATE_MODIFIED = "isDateModified",
                REJECTION_NOTE = "rejectNote",
                NEXT_SYNC = "nextSync",
                ADDRESS_NAME = "addrName",
                ADDRESS_STREET = "addrStreet",
                ADDRESS_ADDON = "addrAddon",
                ADDRESS_CITY = "addrCity",
                ADDRESS_PHONE = "addrPhone",
                ADDRESS_MOBILE = "addrMobile",
                ADDRESS_MAIL = "addrMail",
                ADDRESS_LATITUDE = "addrLat",
                ADDRESS_LONGITUDE = "addrLng",
                CUSTOMER_NAME = "customerName",
                TECHNICAN_SIGN_LOC = "technicanSignLocation",
                TECHNICAN_NAME = "technicanName",
                CUSTOMER_SIGN_LOC = "customerSignLocation",
                //******* Alternative Ausführungsanschrift *****
                HAS_ALT_RECIPIENT = "hasAltRecipient",
                ALT_RECIPIENT_ADDRESS_NAME = "altRecipientAddrName",
                ALT_RECIPIENT_ADDRESS_STREET = "altRecipientAddrStreet",
                ALT_RECIPIENT_ADDRESS_ADDON = "altRecipientAddrAddon",
                ALT_RECIPIENT_ADDRESS_CITY = "altRecipientAddrCity",
                ALT_RECIPIENT_ADDRESS_ZIP = "altRecipientAddrZip",
                ALT_RECIPIENT_ADDRESS_COUNTRY = "altRecipientAddrCountry",
                RETRY_COUNT = "retryCount",
                ORIGIN = "origin", // siehe ORIGIN_SERVER & ORIGIN_CLIENT
                IS_PARTIAL = "isPartial",
                REMARK = "remark",
                TITLE = "title",
                LEVEL_NUMBER = "levelNumber",
                PRIORITY_SERVER_ID = "priorityServerId",
                PRIORITY_TITLE = "priorityTitle",
                PRIORITY_COLOR = "priorityColor",
                NUMBER = "jobNumber",
                EXTERNAL_NUMBER = "externalNumber",
                VORGANG_STATUS_ID = "vorgangStatusID",
                OBJECT_PATH = "objectPath",
                TEAMS_WEB_LINK = "teamsWebLink",
                UNIT_TITLE = "unitTitle",
                UNIT_SCANCODE = "unitScancode",
                DEPARTMENT_SERVER_ID = "departmentServerId",
                DEPARTMENT_TITLE = "departmentTitle",
                PROJECT_TITLES = "projectTitles",
                MAREON_NUMBER = "mareonNumber",
                SERVER_NOTE = "serverNote",
                LATEST_COMPLETION_DATE = "latestCompletionDate",
                SERVER_TECHNICIAN_NAMES = "serverTechnicianNames",
                /** Value of {@see Job.UIState} */
                UI_STATE = "uiState",
                /** Deprecated, should always be set to zero */
                KALK_ZEIT = "kalkZeit",
                IS_CHANGE_OF_DATE_FORBIDDEN = "isChangeOfDateForbidden";

        /**
         * Display state held in the UI_STATE column, separate from the sync State enum below;
         * codes run 0 to 5, and ACTIVE through REJECTED share their codes with State while
         * CANCELED is 5 in both.
         */
        enum UIState {
            ACTIVE(0), //Job ist geöffnet
            PLANNED(1), // Ready For Service
            FINISHED(2),
            PARTIALLY_FINISHED(3),
            REJECTED(4),
            CANCELED(5);

            private int id;

            UIState(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            /**
             * fromId(6) throws here even though 6 is a valid State code, so values from the STATE
             * and UI_STATE columns must each go through their own enum.
             */
            public static Job.UIState fromId(final int id) {
                for (final Job.UIState e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }

            /**
             * Every constant has a case, so the empty string is returned only if a constant is
             * added without a matching case.
             */
            public String getHumanReadableTitle(final Context context) {
                switch (this) {
                    case ACTIVE:
                        return context.getString(R.string.aktiv);
                    case PLANNED:
                        return context.getString(R.string.geplant);
                    case FINISHED:
                        return context.getString(R.string.abgeschlossen);
                    case PARTIALLY_FINISHED:
                        return context.getString(R.string.teilerledigt);
                    case REJECTED:
                        return context.getString(R.string.abgelehnt);
                    case CANCELED:
                        return context.getString(R.string.storniert);
                    default:
                        return "";
                }
            }

            /** All states whose title contains the query, ignoring case */
            public static List<Job.UIState> getUIStatesFromSearchString(final Context context, final String query) {
                final ArrayList<Job.UIState> states = new ArrayList<>();
                // TextUtils.isEmpty is true for null and for "", so both return an empty list
                // without reading any resource.
                if (!TextUtils.isEmpty(query)) {
                    // The query and each title are lower-cased with the same default-locale call,
                    // so "AB" and "ab" select the same states.
                    final String lowerQuery = query.toLowerCase();
                    // The checks run independently, so one query can return several states, listed
                    // in declaration order; a query that no title contains returns an empty list.
                    if (context.getString(R.string.aktiv).toLowerCase().contains(lowerQuery)) {
                        states.add(ACTIVE);
                    }
                    if (context.getString(R.string.geplant).toLowerCase().contains(lowerQuery)) {
                        states.add(PLANNED);
                    }
                    if (context.getString(R.string.abgeschlossen).toLowerCase().contains(lowerQuery)) {
                        states.add(FINISHED);
                    }
                    if (context.getString(R.string.teilerledigt).toLowerCase().contains(lowerQuery)) {
                        states.add(PARTIALLY_FINISHED);
                    }
                    if (context.getString(R.string.abgelehnt).toLowerCase().contains(lowerQuery)) {
                        states.add(REJECTED);
                    }
                    if (context.getString(R.string.storniert).toLowerCase().contains(lowerQuery)) {
                        states.add(CANCELED);
                    }
                }
                return states;
            }
        }

        /**
         * Der State für Sync
         */
        enum State {
            // Vorsicht!
            // Die Werte können nicht einfach geändert werden, da sie in der Datenbank gespeichert und verglichen werden
            NEW(0), // Frisch von der Schnittstelle angekommen, wird auch noch geladen
            ACTIVE(1), // Job ist geöffnet
            FINISHED(2), // Durch User abgeschlossen, es muss noch gesyncet werden
            FINISHED_SYNCED(3), // Schon gesyncet
            REJECTED(4), // Abgelehnt, Muss noch gesynt werden
            CANCELED(5), // HasBeenDeleted, Muss noch gesynt werden
            REJECTED_SYNCED(6), // Abgelehnt und gesynt
            NEW_HIDDEN(7), // Nur vom System geholte, wenn Nutzer die Jobs haben will, muss er länger drücken
            NEW_IN_POOL(8), // Wurde vom Nutzer geholte
            /**
             * No constant uses id 9, so fromId(9) throws; the stored ids are compared in the
             * database, so changing any id here would misread existing rows.
             */
            REJECTED_PUT_IN_POOL(10); // Wurde vom Nutzer fallengelassen, ausgetragen, in den Pool zurückgelegt

            private int id;

            State(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            /**
             * Linear search by id; for example fromId(10) returns REJECTED_PUT_IN_POOL, and
             * fromId(9) or any other code without a constant throws IllegalArgumentException.
             */
            public static Job.State fromId(final int id) {
                for (final Job.State e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Shares the origin codes 0 and 1 with Job, but declares its own ORIGIN_SERVER and
     * ORIGIN_CLIENT constants for its ORIGIN column.
     */
    public interface Partner extends BaseColumns, ContactSyncColumn {
        int ORIGIN_SERVER = 0;
        int ORIGIN_CLIENT = 1;
        /** int */
        String ORIGIN = "origin"; // siehe ORIGIN_SERVER & ORIGIN_CLIENT

        /** String */
        String SERVER_ID = "partnerId";

        /** String */
        String NAME = "name";

        /** String */
        String STRUC_ID = "structId";

        /** String */
        @Deprecated
        String LAST_STRUCT_UPDATE = "lastStructUpdate";

        String IS_BANNED = "isBanned";
        String BAN_DATE = "banDate";
        String BAN_NOTE = "banNote";

        // Spalten für den Adresstext
        /** String */
        String ADDRESS_STREET = "addrStreet";

        /** String */
        String ADDRESS_ADDON = "addrAddon";

        /** String */
        String ADDRESS_CITY = "addrCity";

        /** String */
        String ADDRESS_COUNTRY = "addrCountry";

        /** String */
        String ADDRESS_ZIP = "addrZip";
    }

    //****************************Positions-Zeugs*************************************************************************

    public interface Position extends BaseColumns {
        /**
         * TEMP_UUID is the position column that DMSEntry.TEMP_POSITION_UUID names from the entry
         * side, and SYNC_STATE is the column the POSITIONS_TO_SYNC path is named after.
         */
        String
                SERVER_ID = "positionId",
                CATALOG_SERVER_ID = "catalogId",
                JOB_ID = "jobId",
                NAME = "name",
                DESCP = "descp",
                REQUIREMENT = "requirement",
                LAGERORT_ID = "lagerortId",
                SORT_TO_ID = "sortToId", //Einziger Nutzer: Importer, Wenn von (sortToId) in eine Rubrik (Positionen, sonderpositionen usw)
                MEASURE_ID = "measureId",
                FINGERPRINT = "fingerprint",
                SORT_INDEX = "sortindex",
                PRICE = "price",
                PRICE_UNIT = "priceUnit",
                AMOUNT = "amount",
                SYNC_STATE = "syncState",
                TARGET_AMOUNT = "targetAmount",
                TEST_STEP_DONE = "testStepDone",
                TEST_STEP_NOTE = "testStepNote",
                MAINTENANCE_TYPE = "maintenanceType",
                TEMP_UUID = "tempUuid",
                COUNT_DOCUMENTS = "countDocuments",// shows us count od documents for this position
                MITARBEITER_UUID = "mitarbeiterUuid",
                /** Single column can be selected in uri request*/
                FROM_ONLINE_SEARCH = "online",
                BUCHUNG_UUID = "buchungUuid";

    }

    /**
     * Unlike most interfaces here it does not extend BaseColumns, so it offers no _ID constant;
     * its two columns pair a catalog id with an EAN code.
     */
    public interface Eancode {
        String CATALOG_ID = "catalogId";
        String EANCODE = "eancode";
    }

    public interface Measure extends BaseColumns {
        String
                SERVER_ID = "measureId",
                LONG_TITLE = "longTitle",
                SHORT_TITLE = "shortTitle";
    }

    public interface Catalog extends BaseColumns {
        /**
         * OFFSETS is not a plain column name but an SQL expression that calls SQLite's full-text
         * offsets() function on catalog_index, so it only works in a projection of a full-text
         * MATCH query against that table.
         */
        String
                SERVER_ID = "catalogId",
                NAME = "name",
                DESCP = "descp",
                PRICE = "price",
                PRICE_UNIT = "priceUnit",
                MEASURE_ID = "measureId",
                // Sollte man besser nicht nutzen, lieber die Spalte für die ValueProvider,
                // da diese effizienter ist.
                MEASURE_SHORT_TITLE = "measureShortTitle",
                OFFSETS = "offsets(catalog_index)";
    }

    //**********************************************************************************************************
    public interface Answer extends BaseColumns {
        String
                QUESTION_ID = "questionId",
                TITLE = "title",
                TYPE = "type",
                VALUE = "value";

        /**
         * Es sind eigentlich Categories, sind jetzt der Einfachheit wegen Typen.
         * Was zur Folge hat, dass diese umbenannt werden muss, wenn weitere Typen je Kategorie hinzukommen.
         */
        enum Type {
            BOOLEAN(0),
            DROPDOWN(1),
            TEXT(2),
            NUMERIC(3),
            DATE(4),
            NONE(5);

            private int id;

            Type(final int id) {
                this.id = id;
            }

            public int toId() {
                return id;
            }

            /**
             * Codes 0 to 5 for the TYPE column of answers; NONE is 5, and fromId throws for any
             * code outside that range.
             */
            public static Answer.Type fromId(final int id) {
                for (final Answer.Type e : values()) {
                    if (e.id == id) {
                        return e;
                    }
                }

                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * ANSWER_ID is stored under the column "answerDomainId", and each row holds one TEXT value
     * belonging to that answer; the ANSWER_DROPDOWN_VALUES path is named after these values.
     */
    public interface AnswerDropdown extends BaseColumns {
        String
                ANSWER_ID = "answerDomainId",
                TEXT = "text";
    }

    /**
     * COUNT and ANSWERED_COUNT are separate int columns, which replace the deprecated IS_ANSWERED
     * flag.
     */
    public interface Question extends BaseColumns {
        String CHECKLIST_ID = "checklistId";
        String TEXT = "text";
        /** Int Value */
        String COUNT = "count";
        String ANSWERED_COUNT = "answeredCount";
        @Deprecated
        String IS_ANSWERED = "isAnswered"; // -1 für nicht beantwortet, 0 für beantwortet, wird nicht mehr genutzt
    }

    /**
     * QUESTION_COUNT and FULLY_ANSWERED_QUESTION_COUNT are kept as separate columns, and
     * CURRENT_QUESTION_POS stores where the user stopped in an unfinished checklist.
     */
    public interface Checklist extends BaseColumns {
        String
                VORLAGEN_ID = "vorlagenId",
                TITLE = "title",
                ALIAS_TITLE = "aliasTitle",
                JOB_ID = "jobId",
                QUESTION_COUNT = "questionCount",
                FULLY_ANSWERED_QUESTION_COUNT = "fullyAnsweredQuestionCount",
                CURRENT_QUESTION_POS = "currentQuestionPos", // Position der aktuellen Frage, da der Nutzer das Ausfüllen einer unfertigen Checkliste unterbrechen kann
                MONTEUR_BEZEICHNUNG = "monteurBezeichnung"; // teilMontageSchluessel = T3_Bezeichnung + T3_Kurzbez
    }
}
