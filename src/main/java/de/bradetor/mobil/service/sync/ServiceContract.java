/*
 * Collects, as compile-time String constants grouped in nested interfaces, the field names and
 * fixed type values for records such as jobs, units, partners, checklists and reports. Every
 * member is implicitly public, static and final, so callers write ServiceContract.Job.SERVER_ID
 * without creating anything, and no state exists beyond these strings. Many keys repeat across
 * groups with the same text, e.g. "bezeichnung" for most titles and "id" for several server ids,
 * so the group says which record a key belongs to, not the string. Because the values are constant
 * expressions, the compiler copies them into every class that uses them, so changing one requires
 * recompiling those classes.
 */
package de.bradetor.mobil.service.sync;

public interface ServiceContract {
    interface Lieferschein {

        String LIEFERSCHEIN_ID = "lieferscheinID";
        /**
         * "stoerungsID" here and in Report.JOB_ID has an extra s compared with "stoerungID" in
         * Job, Dates, JobReport and RejectedJob; under String.equals these are two different keys.
         */
        String STOERUNGS_ID = "stoerungsID";
        String SERVICE_AUFTRAGS_NUMMER = "serviceAuftragsNummer";
        String BEZEICHNUNG = "bezeichnung";
        String EXTERNE_NUMMER = "externeNummer";
        String POSITIONEN_ANZAHL = "positionenAnzahl";
        String BELEG_DATUM = "belegDatum";
        String LIEFERSCHEIN_NUMMER = "lieferscheinNummer";
        /**
         * Holds "wartbareEinheit" without the ID suffix, so it does not equal Unit.SERVER_ID or
         * Job.UNIT_ID ("wartbareEinheitID").
         */
        String WARTBARE_EINHEIT = "wartbareEinheit";
        /**
         * The constant name and its value differ; only the value "kstKtr" is the key that is
         * matched.
         */
        String KOSTENTRAEGER_STELLE = "kstKtr";
        String PARTNER = "partner";
        String PROJEKTAKTE = "projektAkte";
    }
    
    interface Priority {

        /**
         * Same text as Job.PRIORITY_SERVER_ID, so a priority record and a job's priority reference
         * use one key.
         */
        String SERVER_ID = "prioritaetID";
        String TITLE = "bezeichnung";
        String COLOR = "farbe";
        String SORT_INDEX = "index";

    }

    interface Department {

        /**
         * Same text as Job.DEPARTMENT_SERVER_ID.
         */
        String SERVER_ID = "fachbereichID";
        String TITLE = "bezeichnung";

    }

    interface Technician {

        /**
         * "mitarbeiterID" is shared with Report.TECHNICIAN_ID and Job.SERVERSIDE_TECHNICIAN_ID.
         */
        String SERVER_ID = "mitarbeiterID";
        String LASTNAME = "name";
        String FIRSTNAME = "vorname";
        String IS_ALLOWED_TO_ATTEND = "begleitenderMonteur";

    }

    interface Dates {

        /**
         * CHANGED_DATE_JOB_ID and REQUESTED_SERVER_ID hold the same string, so using both as case
         * labels in one switch would fail to compile as duplicates.
         */
        String CHANGED_DATE_JOB_ID = "stoerungID";
        String CHANGED_DATE = "auftragsTermin";
        /**
         * CHANGED_DATE_BEGIN and CHANGED_DATE_FINISH repeat Job.DATE and Job.FINISH_DATE.
         */
        String CHANGED_DATE_BEGIN = "planzeit";
        String CHANGED_DATE_FINISH = "bisPlanzeit";

        String REQUESTED_SERVER_ID = "stoerungID";

    }

    interface CatalogBlock {

        /**
         * CatalogBlock.SERVER_ID and CatalogInfo.SERVER_ID are both "catalogId", spelled with a
         * lowercase d unlike most "...ID" keys here.
         */
        String SERVER_ID = "catalogId";
        String BLOCK_NUM = "blockNumber";
        String CONTENT = "content";

    }

    interface CatalogInfo {

        String SERVER_ID = "catalogId";
        String BLOCK_COUNT = "blockCount";
        String BLOCK_LENGTH = "blockLength";
        /**
         * "packedlength" is all lowercase after the first word, while UNPACKED_LENGTH is
         * camel-cased; each string is kept exactly as written.
         */
        String PACKED_LENGTH = "packedlength";
        String UNPACKED_LENGTH = "ungepackedLength";

    }

