/*
 * Keeps the app's persistent settings in the Kiste store opened under "pds_settings". Each setting
 * has a get, set, remove and contains method, keyed by a private string constant and falling back
 * to a matching DEFAULT_ constant when the key is absent. Most values go through Kiste's typed
 * load and save helpers. The search type is kept under two keys, and the DMS upload state is
 * turned into JSON with Gson before being saved as a string. The SettingsKey enum repeats the raw
 * keys so that registerGlobalChangeListener can report changes as enum values, while
 * upgradeVersion compares the stored KISTE_VERSION with VERSION and lets an optional helper
 * migrate the raw SharedPreferences first.
 */
package de.bradetor.mobil.service.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.velvorio.ms.util.kiste.runtime.Kiste;
import de.bradetor.mobil.commons.sync.dimex.DMSUploadState;

import java.util.Objects;

/**
 * Every accessor passes false as the last argument to the Kiste load and save helpers. The prefs,
 * globalListener and editSettings members used below come from Kiste, and prefs is used as the
 * SharedPreferences that holds the keys.
 */
public class Settings extends Kiste {

    /**
     * Target schema number that upgradeVersion writes under KISTE_VERSION. At 0, a store that was
     * never stamped reads back the default 0, and 0 < 0 is false, so no upgrade step runs.
     */
    public final static int VERSION = 0;

    /**
     * Raw key of the stored schema number. It has no SettingsKey entry, so a write to it reaches a
     * global listener as UNKNOWN_KEY.
     */
    public final static String KISTE_VERSION = "KISTE_VERSION";

    /**
     * Raw preference keys. Each string must equal the value of the SettingsKey constant with the
     * same name, or changes to that setting are reported as UNKNOWN_KEY.
     */
    private final String SERVER_URL= "ComService.URL";
    private final String DEVICE_ID= "ComService.DEVICE_ID";
    private final String USER_ID= "ComService.USER_ID";

    private final String EULA_ACCEPTED = "App.EulaAccepted";
    private final String INITIALIZED = "App.isInitialized";
    private final String FULLY_INITIALIZED = "FULLY_INITIALIZED";

    private final String LOG_SYNC = "App.SyncLoggerEnabled";
    private final String LOG_DELETIONS = "App.DeletionLoggerEnabled";
    private final String LOG_STATES = "App.StateLoggerEnabled";
    /**
     * Base name only: the stored keys are this string plus _ORDINAL and this string plus _VALUE,
     * matching SUCH_TYP_ORDINAL and SUCH_TYP_VALUE in SettingsKey.
     */
    private final String SUCH_TYP = "notdienstauftrag_suchTyp";

    private final String LAST_KNOWN_SERVER_VERSION = "App.lastKnownServeVersion";
    private final String SERVER_WITH_CERTIFICATE = "SERVER_WITH_CERTIFICATE";

    private final String SEND_MOBILBELEG = "App.send_mobilbeleg";
    private final String SEND_AUFTRAGSDOKUMENTE = "App.send_auftragsdokumente";
    private final String SEND_FOTOS = "App.send_fotos";
    private final String SEND_CHECKLISTEN = "App.send_checklisten";
    private final String BELEGTEXT_VORTEXT = "App.belegtext.vortext";
    /**
     * The key text, leading space included, is what gets stored and what
     * SettingsKey.BELEGTEXT_SCHLUSSTEXT compares against, so the two strings must change together.
     */
    private final String BELEGTEXT_SCHLUSSTEXT = " App.belegttext.schlusstext";
    private final String MONTEUR_NAME= "App.technicanName";

    private final String WARNING_SHOWN_LAST = "App.WarningShownLast";
    private final String IS_WARNING_MUTED = "App.IsWarningMuted";
	
	private final String MEASURE_USED_LAST = "App.MeasureUsedLast";
	
    private final String SEARCH_ONLINE = "App.isSearchOnline";
    private final String SEARCH_OFFLINE_ALLOWED = "App.isSearchOfflineAllowed";

    private final String FAVORITEN_SUCHE = "App.isFavoritenSuche";

    private final String SHOULD_SYNC_CONTACTS = "SHOULD_SYNC_CONTACTS";
    private final String SHOULD_CHECK_NETWORK_FOR_SYNC = "SHOULD_CHECK_NETWORK_FOR_SYNC";

    private final String PRIVATE_KONTAKT_DATEN_ANZEIGEN = "App.privateKontaktDatenAnzeigen";

