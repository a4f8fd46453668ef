/*
 * Pulls the technician's mobile profile and registration data from the REST API and applies them
 * on the device. syncProfil fetches the profile and passes the body to writeProfil. writeProfil
 * copies the fields into the private "pds_settings" preferences through one editor and adds the
 * capability-gated keys. It then lets parseChecklistenVorlagen and parseCustomCaptions add their
 * own edits or side effects, and commits once. After the commit, a change notification on the
 * profile URI tells observers to reread the stored values. setRegId sends a registration id tagged
 * as Android and reports only success or the API error.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.gears.ServiceContactManager
import de.bradetor.mobil.service.network.converters.rest.toCustomCaption
import de.bradetor.mobil.service.network.dto.AuftragsInfoFeldRESTModel
import de.bradetor.mobil.service.network.dto.MobilProfilRESTModel
import de.bradetor.mobil.service.network.dto.RegIdRESTModel
import de.bradetor.mobil.service.network.service.ProfilRestNetworkService
import de.bradetor.mobil.service.sync.ComService
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.VorgangStatusUtil
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionManager
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionStorage
import de.bradetor.mobil.service.util.Capabilities
import javax.inject.Inject

/**
 * The Application serves as the context for the preferences file and for caption storage. The
 * resolver is used for the profile notification and for deleting checklist templates.
 */