    interface CompanyHeader {

        /**
         * COMPANY_HEADER is lowercase-led, while the keys below it start with a capital letter, so
         * "Name" here is not equal to the "name" used in Partner, Person and Address.
         */
        String COMPANY_HEADER = "firmenDaten";
        String NAME = "Name";
        String STREET = "Strasse";
        String ZIP = "Plz";
        String CITY = "Ort";
        String COUNTRY = "Land";
        String TAX_ID = "UstId";
        String PHONE = "Telefon";
        String FAX = "Fax";
        String MAIL = "EMail";

    }

    interface Answer {

        String TITLE = "bezeichnung";
        String TYPE = "antwortTyp";
        String DROPDOWN_VALUE = "comboboxInhalte";
        String VALUE_DROPDOWN_IDX = "selektierterComboboxIndex";
        String VALUE_DATE = "datumEingabe";
        String VALUE_TEXT = "textEingabe";
        String VALUE_BOOLEAN = "checkboxAntwort";
        String VALUE_NUMERIC = "nummernEingabe";

        /**
         * These TYPE_ values are upper-case words, so "DATE" does not equal Info.TYPE_DATE
         * ("Datum") under String.equals.
         */
        String TYPE_DROPDOWN = "COMBOBOX";
        String TYPE_DATE = "DATE";
        String TYPE_TEXT = "TEXT";
        String TYPE_BOOLEAN = "CHECKBOX";
        String TYPE_NUMERIC = "NUMBER";

    }

    interface Question {

        String TEXT = "beschreibung";
        String ANSWER = "antwortMoeglichkeit";

    }

    interface Checklist {

        String TITLE = "bezeichnung";
        String QUESTION = "zeilen";

    }

    interface ChecklistVorlage {

        String VORLAGEN_ID = "checklisteID";
        String CHECKLIST = "checkliste";

    }

    interface DMSEntry {

        String TITLE = "title";
        String DESCP = "bemerkung";
        String TYPE = "art";
        String CONTENT_TYPE = "contentType";
        String SERVER_ID = "id";

    }

    interface Profile {
        /**
         * Constants here are camel-cased, and several names differ from their values, e.g.
         * manualJobsWithPartnerInfo maps to "notdienstAuftraegeMoeglich", so searching by value
         * needs the string, not the name.
         */
        String reorgIntervall = "reorgIntervall";
        String checklistenAusfuellenMuessen = "checklistenAusfuellenMuessen";
        String manualJobsWithPartnerInfo = "notdienstAuftraegeMoeglich";
        String deletionInterval = "loeschIntervall";
        String technicanName = "monteurName";
        String technicanId = "monteurID";
        String checklistenVorlagenIDs = "checklistenVorlagenIDs";
        String licenseService = "lizenzService";
        String licenseMeasurement = "lizenzAufmass";
        String showPrices = "preisAnzeige";
        String canEditUnits = "bearbeitungObjektstammdaten";
        String canModifyTimes = "zeiterfassungManuell";
        String finishMultiple = "sammelBearbeitung";
        String divisionDependentUnits = "objektausgabeAbhaengigVonFachbereich";
        String divisionDependentJobs = "serviceauftragausgabeAbhaengigVonFachbereich";
        String sendLocationInfo = "standortInfoSenden";
        String printContact = "druckAnsprechPartner";
        /**
         * The value equals the constant's own name, unlike its neighbours.
         */
        String completeAllTestStepsAtTheSameTime = "completeAllTestStepsAtTheSameTime";
        String editAfterSignature = "bearbeitungNachUnterschriftMoeglich";
    }

    interface JobReport {

        /**
         * OBJ_NAME is a field name like the other keys, not a record id.
         */
        String OBJ_NAME = "auftragsMeldungen";
        String JOB_ID = "stoerungID";
        String TYPE = "typ";
        String TYPE_ERROR = "Fehler";
        String TYPE_WARNING = "Warnung";
        String TYPE_CANCELED = "Storno";

    }