    private final String MIGRATED_COM_SERVICE_WORKER = "MIGRATED_COM_SERVICE_WORKER";
    private final String MIGRATED_TO_SCOPED_STORAGE = "MIGRATED_TO_SCOPED_STORAGE";

    private final String LAGERORT_ANZEIGEN = "App.lagerortAnzeigen";
    private final String LAGERORT_BEARBEITEN = "App.lagerortBearbeiten";
    private final String STANDARD_LAGERORT_UUID = "App.standardLagerortUuid";
    private final String CHANGESETS_MIGRATED = "CHANGESETS_MIGRATED";
    private final String DMS_UPLOAD_STATE = "DMS_UPLOAD_STATE";

    /**
     * Fallbacks returned by the getters when their key is absent. A getter cannot tell an absent
     * key from a stored value equal to its default, which is what the contains methods are for.
     */
    private final String DEFAULT_SERVER_URL = "";
    private final String DEFAULT_DEVICE_ID = "";
    private final String DEFAULT_USER_ID = "";
    private final boolean DEFAULT_EULA_ACCEPTED = false;
    /**
     * Defaults taken from SettingsEntwurf's static fields are copied into these instance fields
     * when each Settings object is constructed.
     */
    private final boolean DEFAULT_INITIALIZED = SettingsEntwurf.initialized;
    /**
     * A store without this key reads as fully initialized, unlike INITIALIZED, whose default comes
     * from SettingsEntwurf.
     */
    private final boolean DEFAULT_FULLY_INITIALIZED = true;
    private final boolean DEFAULT_LOG_SYNC = false;
    private final boolean DEFAULT_LOG_DELETIONS = false;
    private final boolean DEFAULT_LOG_STATES = false;
    private final SuchTyp DEFAULT_SUCH_TYP = SettingsEntwurf.suchTyp;
    /**
     * Returned by getLastKnownServerVersion while no server version has been saved.
     */
    private final String DEFAULT_LAST_KNOWN_SERVER_VERSION = "0.0.0";
    private final Boolean DEFAULT_SERVER_WITH_CERTIFICATE = SettingsEntwurf.serverWithCertificate;

    private final boolean DEFAULT_SEND_MOBILBELEG = true;
    private final boolean DEFAULT_SEND_AUFTRAGSDOKUMENTE = false;
    private final boolean DEFAULT_SEND_FOTOS = false;
    private final boolean DEFAULT_SEND_CHECKLISTEN = false;
    private final String DEFAULT_BELEGTEXT_VORTEXT = "";
    private final String DEFAULT_BELEGTEXT_SCHLUSSTEXT = "";
    private final String DEFAULT_MONTEUR_NAME = "";
    private final Long DEFAULT_WARNING_SHOWN_LAST = SettingsEntwurf.warningShownLast;
    private final boolean DEFAULT_IS_WARNING_MUTED = false;
    /**
     * Returned by getMeasureUsedLast while no value has been saved.
     */
    private final long DEFAULT_MEASURE_USED_LAST = -1L;
	
    private final boolean DEFAULT_SEARCH_ONLINE = false;
    private final boolean DEFAULT_SEARCH_OFFLINE_ALLOWED = false;
    private final boolean DEFAULT_FAVORITEN_SUCHE = false;

    private final boolean DEFAULT_SHOULD_SYNC_CONTACTS = true;
    private final boolean DEFAULT_SHOULD_CHECK_NETWORK_FOR_SYNC = true;

    private final boolean DEFAULT_PRIVATE_KONTAKT_DATEN_ANZEIGEN = true;

    private final boolean DEFAULT_MIGRATED_COM_SERVICE_WORKER = false;
    private final boolean DEFAULT_MIGRATED_TO_SCOPED_STORAGE = false;

    private final boolean DEFAULT_LAGERORT_ANZEIGEN = false;
    private final boolean DEFAULT_LAGERORT_BEARBEITEN = false;
    private final String DEFAULT_STANDARD_LAGERORT_UUID = SettingsEntwurf.standardLagerortUuid;

    private final boolean DEFAULT_CHANGESETS_MIGRATED = false;
    /**
     * Used only by getDmsUploadState, and only when the stored JSON text is empty or the key is
     * missing.
     */
    private final DMSUploadState DEFAULT_DMS_UPLOAD_STATE = SettingsEntwurf.dmsUploadState;

    /**
     * Hands the name "pds_settings" to the Kiste constructor, and every key in this class is read
     * and written through that instance.
     */
    public Settings() {
        super("pds_settings");
    }

    public String getServerUrl() {
        return loadString(SERVER_URL, DEFAULT_SERVER_URL, false);
    }

