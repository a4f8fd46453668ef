package de.bradetor.mobil.service.sync;

import android.content.ContentValues;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.data.DataContract;

/**
 * This class is used to map {@link SoapObject} that comes from Server to {@link ContentValues}
 * for storing it in the database, and back
 */
public class ServiceDataMapper {
    /**
     * Column index of each mapping row. Every row is {server name, client name}, and the enum
     * tables keep the same order with the client enum constant second.
     */
    private static final int CLIENT = 1;
    private static final int SERVER = 0;

    /**
     * This enum defines different kind of objects received from server
     */
    public enum Type {
        /**
         * Each constant picks a property table in chooseProps. Only TEXT, COM_CHAN, UNIT, INFO and
         * INFO_TYPE also have an attribute table in chooseAttr.
         */
        JOB,
        ADDRESS,
        MEASURE,
        POSITION,
        TEXT,
        PARTNER,
        PARTNER_ADDRESS,
        COM_CHAN,
        PERSON,
        UNIT,
        UNIT_ADDRESS,
        HISTORY,
        INFO,
        CONTRACT,
        INTERVAL, DMS, CHECKLIST, QUESTION, ANSWER, ALT_RECIPIENT_NAME,
        ALT_RECIPIENT_ADDRESS,
        PROJECT,
        TECHNICIAN, DEPARTMENT, INFO_TYPE, PRIORITY
    }

    /**
     * Define all enumerations for objects that can be converted between server and client
     */
    public enum Enum {
        /**
         * Type of communication channel
         */
        COM_CHAN_TYPE,
        /**
         * Category of communication channel
         */
        COM_CHAN_CAT,
        /**
         * Type of text (work, report, etc.)
         */
        TEXT_TYPE,
        /**
         * Type of unit (technical, object, etc.)
         */
        UNIT_TYPE,
        /**
         * Type of info (image, combo box, etc.)
         */
        INFO_TYPE,
        /**
         * Type of answer
         */
        ANSWER_TYPE
    }

    /**
     * This array represents properties, that can be extracted from server and their link
     * to field in the database. The first piece in the element in the name of property, and the second
     * is the name of the database column
     */
    private static final String[][] jobsProps = {
            {"stoerungID", "jobId"},
            {"auftragsNummer", "jobNumber"},
            {"bezeichnung", "title"},
            {"bemerkung", "serverNote"},
            {"vertragsLeistung", "contractService"},
            {"planzeit", "begin_ts"},
            {"bisPlanzeit", "finish_ts"},
            {"projektNummer", "projectNumber"},
            {"mareonAuftragsNummer", "mareonNumber"},
            {"leistungsdatum", "serviceDate"},
            {"externeNummer", "externalNumber"},
            {"anruferName", "callerName"},
            {"anruferFestnetznummer", "callerPhone"},
            {"anruferMobilnummer", "callerMobile"},
            {"fachbereichID", "departmentServerId"},
            {"prioritaetID", "priorityServerId"},
            {"spaetesterAusfuehrZeitpunkt", "latestCompletionDate"},
            {"einsatzstelle", "callerLocation"},
    };

    /**
     * The job, partner and unit address tables write to the same addr* column names. Only the
     * partner and unit variants read plz and land.
     */
    private static final String[][] addressProps = {
            {"name", "addrName"},
            {"anschriftZusatz", "addrAddon"},
            {"strasse", "addrStreet"},
            {"ort", "addrCity"},
            {"festnetzNummer", "addrPhone"},
            {"mobilNummer", "addrMobile"},
            {"email", "addrMail"},
    };
    private static final String[][] measureProps = {

            {"id", "measureId"},
            {"kurzbezeichnung", "shortTitle"},
            {"langBezeichnung", "longTitle"},
    };