    interface ConfirmJobs {
        /**
         * Both keys are grouped together in ConfirmJobs, with no link to the single-id keys of
         * JobReport or RejectedJob.
         */
        String activeJobs = "offeneStoerungIDs";
        String canceledJobs = "stornierteStoerungIDs";
    }

    interface RejectedJob {

        String OBJ_NAME = "abgelehnteAuftraege";
        String JOB_ID = "stoerungID";
        String REASON = "text";
        String TIMESTAMP = "zeitpunkt";

    }

    interface Interval {
        /**
         * Interval.INTERVAL is "intervall"; Contract.INTERVAL below is "intervalle", one letter
         * longer and a separate key.
         */
        String SERVER_ID = "intervallID";
        String TITLE = "bezeichnung";
        String NEXT_SERVICE = "naechsteWartung";
        String INTERVAL = "intervall";
    }

    interface Contract {

        String TITLE = "bezeichnung";
        String DESCP = "beschreibung";
        String SERVER_ID = "vertragsID";
        String INTERVAL = "intervalle";
        String DOCUMENT = "leistungsUmfangID";
        String SIGN_DATE = "vertragsAbschluss";
        String BEGIN_DATE = "laufzeitBeginn";
        String END_DATE = "laufzeitEnde";

    }

    interface InfoType {

        /**
         * Same text as Info.TYPE_SERVER_ID.
         */
        String SERVER_ID = "feldID";
        String TITLE = "bezeichnung";
        String COMBO_VALUES = "comboBoxValues";
        String TYPE = "typ";

    }

    interface Info {

        /**
         * Info type values use mixed case ("Text", "Datum"), unlike Answer's upper-case set, so
         * values from the two sets never compare equal.
         */
        String TYPE_TEXT = "Text";
        String TYPE_DATE = "Datum";
        String TYPE_IMAGE = "Image";
        String TYPE_COMBO = "Combobox";
        String TYPE_DOCUMENT = "Dokument";
        String TYPE_DECIMAL = "Decimal";
        String TYPE_SERVER_ID = "feldID";
        String CONTENT_ID = "feldInhaltID";
        String TITLE = "bezeichnung";
        String TYPE = "typ";
        String CONTENT = "inhalt";

    }

    interface History {

        String DATE = "datum";
        String TECHNICAN = "monteurName";
        String NOTE = "bemerkung";
        /**
         * Inside History, the simple name DMSEntry in an expression resolves to this String field,
         * which obscures the nested interface DMSEntry; code here would need
         * ServiceContract.DMSEntry to reach that type.
         */
        String DMSEntry = "dmsEntries";
        String TEXT = "text";

    }

    interface Document {

        String TYPE = "art";
        String NAME = "name";
        String DATE = "datum";
        /**
         * "BILD" differs from Info.TYPE_IMAGE ("Image"), so an image check must use the constant
         * of the matching group.
         */
        String TYPE_IMAGE = "BILD";
        String TYPE_DOCUMENTATION = "DOKUMENTATION";
        String NOTE = "bemerkung";
        String CONTENT = "content";
        String CONTENT_TYPE = "contentType";
        String SEND_PER_MAIL = "zumMailversandAusgewaehlt";

    }

    interface Unit {

        String SERVER_ID = "wartbareEinheitID";
        String TITLE = "bezeichnung";
        String TYPE = "typ";
        String TYPE_STRCUTURE = "Struktur";
        String TYPE_OBJECT = "Objekt";
        /**
         * This value contains a space, "Technische Einheit", which must be kept when comparing.
         */
        String TYPE_TECHNICAL_UNIT = "Technische Einheit";
        String ADDRESS = "anschrift";
        String CONTACT = "kontaktPerson";
        String EXTRA_CONTACTS = "weitereKontaktPersonen";
        String SUBUNIT = "wartbareEinheiten";
        String CONTRACT = "vertragsInfo";
        String TENANT = "mieter";
        String HISTORY = "historie";
        String INFO = "infoFelder";

    }

    interface ComChannel {

        /**
         * "nummer" is also Project.NUMBER.
         */
        String DATA = "nummer";
        String SERVER_ID = "id";
        String TYPE = "typ";
        String CATEGORY = "kategorie";
        String NOTE = "bemerkung";
        String CAT_OTHER = "SONSTIGE";
        String CAT_COMMERCIAL = "GESCHAEFTLICH";
        String CAT_PRIVATE = "PRIVAT";
        String TYPE_EMAIL = "EMAIL";
        String TYPE_FAX = "FAX";
        String TYPE_MOBILE = "MOBIL";
        String TYPE_PHONE = "FESTNETZ";
        String TYPE_WEB = "WEB";

    }