    public void setServerUrl(String url) {
        saveString(SERVER_URL, url, false);
    }

    /**
     * After removal, getServerUrl falls back to the empty default and containsServerUrl returns
     * false.
     */
    public void removeServerUrl() {
        remove(SERVER_URL);
    }

    /**
     * Lets callers tell a stored empty URL from a missing one, since getServerUrl returns the same
     * empty default in both cases.
     */
    public boolean containsServerUrl() {
        return contains(SERVER_URL);
    }

    public String getDeviceId() {
        return loadString(DEVICE_ID, DEFAULT_DEVICE_ID, false);
    }

    public void setDeviceId(String deviceId) {
        saveString(DEVICE_ID, deviceId, false);
    }

    public void removeDeviceId() {
        remove(DEVICE_ID);
    }

    public boolean containsDeviceId() {
        return contains(DEVICE_ID);
    }

    public String getUserId() {
        return loadString(USER_ID, DEFAULT_USER_ID, false);
    }

    public void setUserId(String userId) {
        saveString(USER_ID, userId, false);
    }

    public void removeUserId() {
        remove(USER_ID);
    }

    public boolean containsUserId() {
        return contains(USER_ID);
    }

    public boolean isEulaAccepted() {
        return loadBoolean(EULA_ACCEPTED, DEFAULT_EULA_ACCEPTED, false);
    }

    public void setEulaAccepted(boolean eulaAccepted) {
        saveBoolean(EULA_ACCEPTED, eulaAccepted, false);
    }

    public void removeEulaAccepted() {
        remove(EULA_ACCEPTED);
    }

    public boolean containsEulaAccepted() {
        return contains(EULA_ACCEPTED);
    }

    public boolean isInitialized() {
        return loadBoolean(INITIALIZED, DEFAULT_INITIALIZED, false);
    }

    public void setInitialized(boolean initialized) {
        saveBoolean(INITIALIZED, initialized, false);
    }

    public void removeInitialized() {
        remove(INITIALIZED);
    }

    public boolean containsInitialized() {
        return contains(INITIALIZED);
    }

    public boolean isFullyInitialized() {
        return loadBoolean(FULLY_INITIALIZED, DEFAULT_FULLY_INITIALIZED, false);
    }

    public void setFullyInitialized(boolean fullyInitialized) {
        saveBoolean(FULLY_INITIALIZED, fullyInitialized, false);
    }

    public void removeFullyInitialized() {
        remove(FULLY_INITIALIZED);
    }

    public boolean containsFullyInitialized() {
        return contains(FULLY_INITIALIZED);
    }

    public boolean isLogSync() {
        return loadBoolean(LOG_SYNC, DEFAULT_LOG_SYNC, false);
    }

    public void setLogSync(boolean logSync) {
        saveBoolean(LOG_SYNC, logSync, false);
    }

    public void removeLogSync() {
        remove(LOG_SYNC);
    }

    public boolean containsLogSync() {
        return contains(LOG_SYNC);
    }

    public boolean isLogDeletions() {
        return loadBoolean(LOG_DELETIONS, DEFAULT_LOG_DELETIONS, false);
    }

    public void setLogDeletions(boolean logDeletions) {
        saveBoolean(LOG_DELETIONS, logDeletions, false);
    }

    public void removeLogDeletions() {
        remove(LOG_DELETIONS);
    }

    public boolean containsLogDeletions() {
        return contains(LOG_DELETIONS);
    }

    public boolean isLogStates() {
        return loadBoolean(LOG_STATES, DEFAULT_LOG_STATES, false);
    }

    public void setLogStates(boolean logStates) {
        saveBoolean(LOG_STATES, logStates, false);
    }

    public void removeLogStates() {
        remove(LOG_STATES);
    }

    public boolean containsLogStates() {
        return contains(LOG_STATES);
    }

    // The search type is stored twice: once by ordinal and once by enum name.
    public SuchTyp getSuchTypByOrdinal() {
        // Reads the stored ordinal, or the default's ordinal when absent, and indexes values(). A
        // stored ordinal outside the current constant range throws ArrayIndexOutOfBoundsException,
        // and reordering SuchTyp makes an old ordinal select a different constant.
        return SuchTyp.values()[loadInt(SUCH_TYP + "_ORDINAL", DEFAULT_SUCH_TYP.ordinal(), false)];
    }

    public SuchTyp getSuchTypByValue() {
        // Looks the constant up by its saved name, so reordering SuchTyp does not change the
        // result. However, valueOf throws IllegalArgumentException when the saved name no longer
        // exists in the enum.
        return SuchTyp.valueOf(loadString(SUCH_TYP + "_VALUE", DEFAULT_SUCH_TYP.name(), false));
    }