    private static final String[][] positionProps = {
            {"positionID", "positionId"},
            {"katalogEintragID", "catalogId"},
            {"name", "name"},
            {"kurztext", "descp"},
            {"menge", "targetAmount"},
            {"masseinheitID", "measureId"},
            {"preiseinheit", "priceUnit"},
            {"einzelpreis", "price"},
    };

    private static final String[][] textProps = {
            {"textID", "textId"},
            {"text", "text"},
    };
    /**
     * Attribute tables are read from the attributes of the SOAP element, not from child
     * properties, through hasAttribute/getAttributeAsString in map().
     */
    private static final String[][] textAttr = {
            {"typ", "type"},
    };
    private static final String[][] partnerProps = {
            {"id", "partnerId"},
            {"name", "name"},
            {"gesperrt", "isBanned"},
            {"sperrBemerkung", "banNote"},
            {"sperrDatum", "banDate"},
    };
    private static final String[][] personProps = {
            {"anrede", "title"},
            {"name", "name"},
            {"funktion", "role"},
            {"bemerkung", "note"},
            {"id", "serverId"},
    };
    private static final String[][] partnerAddressProps = {
            {"zusatz", "addrAddon"},
            {"strasse", "addrStreet"},
            {"ort", "addrCity"},
            {"plz", "addrZip"},
            {"land", "addrCountry"},
    };
    private static final String[][] comChanProps = {
            {"nummer", "data"},
            {"bemerkung", "note"},
            {"id", "serverId"},
    };
    /**
     * These values are stored in "type" and "category" as raw server strings. convertEnum with
     * COM_CHAN_TYPE and COM_CHAN_CAT later replaces them with client ids.
     */
    private static final String[][] comChanAttr = {
            {"typ", "type"},
            {"kategorie", "category"},
    };
    /**
     * Both this table and unitAttr write the "type" column. Because map() handles attributes after
     * properties, the attribute value wins when both are present.
     */
    private static final String[][] unitProps = {
            {"wartbareEinheitID", "unitId"},
            {"bezeichnung", "title"},
            {"typ", "type"},
    };
    private static final String[][] unitAddressProps = {
            {"zusatz", "addrAddon"},
            {"strasse", "addrStreet"},
            {"ort", "addrCity"},
            {"plz", "addrZip"},
            {"land", "addrCountry"},
    };
    private static final String[][] unitAttr = {
            {"typ", "type"},
    };
    private static final String[][] historyProps = {
            {"datum", "timestamp"},
            {"bemerkung", "note"},
            {"text", "text"},
            {"monteurName", "technican"},
    };
    private static final String[][] infoProps = {
            {"bezeichnung", "title"},
            {"feldInhaltID", "infoId"},
            {"inhalt", "content"},
            {"feldID", "typeServerId"},
    };
    private static final String[][] infoAttr = {
            {"typ", "type"},
    };
    private static final String[][] infoTypeProps = {
            {"feldID", "serverId"},
            {"bezeichnung", "title"},
    };
    private static final String[][] infoTypeAttr = {
            {"typ", "type"},
    };
    private static final String[][] contractProps = {
            {"vertragsID", "contractId"},
            {"bezeichnung", "title"},
            {"beschreibung", "descp"},
            {"leistungsUmfangID", "documentId"},
            {"vertragsAbschluss", "sign_ts"},
            {"laufzeitBeginn", "begin_ts"},
            {"laufzeitEnde", "end_ts"},
    };
    private static final String[][] intervalProps = {
            {"intervallID", "intervalId"},
            {"bezeichnung", "title"},
            {"intervall", "interval"},
            {"naechsteWartung", "nextService"},
    };
    private static final String[][] dmsProps = {
            {"id", "dmsId"},
            {"title", "title"},
            {"bemerkung", "descp"},
            {"art", "type"},
            {"contentType", "content_type"},
    };
    private static final String[][] checklistProps = {
            {"bezeichnung", "title"},
    };
    private static final String[][] questionProps = {
            {"beschreibung", "text"},
    };
    private static final String[][] answerProps = {
            {"bezeichnung", "title"},
            {"antwortTyp", "type"},
    };