    interface MobileAddress {

        String STREET = "strasse";
        String ZIP = "plz";
        String CITY = "ort";
        String COUNTRY = "land";
        /**
         * MobileAddress.ADDON is "zusatz", while Address.ADDON is "anschriftZusatz"; the two
         * address groups do not share this key.
         */
        String ADDON = "zusatz";

    }

    interface MobileAddressPlusName {

        String NAME = "name";
        /**
         * "anschrift" is also the key Unit.ADDRESS and Partner.ADDRESS use.
         */
        String ADDRESS = "anschrift";

    }

    interface Person {

        /**
         * Person, Partner, ComChannel, Measure and DMSEntry all use "id" as SERVER_ID.
         */
        String SERVER_ID = "id";
        String TITLE = "anrede";
        String NAME = "name";
        String ROLE = "funktion";
        String COM_CHANS = "telekommunikationswege";
        String NOTE = "bemerkung";


    }

    interface Partner {

        String SERVER_ID = "id";
        String NAME = "name";
        String ADDRESS = "anschrift";
        String COM_CHANS = "telekommunikationswege";
        String IS_BANNED = "gesperrt";
        String BAN_DATE = "sperrDatum";
        String BAN_NOTE = "sperrBemerkung";

    }

    interface Report {

        String TECHNICIAN_ID = "mitarbeiterID";
        String TYPE_JOB_START = "AUFTRAGS_BEGINN";
        String TYPE_JOB_END = "AUFTRAGS_ENDE";
        String TYPE_JOB_PAUSE = "AUFTRAGS_UNTERBRECHUNG";
        String TYPE_JOB_UNPAUSE = "AUFTRAGS_WIEDERAUFNAHME";
        String TYPE_SPECIAL = "MONTEUR_MELDUNG";
        String TYPE_JOB_DRIVE = "AUFTRAGS_ANFAHRT";
        String TEXT_ID = "mobilTextID";
        String TYPE = "typ";
        String TEXT = "text";
        String TIME = "zeitpunkt";
        /**
         * LOCATION, LATITUDE, LONGITUDE and ACCURACY repeat the text of the same-named keys in
         * Address.
         */
        String LOCATION = "standort";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String ACCURACY = "genauigkeit";
        /**
         * "fahrerID" is a separate key from TECHNICIAN_ID ("mitarbeiterID").
         */
        String DRIVER_SERVBER_ID = "fahrerID";
        String JOB_ID = "stoerungsID";

    }

    interface Belegtexte {
        String BELEGTEXTE = "texte";
        String VORTEXT = "vorText";
        String SCHLUSSTEXT = "schlussText";
    }

    interface Text {

        /**
         * Text.TYPE is "typ", the same text as Report.TYPE, Unit.TYPE and JobReport.TYPE.
         */
        String SERVER_ID = "textID";
        String TYPE = "typ";
        String TYPE_REPORT = "MELDUNG";
        String TYPE_JOBNOTE = "AUFTRAGSNOTIZ";
        String TYPE_WORK = "ARBEITEN";
        String TYPE_FAULT = "STOERUNG";
        String TEXT = "text";
        String IS_UNBOUND = "isAuftragsunabhaengigVerwendbar";

    }

    interface Position {

        String SERVER_ID = "positionID";
        String NAME = "name";
        String AMOUNT = "menge";
        /**
         * MEASURE_ID is "masseinheitID", while Measure.SERVER_ID is just "id".
         */
        String MEASURE_ID = "masseinheitID";
        String DESCP = "kurztext";
        String PRICE_UNIT = "preiseinheit";
        String PRICE = "einzelpreis";
        /**
         * "katalogEintragID" is not the same key as CatalogInfo.SERVER_ID ("catalogId").
         */
        String CATALOG_SERVER_ID = "katalogEintragID";

    }

    interface Measure {

        String SERVER_ID = "id";
        String SHORT_TITLE = "kurzbezeichnung";
        String LONG_TITLE = "langBezeichnung";

    }