    public void setSuchTyp(SuchTyp suchTyp) {
        // Writes both keys through two separate save calls, ordinal first, so that both getters
        // agree after a set.
        saveInt(SUCH_TYP + "_ORDINAL", suchTyp.ordinal(), false);
        saveString(SUCH_TYP + "_VALUE", suchTyp.name(), false);
    }

    public void removeSuchTyp() {
        remove(SUCH_TYP + "_ORDINAL");
        remove(SUCH_TYP + "_VALUE");
    }

    /**
     * True only when both keys exist. A store holding just one of them reports false, although
     * each getter would still read its own key.
     */
    public boolean containsSuchTyp() {
        if (contains(SUCH_TYP + "_ORDINAL")) {
            return contains(SUCH_TYP + "_VALUE");
        }
        return false;
    }

    public String getLastKnownServerVersion() {
        return loadString(LAST_KNOWN_SERVER_VERSION, DEFAULT_LAST_KNOWN_SERVER_VERSION, false);
    }

    public void setLastKnownServerVersion(String lastKnownServerVersion) {
        saveString(LAST_KNOWN_SERVER_VERSION, lastKnownServerVersion, false);
    }

    public void removeLastKnownServerVersion() {
        remove(LAST_KNOWN_SERVER_VERSION);
    }

    public boolean containsLastKnownServerVersion() {
        return contains(LAST_KNOWN_SERVER_VERSION);
    }

    /**
     * Returns a boxed Boolean whose default comes from SettingsEntwurf, unlike the primitive
     * defaults of the other flags.
     */
    public Boolean isServerWithCertificate() {
        return loadBoolean(SERVER_WITH_CERTIFICATE, DEFAULT_SERVER_WITH_CERTIFICATE, false);
    }

    public void setServerWithCertificate(Boolean serverWithCertificate) {
        saveBoolean(SERVER_WITH_CERTIFICATE, serverWithCertificate, false);
    }

    public void removeServerWithCertificate() {
        remove(SERVER_WITH_CERTIFICATE);
    }

    public boolean containsServerWithCertificate() {
        return contains(SERVER_WITH_CERTIFICATE);
    }

    public boolean isSendMobilbeleg() {
        return loadBoolean(SEND_MOBILBELEG, DEFAULT_SEND_MOBILBELEG, false);
    }

    public void setSendMobilbeleg(boolean sendMobilbeleg) {
        saveBoolean(SEND_MOBILBELEG, sendMobilbeleg, false);
    }

    public void removeSendMobilbeleg() {
        remove(SEND_MOBILBELEG);
    }

    public boolean containsSendMobilbeleg() {
        return contains(SEND_MOBILBELEG);
    }

    public boolean isSendAuftragsdokumente() {
        return loadBoolean(SEND_AUFTRAGSDOKUMENTE, DEFAULT_SEND_AUFTRAGSDOKUMENTE, false);
    }

    public void setSendAuftragsdokumente(boolean sendAuftragsdokumente) {
        saveBoolean(SEND_AUFTRAGSDOKUMENTE, sendAuftragsdokumente, false);
    }

    public void removeSendAuftragsdokumente() {
        remove(SEND_AUFTRAGSDOKUMENTE);
    }

    public boolean containsSendAuftragsdokumente() {
        return contains(SEND_AUFTRAGSDOKUMENTE);
    }

    public boolean isSendFotos() {
        return loadBoolean(SEND_FOTOS, DEFAULT_SEND_FOTOS, false);
    }

    public void setSendFotos(boolean sendFotos) {
        saveBoolean(SEND_FOTOS, sendFotos, false);
    }

    public void removeSendFotos() {
        remove(SEND_FOTOS);
    }

    public boolean containsSendFotos() {
        return contains(SEND_FOTOS);
    }

    public boolean isSendChecklisten() {
        return loadBoolean(SEND_CHECKLISTEN, DEFAULT_SEND_CHECKLISTEN, false);
    }

    public void setSendChecklisten(boolean sendChecklisten) {
        saveBoolean(SEND_CHECKLISTEN, sendChecklisten, false);
    }

    public void removeSendChecklisten() {
        remove(SEND_CHECKLISTEN);
    }

    public boolean containsSendChecklisten() {
        return contains(SEND_CHECKLISTEN);
    }

    public String getBelegtextVortext() {
        return loadString(BELEGTEXT_VORTEXT, DEFAULT_BELEGTEXT_VORTEXT, false);
    }