    private static final String[][] altRecipientName = {
            {"name", "altRecipientAddrName"},
    };

    private static final String[][] altRecipientAddress = {
            {"zusatz", "altRecipientAddrAddon"},
            {"strasse", "altRecipientAddrStreet"},
            {"ort", "altRecipientAddrCity"},
            {"plz", "altRecipientAddrZip"},
            {"land", "altRecipientAddrCountry"},
    };

    private static final String[][] projectProps = {
            {"nummer", "number"},
            {"bezeichnung", "title"}
    };

    private static final String[][] technicianProps = {
            {"mitarbeiterID", "serverId"},
            {"vorname", "firstname"},
            {"name", "lastname"},
            {"begleitenderMonteur", "isAllowedToAttend"},
    };

    private static final String[][] departmentProps = {
            {"fachbereichID", "serverId"},
            {"bezeichnung", "title"}
    };

    private static final String[][] prioProps = {
            {"prioritaetID", "serverId"},
            {"bezeichnung", "title"},
            {"farbe", "color"},
            {"index", "sortIndex"},
    };

    /**
     * Enum tables hold the exact server string first and the client constant second. Matching uses
     * equals, so case and spaces must be identical.
     */
    private static final Object[][] comChanType = {
            {"FESTNETZ", DataContract.ComChannel.Type.PHONE},
            {"MOBIL", DataContract.ComChannel.Type.MOBILE},
            {"EMAIL", DataContract.ComChannel.Type.EMAIL},
            {"FAX", DataContract.ComChannel.Type.FAX},
            {"WEB", DataContract.ComChannel.Type.WEBSITE},
    };
    private static final Object[][] comChanCat = {
            {"PRIVAT", DataContract.ComChannel.Category.PRIVATE},
            {"GESCHAEFTLICH", DataContract.ComChannel.Category.COMMERCIAL},
            {"SONSTIGE", DataContract.ComChannel.Category.OTHER},
    };
    private static final Object[][] textType = {
            {"ARBEITEN", DataContract.Text.Type.WORK},
            {"MELDUNG", DataContract.Text.Type.REPORT},
            {"AUFTRAGSNOTIZ", DataContract.Text.Type.JOBNOTE},
            {"STOERUNG", DataContract.Text.Type.FAULT},
    };
    /**
     * These server strings are mixed case, and one contains a space ("Technische Einheit"). A
     * differently spelled server value finds no row.
     */
    private static final Object[][] unitType = {
            {"Struktur", DataContract.Unit.Type.STRUCTURE},
            {"Objekt", DataContract.Unit.Type.OBJECT},
            {"Technische Einheit", DataContract.Unit.Type.TECHNICAL_UNIT},
    };
    private static final Object[][] infoType = {
            {"Text", DataContract.Info.Type.TEXT},
            {"Datum", DataContract.Info.Type.DATE},
            {"Decimal", DataContract.Info.Type.DECIMAL},
            {"Image", DataContract.Info.Type.IMAGE},
            {"Dokument", DataContract.Info.Type.DOCUMENT},
            {"Combobox", DataContract.Info.Type.COMBO}
    };
    private static final Object[][] answerType = {
            {"CHECKBOX", DataContract.Answer.Type.BOOLEAN},
            {"COMBOBOX", DataContract.Answer.Type.DROPDOWN},
            {"TEXT", DataContract.Answer.Type.TEXT},
            {"NUMBER", DataContract.Answer.Type.NUMERIC},
            {"DATE", DataContract.Answer.Type.DATE},
    };

