/*
 * Package-private interface whose fields are implicitly public static final constants, each giving
 * a setting's default value. Most fields also carry a key string through @Name, and some of those
 * keys are read directly from SharedPreferences elsewhere.
 */
package de.bradetor.mobil.service.util;

import android.text.TextUtils;

import de.velvorio.ms.util.kiste.annotations.Name;
import de.bradetor.mobil.commons.sync.dimex.DMSUploadState;

interface SettingsEntwurf {
    @Name("App.standardLagerortUuid")
    String standardLagerortUuid = null;
    @Name("App.EulaAccepted")
    boolean eulaAccepted = false;
    boolean changesetsMigrated = false;
    boolean migratedComServiceWorker = false;
    boolean migratedToScopedStorage = false;
    @Name("App.isInitialized")
    boolean initialized = !TextUtils.isEmpty("") && !TextUtils.isEmpty("");
    @Name("App.lagerortAnzeigen")
    boolean lagerortAnzeigen = false;
    @Name("App.lagerortBearbeiten")
    boolean lagerortBearbeiten = false;
    @Name("App.privateKontaktDatenAnzeigen")
    boolean privateKontaktDatenAnzeigen = true;
    boolean shouldSyncContacts = true;
    boolean shouldCheckNetworkForSync = true;
    boolean fullyInitialized = true;
    @Name("App.DeletionLoggerEnabled")
    boolean logDeletions = false;
    @Name("App.StateLoggerEnabled")
    boolean logStates = false;
    @Name("App.SyncLoggerEnabled")
    boolean logSync = false;
    /**
     * The value -1 is the default until a measure has been stored.
     */
    @Name("App.MeasureUsedLast")
    long measureUsedLast = -1;
    @Name("ComService.USER_ID")
    String userId = "";
    @Name("ComService.DEVICE_ID")
    String deviceId = "";
    @Name("ComService.URL")
    String serverUrl = "";
    @Name("App.lastKnownServeVersion")
    String lastKnownServerVersion = "0.0.0";
    /**
     * The boxed Boolean allows null as a third state besides true and false.
     */
    Boolean serverWithCertificate = null;
    @Name("App.isSearchOnline")
    boolean searchOnline = false;
    @Name("App.isSearchOfflineAllowed")
    boolean searchOfflineAllowed = false;
    @Name("App.isFavoritenSuche")
    boolean favoritenSuche = false;
    /**
     * By default the search covers all types.
     */
    @Name("notdienstauftrag_suchTyp")
    SuchTyp suchTyp = SuchTyp.ALL;
    @Name("App.IsWarningMuted")
    boolean isWarningMuted = false;
    /**
     * The boxed Long lets null mean that no time has been recorded.
     */
    @Name("App.WarningShownLast")
    Long warningShownLast = null;
    @Name("App.send_checklisten")
    boolean sendChecklisten = false;
    @Name("App.send_fotos")
    boolean sendFotos = false;
    @Name("App.send_auftragsdokumente")
    boolean sendAuftragsdokumente = false;
    @Name("App.send_mobilbeleg")
    boolean sendMobilbeleg = true;

    @Name("App.technicanName")
    String monteurName = "";

    DMSUploadState dmsUploadState = null;

    /**
     * The key includes a leading space and matches, character for character, the key that
     * PrintUtilA4 reads for the closing text.
     */
    @Name(" App.belegttext.schlusstext")
    String belegtextSchlusstext = "";

    /**
     * PrintUtilA4 reads this same key for the introductory text.
     */
    @Name("App.belegtext.vortext")
    String belegtextVortext = "";

}