    public void setBelegtextVortext(String belegtextVortext) {
        saveString(BELEGTEXT_VORTEXT, belegtextVortext, false);
    }

    public void removeBelegtextVortext() {
        remove(BELEGTEXT_VORTEXT);
    }

    public boolean containsBelegtextVortext() {
        return contains(BELEGTEXT_VORTEXT);
    }

    public String getBelegtextSchlusstext() {
        return loadString(BELEGTEXT_SCHLUSSTEXT, DEFAULT_BELEGTEXT_SCHLUSSTEXT, false);
    }

    public void setBelegtextSchlusstext(String belegtextSchlusstext) {
        saveString(BELEGTEXT_SCHLUSSTEXT, belegtextSchlusstext, false);
    }

    public void removeBelegtextSchlusstext() {
        remove(BELEGTEXT_SCHLUSSTEXT);
    }

    public boolean containsBelegtextSchlusstext() {
        return contains(BELEGTEXT_SCHLUSSTEXT);
    }

    public String getMonteurName() {
        return loadString(MONTEUR_NAME, DEFAULT_MONTEUR_NAME, false);
    }

    public void setMonteurName(String monteurName) {
        saveString(MONTEUR_NAME, monteurName, false);
    }

    public void removeMonteurName() {
        remove(MONTEUR_NAME);
    }

    public boolean containsMonteurName() {
        return contains(MONTEUR_NAME);
    }

    /**
     * Boxed Long in and out; the fallback is SettingsEntwurf.warningShownLast.
     */
    public Long getWarningShownLast() {
        return loadLong(WARNING_SHOWN_LAST, DEFAULT_WARNING_SHOWN_LAST, false);
    }

    public void setWarningShownLast(Long warningShownLast) {
        saveLong(WARNING_SHOWN_LAST, warningShownLast, false);
    }

    public void removeWarningShownLast() {
        remove(WARNING_SHOWN_LAST);
    }

    public boolean containsWarningShownLast() {
        return contains(WARNING_SHOWN_LAST);
    }

    public boolean isIsWarningMuted() {
        return loadBoolean(IS_WARNING_MUTED, DEFAULT_IS_WARNING_MUTED, false);
    }

    public void setIsWarningMuted(boolean isWarningMuted) {
        saveBoolean(IS_WARNING_MUTED, isWarningMuted, false);
    }

    public void removeIsWarningMuted() {
        remove(IS_WARNING_MUTED);
    }

    public boolean containsIsWarningMuted() {
        return contains(IS_WARNING_MUTED);
    }
	
	public long getMeasureUsedLast() {
		return loadLong(MEASURE_USED_LAST, DEFAULT_MEASURE_USED_LAST, false);
	}
	
	public void setMeasureUsedLast(long value) {
		saveLong(MEASURE_USED_LAST, value, false);
	}
	
	public void removeMeasureUsedLast() {
		remove(MEASURE_USED_LAST);
	}
	
	public boolean containsMeasureUsedLast() {
		return contains(MEASURE_USED_LAST);
	}
	
    public boolean isSearchOnline() {
        return loadBoolean(SEARCH_ONLINE, DEFAULT_SEARCH_ONLINE, false);
    }

    public void setSearchOnline(boolean isSearchOnline) {
        saveBoolean(SEARCH_ONLINE, isSearchOnline, false);
    }

    public void removeSearchOnline() {
        remove(SEARCH_ONLINE);
    }

    public boolean containsSearchOnline() {
        return contains(SEARCH_ONLINE);
    }

    public boolean isSearchOfflineAllowed() {
        return loadBoolean(SEARCH_OFFLINE_ALLOWED, DEFAULT_SEARCH_OFFLINE_ALLOWED, false);
    }

    public void setSearchOfflineAllowed(boolean isSearchOfflineAllowed) {
        saveBoolean(SEARCH_OFFLINE_ALLOWED, isSearchOfflineAllowed, false);
    }

    public void removeSearchOfflineAllowed() {
        remove(SEARCH_OFFLINE_ALLOWED);
    }

    public boolean containsSearchOfflineAllowed() {
        return contains(SEARCH_OFFLINE_ALLOWED);
    }

    public boolean isFavoritenSuche() {
        return loadBoolean(FAVORITEN_SUCHE, DEFAULT_FAVORITEN_SUCHE, false);
    }

    public void setFavoritenSuche(boolean isFavoritenSuche) {
        saveBoolean(FAVORITEN_SUCHE, isFavoritenSuche, false);
    }