    interface Address {

        String NAME = "name";
        String STREET = "strasse";
        String ADDON = "anschriftZusatz";
        String CITY = "ort";
        String PHONE = "festnetzNummer";
        String MOBILE = "mobilNummer";
        String MAIL = "email";
        String LOCATION = "standort";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String ACCURACY = "genauigkeit";

    }

    interface Project {

        String NUMBER = "nummer";
        String TITLE = "bezeichnung";

    }

    interface Job {

        /**
         * Job.SERVER_ID equals JobReport.JOB_ID, RejectedJob.JOB_ID and both id keys in Dates.
         */
        String SERVER_ID = "stoerungID";
        String CALLER_NAME = "anruferName";
        String CALLER_PHONE = "anruferFestnetznummer";
        String CALLER_MOBILE = "anruferMobilnummer";

        /**
         * SERVERSIDE_TECHNICIAN_ID ("mitarbeiterID") and SERVERSIDE_TECHNICIAN
         * ("begleitendeMonteure") are distinct keys.
         */
        String SERVERSIDE_TECHNICIAN_ID = "mitarbeiterID";

        /**
         * CLIENTSIDE_ID has its own key, separate from SERVER_ID.
         */
        String CLIENTSIDE_ID = "ruecklaufID";
        String NUMBER = "auftragsNummer";
        String PROJECT_NUMBER_ALPHA = "alphaNumericProjektNummer";
        String PROJECT_NUMBER = "projektNummer";
        String TITLE = "bezeichnung";
        String PRIORITY_SERVER_ID = "prioritaetID";
        String DESCP = "beschreibung";
        String STRUCTURE = "struktur";
        String ISSUER = "bearbeiter";
        String PARTNER_NAME = "kundenName";
        /**
         * DATE and FINISH_DATE share their text with Dates.CHANGED_DATE_BEGIN and
         * CHANGED_DATE_FINISH.
         */
        String DATE = "planzeit";
        String FINISH_DATE = "bisPlanzeit";
        String EXTERNAL_NUMBER = "externeNummer";
        String LATEST_COMPLETION_DATE = "spaetesterAusfuehrZeitpunkt";
        String UNIT_ID = "wartbareEinheitID";
        String UNIT_TITLE = "bezeichnungWartbareEinheit";
        String NOTE = "bemerkung";
        /**
         * ADDITIONAL_ADDRESSES and SEND_MAIL_ADDR are separate keys.
         */
        String ADDITIONAL_ADDRESSES = "weitereEmailAdressen";
        String IS_CONTRACT_SERVICE = "vertragsLeistung";
        String IS_PARTIAL = "teilerledigt";
        String ALT_RECIPIENT = "abweichendeRechnungsempfaenger";
        String CALLER_LOCATION = "einsatzstelle";
        String SERVICE_DATE = "leistungsdatum";
        String MAREON_NUMBER = "mareonAuftragsNummer";
        String DEPARTMENT_SERVER_ID = "fachbereichID";
        String PARTNER = "partner";

        String DOCUMENT = "dokumente";
        String DMS_ENTRY = "dmsEntries";
        String PROJECTS = "projekte";
        String POSITION = "positionen";
        String CHECKLISTS = "checklisten";
        String ADDRESS = "einsatzort";
        /**
         * OBJECT_NAME and OBJECT_NAME_PLURAL are two independent strings; the plural is not
         * derived from the singular.
         */
        String OBJECT_NAME = "auftrag";
        String OBJECT_NAME_PLURAL = "auftraege";

        String SEND_CHECKLISTEN = "checklistenVersenden";
        String SEND_MOBILBELEG = "mobilBelegVersenden";
        String SEND_AUFTRAGSDOKUMENTE = "auftragsdokumenteVersenden";
        String SEND_FOTOS = "fotosVersenden";
        String SEND_MAIL_ADDR = "emailAdresse";

        String CONTACT = "ansprechpartner";

        String SERVERSIDE_TECHNICIAN = "begleitendeMonteure";

        String CUSTOMER_SIGN = "unterschriftKunde";
        String TECHNICAN_SIGN = "unterschriftMonteur";
        String CUSTOMER_NAME = "nameKunde";
        String TECHNICAN_NAME = "nameMonteur";

    }

}