class ProfilSyncService @Inject constructor(
        private val api: ProfilRestNetworkService,
        private val resolver: ContentResolver,
        private val context: Application,
        private val serviceContactManager: ServiceContactManager
) {

    /**
     * Wraps regId in a RegIdRESTModel with platform type ANDROID. The response body is ignored, so
     * success carries no payload.
     */
    fun setRegId(regId: String): SyncResult {
        val model = RegIdRESTModel().apply {
            this.regId = regId
            this.plattformTyp = RegIdRESTModel.PlattformTypEnum.ANDROID
        }

        return when (val response = api.setRegId(model).executeApiCall()) {
            is ApiSuccess -> SyncSuccess()
            is ApiError -> response.asSyncError()
        }
    }

    fun syncProfil(): SyncResult {
        // A successful call with a null body still reaches writeProfil, which turns it into a
        // SyncError rather than a success.
        return when (val response = api.profil.executeApiCall()) {
            is ApiSuccess -> writeProfil(response.body as MobilProfilRESTModel?)
            is ApiError -> response.asSyncError()
        }
    }

    private fun writeProfil(profil: MobilProfilRESTModel?): SyncResult {
        return if (profil != null) {
            // All profile keys go to this private preferences file through one editor, so nothing
            // is written until the commit at the end.
            val sharedPref = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()

            with(profil) {
                editor.putString("App.technicanName", monteurName)
                // A missing interval is stored as -1, and missing flags below are stored as false,
                // so after a sync readers find these keys with a value.
                editor.putInt("App.deletionInterval", loeschIntervall ?: -1)
                editor.putInt("App.reorgInterval", reorgIntervall ?: -1)
                editor.putBoolean("App.showPrices", isPreisAnzeige ?: false)
                editor.putBoolean("App.licenseMeasurement", isLizenzAufmass ?: false)
                editor.putBoolean("App.licenseService", isLizenzService ?: false)
                editor.putBoolean("App.printContact", isDruckAnsprechPartner ?: false)
                editor.putBoolean("App.editAfterSignature", isBearbeitungNachUnterschriftMoeglich ?: false)
                editor.putBoolean("App.finishMultiple", isSammelBearbeitung ?: false)
                editor.putBoolean("App.sendLocationInfo", isStandortInfoSenden ?: false)
                editor.putBoolean("App.canModifyTimes", isZeiterfassungManuell ?: false)
                editor.putBoolean("App.canEditUnits", isBearbeitungObjektstammdaten ?: false)
                editor.putBoolean("App.departmentDependentUnits", isMobilausgabeAbhaengigVonFachbereich
                        ?: false)
                editor.putBoolean("App.departmentDependentJobs", isMobilausgabeAbhaengigVonFachbereich
                        ?: false)
                editor.putBoolean("App.manualJobsWithPartnerInfo", isNotdienstAuftraegeMoeglich ?: false)
                editor.putBoolean("App.forceFinishedChecklists", isChecklistenAusfuellenMuessen ?: false)
                editor.putBoolean("App.putJobInPool", isAuftragMobilInAuftragspoolStellen ?: false)
                editor.putBoolean("App.CompleteAllTestSteps", isPruefschritteEinesAuftragsGleichzeitigErledigen
                        ?: false)

                // Each capability-gated block writes its keys only when that capability is
                // supported. Otherwise the values already stored under those keys stay untouched.
                if (Capabilities.ONLINESUCHE_KATALOG.isSupported) {
                    editor.putBoolean("App.isSearchOnline", isSuchVarianteOnline ?: false)
                    editor.putBoolean("App.isSearchOfflineAllowed", isFehlendeVerbindungOfflineSuchen
                            ?: false)
                }
                if (Capabilities.PRIVATE_KONTAKTE_ANZEIGEN.isSupported) {
                    // This reads the stored preferences, not the pending editor, so it gets the
                    // value from before this sync. An absent key and an absent profile field both
                    // count as true.
                    val current = sharedPref.getBoolean("App.privateKontaktDatenAnzeigen", true)
                    val updated = isPrivateKontaktdatenAnzeigen ?: true

                    editor.putBoolean("App.privateKontaktDatenAnzeigen", updated)

                    // Only a change triggers work, for example true stored and false received.
                    // Then every contact is marked unsynced and a contact sync is scheduled. An
                    // unchanged value triggers nothing.
                    if (current != updated) {
                        serviceContactManager.markAllUnsynced()
                        ComService.getInstance().scheduleActions("ComService.CMD_SYNC_CONTACTS")
                    }
                }
                if (Capabilities.LAGER_AN_POSITIONEN.isSupported) {
                    editor.putBoolean("App.lagerortAnzeigen", isLagerOrteAnzeigen)
                    editor.putBoolean("App.lagerortBearbeiten", isLagerOrteBearbeiten)
                    editor.putString("App.standardLagerortUuid", standardLagerortUuid)
                }
                if (Capabilities.FAVORITENSUCHE_KATALOG.isSupported) {
                    editor.putBoolean("App.isFavoritenSuche", isInitialOfflineSuchen)
                }
                if (Capabilities.MOBILPROFIL_NUR_EIGENE_AUFTRAEGE_AUS_POOL.isSupported) {
                    editor.putBoolean("App.mobilProfilNurEigeneAusPool", isNurEigeneAuftraegeAusPool ?: false)
                }
                if (Capabilities.INDIVIDUELLE_VORGANGS_STATUS_RUECKLAUF_VERWENDEN.isSupported) {
                    editor.putBoolean("App.individuelleVorgangsStatusRuecklaufVerwenden", isIndividuelleVorgangsStatusRuecklaufVerwenden
                            ?: false)
                    // The status list is converted with VorgangStatusUtil and stored as one JSON
                    // string under App.vorgangsStatus.
                    val json = Gson().toJson(VorgangStatusUtil.fromRestModel(vorgangsStatus))
                    editor.putString("App.vorgangsStatus", json)
                }
                if (Capabilities.ZEITERFASSUNG_IN_MITARBEITER.isSupported) {
                    editor.putBoolean("App.zeiterfassungPdsMitarbeiter", isZeiterfassungPdsMitarbeiter
                            ?: false)
                }
                // Both helpers run before the commit. The checklist helper adds its key to the
                // same editor, while the caption helper writes to its own storage straight away.
                parseChecklistenVorlagen(profil, editor, sharedPref)
                parseCustomCaptions(auftragsInfoFelder)
            }

            // commit writes synchronously, so the notification below fires only after the new
            // values are stored and readable.
            editor.commit()

            // Observers of the profile URI are told to reload. Passing null as the observer means
            // no observer is skipped.
            resolver.notifyChange(DataContract.URI.PROFILE.toUri(), null)
            SyncSuccess()
        } else {
            SyncError("0", "Profil konnte nicht synchronsiert werden. Profil ist null")
        }
    }

    /**
     * Stores the profile's checklist template ids as a string set and decides whether local
     * templates are cleared or refetched. App.isInitialized is read from the stored preferences,
     * so a first sync on an uninitialized app stores the ids without scheduling a request.
     */
    private fun parseChecklistenVorlagen(profil: MobilProfilRESTModel, editor: SharedPreferences.Editor, sharedPref: SharedPreferences) {
        val newValues = profil.checklistenVorlagenIDs?.toSet()

        editor.putStringSet("App.ChecklistenVorlagenIDs", newValues)

        // Null or empty ids delete every stored checklist template row that has a vorlagenId.
        // Non-empty ids schedule a checklist request only once the app is initialized.
        if (newValues.isNullOrEmpty()) {
            resolver.delete(DataContract.URI.CHECKLIST_VORLAGE.toUri("*"), "vorlagenId IS NOT NULL", null)
        } else if (sharedPref.getBoolean("App.isInitialized", false)) {
            ComService.getInstance().scheduleActions("getChecklisteRequest")
        }
    }

    /**
     * Builds a fresh caption manager from the info fields and replaces the stored one as a whole,
     * so captions missing from the list are dropped. An empty list replaces all captions with an
     * empty manager.
     */
    private fun parseCustomCaptions(auftragInfos: List<AuftragsInfoFeldRESTModel>?) {
        val builder = CustomCaptionManager.Builder()

        // only parse if there are values. otherwise skip resetting old captions
        if (auftragInfos != null) {
            auftragInfos.forEach { auftragsInfoModel ->
                val rowIndex = auftragsInfoModel.row ?: -1
                val columnIndex = auftragsInfoModel.column ?: -1
                val caption = auftragsInfoModel.value.toCustomCaption()

                // convert to zero-based indices
                builder.add(rowIndex - 1, columnIndex - 1, caption)
            }
            CustomCaptionStorage(context).manager = builder.build()
        }
    }
}