    public void removeFavoritenSuche() {
        remove(FAVORITEN_SUCHE);
    }

    public boolean containsFavoritenSuche() {
        return contains(FAVORITEN_SUCHE);
    }

    public boolean isShouldSyncContacts() {
        return loadBoolean(SHOULD_SYNC_CONTACTS, DEFAULT_SHOULD_SYNC_CONTACTS, false);
    }

    public void setShouldSyncContacts(boolean shouldSyncContacts) {
        saveBoolean(SHOULD_SYNC_CONTACTS, shouldSyncContacts, false);
    }

    public void removeShouldSyncContacts() {
        remove(SHOULD_SYNC_CONTACTS);
    }

    public boolean containsShouldSyncContacts() {
        return contains(SHOULD_SYNC_CONTACTS);
    }

    public boolean isShouldCheckNetworkForSync() {
        return loadBoolean(SHOULD_CHECK_NETWORK_FOR_SYNC, DEFAULT_SHOULD_CHECK_NETWORK_FOR_SYNC, false);
    }

    public void setShouldCheckNetworkForSync(boolean shouldCheckNetworkForSync) {
        saveBoolean(SHOULD_CHECK_NETWORK_FOR_SYNC, shouldCheckNetworkForSync, false);
    }

    public void removeShouldCheckNetworkForSync() {
        remove(SHOULD_CHECK_NETWORK_FOR_SYNC);
    }

    public boolean containsShouldCheckNetworkForSync() {
        return contains(SHOULD_CHECK_NETWORK_FOR_SYNC);
    }

    public boolean isPrivateKontaktDatenAnzeigen() {
        return loadBoolean(PRIVATE_KONTAKT_DATEN_ANZEIGEN, DEFAULT_PRIVATE_KONTAKT_DATEN_ANZEIGEN, false);
    }

    public void setPrivateKontaktDatenAnzeigen(boolean privateKontaktDatenAnzeigen) {
        saveBoolean(PRIVATE_KONTAKT_DATEN_ANZEIGEN, privateKontaktDatenAnzeigen, false);
    }

    public void removePrivateKontaktDatenAnzeigen() {
        remove(PRIVATE_KONTAKT_DATEN_ANZEIGEN);
    }

    public boolean containsPrivateKontaktDatenAnzeigen() {
        return contains(PRIVATE_KONTAKT_DATEN_ANZEIGEN);
    }

    /**
     * The migration flags default to false, so a store without the key reads as not yet migrated.
     */
    public boolean isMigratedComServiceWorker() {
        return loadBoolean(MIGRATED_COM_SERVICE_WORKER, DEFAULT_MIGRATED_COM_SERVICE_WORKER, false);
    }

    public void setMigratedComServiceWorker(boolean migratedComServiceWorker) {
        saveBoolean(MIGRATED_COM_SERVICE_WORKER, migratedComServiceWorker, false);
    }

    public void removeMigratedComServiceWorker() {
        remove(MIGRATED_COM_SERVICE_WORKER);
    }

    public boolean containsMigratedComServiceWorker() {
        return contains(MIGRATED_COM_SERVICE_WORKER);
    }

    public boolean isMigratedToScopedStorage() {
        return loadBoolean(MIGRATED_TO_SCOPED_STORAGE, DEFAULT_MIGRATED_TO_SCOPED_STORAGE, false);
    }

    public void setMigratedToScopedStorage(boolean migratedToScopedStorage) {
        saveBoolean(MIGRATED_TO_SCOPED_STORAGE, migratedToScopedStorage, false);
    }

    public void removeMigratedToScopedStorage() {
        remove(MIGRATED_TO_SCOPED_STORAGE);
    }

    public boolean containsMigratedToScopedStorage() {
        return contains(MIGRATED_TO_SCOPED_STORAGE);
    }

    public boolean isLagerortAnzeigen() {
        return loadBoolean(LAGERORT_ANZEIGEN, DEFAULT_LAGERORT_ANZEIGEN, false);
    }

    public void setLagerortAnzeigen(boolean lagerortAnzeigen) {
        saveBoolean(LAGERORT_ANZEIGEN, lagerortAnzeigen, false);
    }

    public void removeLagerortAnzeigen() {
        remove(LAGERORT_ANZEIGEN);
    }

    public boolean containsLagerortAnzeigen() {
        return contains(LAGERORT_ANZEIGEN);
    }

    public boolean isLagerortBearbeiten() {
        return loadBoolean(LAGERORT_BEARBEITEN, DEFAULT_LAGERORT_BEARBEITEN, false);
    }