    /**
     * Returns array of property names accordingly to passed type
     *
     * @param type type of object
     * @return array of property names
     */
    private static String[][] chooseProps(Type type) {
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case JOB:
                return jobsProps;
            case ADDRESS:
                return addressProps;
            case MEASURE:
                return measureProps;
            case POSITION:
                return positionProps;
            case TEXT:
                return textProps;
            case PARTNER:
                return partnerProps;
            case PARTNER_ADDRESS:
                return partnerAddressProps;
            case COM_CHAN:
                return comChanProps;
            case PERSON:
                return personProps;
            case UNIT:
                return unitProps;
            case UNIT_ADDRESS:
                return unitAddressProps;
            case HISTORY:
                return historyProps;
            case INFO:
                return infoProps;
            case INFO_TYPE:
                return infoTypeProps;
            case CONTRACT:
                return contractProps;
            case INTERVAL:
                return intervalProps;
            case DMS:
                return dmsProps;
            case CHECKLIST:
                return checklistProps;
            case QUESTION:
                return questionProps;
            case ANSWER:
                return answerProps;
            case ALT_RECIPIENT_NAME:
                return altRecipientName;
            case ALT_RECIPIENT_ADDRESS:
                return altRecipientAddress;
            case PROJECT:
                return projectProps;
            case TECHNICIAN:
                return technicianProps;
            case DEPARTMENT:
                return departmentProps;
            case PRIORITY:
                return prioProps;
        }
        // Reached only by a Type constant that has no case here. The empty table makes both map
        // methods do nothing for it.
        return new String[0][];
    }

    /**
     * Returns array of attributes names accordingly to passed object
     *
     * @param type type of object
     * @return array of attributes names
     */
    private static String[][] chooseAttr(Type type) {
        switch (type) {
            case TEXT:
                return textAttr;
            case COM_CHAN:
                return comChanAttr;
            case UNIT:
                return unitAttr;
            case INFO:
                return infoAttr;
            case INFO_TYPE:
                return infoTypeAttr;
        }
        // Most types have no attributes, and the empty table turns the attribute loop in map()
        // into a no-op.
        return new String[0][];
    }

    /**
     * Maps {@link SoapObject} to {@link ContentValues} in accordance with passed type
     * and ready to be inserted into the database
     *
     * @param src source object
     * @param type type of object
     * @return {@link ContentValues} ready to be inserted into database
     */
    public static ContentValues map(SoapObject src, Type type) {
        // Properties missing from src are left out of cv instead of being put as null. An update
        // using this cv therefore leaves those columns unchanged.
        ContentValues cv = new ContentValues();
        // get names and link of properties to be looked for
        String[][] props = chooseProps(type);
        // get names and link of attributes to be looked for
        String[][] attr = chooseAttr(type);
        // Every value is copied as text, so numeric and timestamp columns receive the server's
        // string form.
        for (String[] prop : props)
            if (src.hasProperty(prop[SERVER]))
                cv.put(prop[CLIENT], src.getPrimitivePropertyAsString(prop[SERVER]));

        // Attributes come second, so an attribute overwrites a property that maps to the same
        // column.
        for (String[] a : attr)
            if (src.hasAttribute(a[SERVER]))
                cv.put(a[CLIENT], src.getAttributeAsString(a[SERVER]));
        return cv;
    }

    /**
     * Linear search on the server string. Returns null when the string is in no row.
     */
    private static Object convertEnumS2C(String val, Object[][] elems) {
        for (Object[] elem : elems)
            if (elem[SERVER].equals(val))
                return elem[CLIENT];
        return null;
    }

    /**
     * Converts the server-side string representation of an enum stored in the container
     * to its integral client-side representation
     *
     * @param cv       {@link ContentValues} container of object
     * @param enumType enum to be processed
     */
    public static void convertEnum(ContentValues cv, Enum enumType) {
        // Reads the server string from column key and replaces it in place with the client integer
        // id. The column's value type in cv changes from String to Integer. COM_CHAN_CAT uses
        // "category" and the others use "type", so a communication channel needs two calls, one
        // per column.
        String key = "type";
        switch (enumType) {
            case COM_CHAN_CAT:
                key = "category";
                break;
            case COM_CHAN_TYPE:
                key = "type";
                break;
            case TEXT_TYPE:
                key = "type";
                break;
            case UNIT_TYPE:
                key = "type";
                break;
            case INFO_TYPE:
                key = "type";
                break;
            case ANSWER_TYPE:
                key = "type";
                break;
            default:
                key = "";
                break;
        }
        cv.put(key, convertEnumS2C(enumType, cv.getAsString(key)));
    }

    /**
     * Converts from server-side enum to client-side enum
     *
     * @param enumType type of enum to be processed
     * @param s        server-side enum in string format
     * @return client-side enum
     */
    public static int convertEnumS2C(Enum enumType, String s) {
        switch (enumType) {
            case COM_CHAN_CAT:
                if (convertEnumS2C(s, comChanCat) == null) break;
                return ((DataContract.ComChannel.Category) convertEnumS2C(s, comChanCat)).toId();
            case COM_CHAN_TYPE:
                if (convertEnumS2C(s, comChanType) == null) break;
                return ((DataContract.ComChannel.Type) convertEnumS2C(s, comChanType)).toId();
            case TEXT_TYPE:
                if (convertEnumS2C(s, textType) == null) break;
                return ((DataContract.Text.Type) convertEnumS2C(s, textType)).toId();
            case UNIT_TYPE:
                if (convertEnumS2C(s, unitType) == null) break;
                return ((DataContract.Unit.Type) convertEnumS2C(s, unitType)).toId();
            case INFO_TYPE:
                if (convertEnumS2C(s, infoType) == null) break;
                return ((DataContract.Info.Type) convertEnumS2C(s, infoType)).toId();
            case ANSWER_TYPE:
                if (convertEnumS2C(s, answerType) == null) break;
                return ((DataContract.Answer.Type) convertEnumS2C(s, answerType)).toId();
        }
        // Returned for a kind without a case above, and for a server string (or null) that is in
        // no row of its table.
        return 0;
    }

    /**
     * Reverse lookup by equals on the client constant. The first matching row decides, and null is
     * returned when none matches.
     */
    private static Object convertEnumC2S(Object val, Object[][] elems) {
        for (Object[] elem : elems)
            if (elem[CLIENT].equals(val))
                return elem[SERVER];
        return null;
    }

    /**
     * Converts from client-side enum to server-side enum
     *
     * @param enm      client-side enum
     * @param enumType type of enum to be processed
     * @return enum in string representation
     */
    public static String convertEnum(java.lang.Enum enm, Enum enumType) {
        // The parameter is written as java.lang.Enum because the nested Enum type shadows it.
        // Kinds without a case here return an empty string.
        switch (enumType) {
            case COM_CHAN_CAT:
                return (String) convertEnumC2S(enm, comChanCat);
            case COM_CHAN_TYPE:
                return (String) convertEnumC2S(enm, comChanType);
            case TEXT_TYPE:
                return (String) convertEnumC2S(enm, textType);
            case UNIT_TYPE:
                return (String) convertEnumC2S(enm, unitType);
            case INFO_TYPE:
                return (String) convertEnumC2S(enm, infoType);
        }
        return "";
    }

    /**
     * The methods does the same things as {@link #map(SoapObject, Type)} but works in opposite direction, i.e.
     * maps an entity from the database to {@link SoapObject} that can be sent to server
     *
     * @param dest destination object to be filled with data
     * @param cur  cursor for source object
     * @param type type of object
     */
    public static void map(SoapObject dest, Cursor cur, Type type) {
        // Unlike the inbound direction, every column in the table is sent, including NULL ones,
        // and attribute tables are ignored. Properties are added in table order, so reordering a
        // table changes the element order sent to the server.
        String[][] arr = chooseProps(type);
        // add only properties from array, attributes are useless here
        for (String[] props : arr)
            dest.addProperty(props[SERVER], cur.getString(cur.getColumnIndex(props[CLIENT])));
    }
}