    public void setLagerortBearbeiten(boolean lagerortBearbeiten) {
        saveBoolean(LAGERORT_BEARBEITEN, lagerortBearbeiten, false);
    }

    public void removeLagerortBearbeiten() {
        remove(LAGERORT_BEARBEITEN);
    }

    public boolean containsLagerortBearbeiten() {
        return contains(LAGERORT_BEARBEITEN);
    }

    public String getStandardLagerortUuid() {
        return loadString(STANDARD_LAGERORT_UUID, DEFAULT_STANDARD_LAGERORT_UUID, false);
    }

    public void setStandardLagerortUuid(String standardLagerortUuid) {
        saveString(STANDARD_LAGERORT_UUID, standardLagerortUuid, false);
    }

    public void removeStandardLagerortUuid() {
        remove(STANDARD_LAGERORT_UUID);
    }

    public boolean containsStandardLagerortUuid() {
        return contains(STANDARD_LAGERORT_UUID);
    }

    public boolean isChangesetsMigrated() {
        return loadBoolean(CHANGESETS_MIGRATED, DEFAULT_CHANGESETS_MIGRATED, false);
    }

    public void setChangesetsMigrated(boolean changesetsMigrated) {
        saveBoolean(CHANGESETS_MIGRATED, changesetsMigrated, false);
    }

    public void removeChangesetsMigrated() {
        remove(CHANGESETS_MIGRATED);
    }

    public boolean containsChangesetsMigrated() {
        return contains(CHANGESETS_MIGRATED);
    }

    public DMSUploadState getDmsUploadState() {
        Gson gson = new Gson();
        // Loads with an empty default, so that a missing key and a stored empty string both reach
        // the default branch below.
        String rawResult = loadString(DMS_UPLOAD_STATE, "", false);
        if (rawResult.isEmpty()) {
            return DEFAULT_DMS_UPLOAD_STATE;
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException here. If null was saved, the
        // stored text is the JSON literal null, which is not empty, so this returns null rather
        // than the default.
        return gson.fromJson(rawResult, DMSUploadState.class);
    }

    public void setDmsUploadState(DMSUploadState dmsUploadState) {
        Gson gson = new Gson();
        // Stores the state as JSON text, building a new Gson on every call so that no Gson
        // instance is shared between calls.
        saveString(DMS_UPLOAD_STATE, gson.toJson(dmsUploadState), false);
    }

    public void removeDmsUploadState() {
        remove(DMS_UPLOAD_STATE);
    }

    public boolean containsDmsUploadState() {
        return contains(DMS_UPLOAD_STATE);
    }

    @Override
    protected void onValueForKeyChanged(String s) {
        // Only rejects a null key by throwing NullPointerException; a non-null key changes nothing
        // here.
        Objects.requireNonNull(s);
    }

    public void registerGlobalChangeListener(GlobalSettingsChangeListener globalSettingsChangeListener) {
        // Unregisters the wrapper made by the previous call, so at most one wrapper created by
        // this method is registered at a time and a new call replaces the earlier callback.
        if(globalListener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(globalListener);
        }
        // The wrapper is kept in the inherited field. That allows the unregister above and holds a
        // strong reference, because SharedPreferences does not keep strong references to
        // registered listeners.
        globalListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
                // A null callback still registers the wrapper, which then ignores every change.
                if(globalSettingsChangeListener != null) {
                    // Maps the raw key to an enum value. Keys without a SettingsKey entry, such as
                    // KISTE_VERSION, arrive as UNKNOWN_KEY, and so does a null key, because
                    // equals(null) is false in byValue.
                    globalSettingsChangeListener.onGlobalSettingsKeyChanged(SettingsKey.byValue(key));
                }
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(globalListener);
    }

    public final void upgradeVersion() {
        // Raises the stored number without any migration step.
        upgradeVersion(null);
    }

    public void upgradeVersion(SettingsUpgradeHelper settingsUpgradeHelper) {
        // Reads the raw preferences directly with default 0, bypassing Kiste's typed loaders, so a
        // store that was never stamped counts as version 0.
        int storedVersion = prefs.getInt(KISTE_VERSION, 0);
        // Only a lower stored number triggers work, and an equal or higher one leaves the store
        // untouched. For example, a stored 0 with VERSION 0 skips everything.
        if(storedVersion < VERSION) {
            if(settingsUpgradeHelper != null) {
                // The new number is written only when the helper reports success. A false return
                // keeps the old number, so the next call offers the same migration again.
                if(settingsUpgradeHelper.onUpgrade(prefs, storedVersion, VERSION)) {
                    editSettings().putInt(KISTE_VERSION, VERSION).apply();
                }
            } else {
                // Without a helper, the number is raised at once and no stored data is changed.
                editSettings().putInt(KISTE_VERSION, VERSION).apply();
            }
        }
    }

    /**
     * Receives the raw SharedPreferences plus the stored and target numbers. It returns whether
     * migration finished, which decides if upgradeVersion records the target.
     */
    public interface SettingsUpgradeHelper {
        boolean onUpgrade(SharedPreferences sp, int oldDbVersion, int newDbVersion);
    }

    /**
     * Enum copy of the raw keys, used by the global change listener. Each value repeats the
     * matching private constant, and the search type appears as its two stored keys.
     */
    public enum SettingsKey {
        SERVER_URL("ComService.URL"),
        DEVICE_ID("ComService.DEVICE_ID"),
        USER_ID("ComService.USER_ID"),
        EULA_ACCEPTED("App.EulaAccepted"),
        INITIALIZED("App.isInitialized"),
        FULLY_INITIALIZED("FULLY_INITIALIZED"),
        LOG_SYNC("App.SyncLoggerEnabled"),
        LOG_DELETIONS("App.DeletionLoggerEnabled"),
        LOG_STATES("App.StateLoggerEnabled"),
        SUCH_TYP_ORDINAL("notdienstauftrag_suchTyp_ORDINAL"),
        SUCH_TYP_VALUE("notdienstauftrag_suchTyp_VALUE"),
        LAST_KNOWN_SERVER_VERSION("App.lastKnownServeVersion"),
        SERVER_WITH_CERTIFICATE("SERVER_WITH_CERTIFICATE"),
        SEND_MOBILBELEG("App.send_mobilbeleg"),
        SEND_AUFTRAGSDOKUMENTE("App.send_auftragsdokumente"),
        SEND_FOTOS("App.send_fotos"),
        SEND_CHECKLISTEN("App.send_checklisten"),
        BELEGTEXT_VORTEXT("App.belegtext.vortext"),
        BELEGTEXT_SCHLUSSTEXT(" App.belegttext.schlusstext"),
        MONTEUR_NAME("App.technicanName"),
        WARNING_SHOWN_LAST("App.WarningShownLast"),
        IS_WARNING_MUTED("App.IsWarningMuted"),
        MEASURE_USED_LAST("App.MeasureUsedLast"),
        SEARCH_ONLINE("App.isSearchOnline"),
        SEARCH_OFFLINE_ALLOWED("App.isSearchOfflineAllowed"),
        FAVORITEN_SUCHE("App.isFavoritenSuche"),
        SHOULD_SYNC_CONTACTS("SHOULD_SYNC_CONTACTS"),
        SHOULD_CHECK_NETWORK_FOR_SYNC("SHOULD_CHECK_NETWORK_FOR_SYNC"),
        PRIVATE_KONTAKT_DATEN_ANZEIGEN("App.privateKontaktDatenAnzeigen"),
        MIGRATED_COM_SERVICE_WORKER("MIGRATED_COM_SERVICE_WORKER"),
        MIGRATED_TO_SCOPED_STORAGE("MIGRATED_TO_SCOPED_STORAGE"),
        LAGERORT_ANZEIGEN("App.lagerortAnzeigen"),
        LAGERORT_BEARBEITEN("App.lagerortBearbeiten"),
        STANDARD_LAGERORT_UUID("App.standardLagerortUuid"),
        CHANGESETS_MIGRATED("CHANGESETS_MIGRATED"),
        DMS_UPLOAD_STATE("DMS_UPLOAD_STATE"),
        /**
         * Returned by byValue when no other constant's value matches the given key.
         */
        UNKNOWN_KEY("");

        /**
         * Raw key text compared by byValue; it is package-private and not final.
         */
        String value;

        SettingsKey(String val) {
            value = val;
        }

        /**
         * Scans all constants in declaration order and returns the first whose value equals the
         * given key, or UNKNOWN_KEY when none does.
         */
        static SettingsKey byValue(String value) {
            for (SettingsKey key : SettingsKey.values()) {
                if (key.value.equals(value)) {
                    return key;
                }
            }
            return UNKNOWN_KEY;
        }
    }

    /**
     * Callback set through registerGlobalChangeListener. It receives the enum form of each changed
     * key, including UNKNOWN_KEY for keys outside the enum.
     */
    public interface GlobalSettingsChangeListener {
        void onGlobalSettingsKeyChanged(SettingsKey key);
    }
}
