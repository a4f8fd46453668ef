/*
 * Carries out the ComServiceOperator sync operations over REST by handing each one to a lazily
 * resolved sync service. Its fields are filled during construction from the app scope, and each
 * method calls get() on the lazy it needs, so a service is only built when an operation first uses
 * it. Most methods make a single service call and turn the returned SyncResult into a Boolean by
 * checking for SyncSuccess, or into the result value with a null or empty fallback. Capability
 * flags gate several operations; when a capability is unsupported, the method reports success
 * (true) without calling the service, or returns null where a value is expected. syncAenderungen
 * is the one multi-step flow: it runs the change query, syncs every changed subject, then updates
 * the initialization flag in Settings and posts an event.
 */
package de.bradetor.mobil.service.sync.operators

import android.content.Context
import android.os.CancellationSignal

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.sync.catalog.BaseCatalogDownloadService
import de.bradetor.mobil.commons.sync.catalog.CatalogInfo
import de.bradetor.mobil.commons.utils.injectAsterisks
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.lieferschein.Lieferschein
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.gears.auftraege.PartnerSearchService
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel
import de.bradetor.mobil.service.sync.AuftragSyncService
import de.bradetor.mobil.service.sync.EnsurePartnerError
import de.bradetor.mobil.service.sync.JobPreview
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.PushEvent
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.changesets.NachgeladeneDatenFinished
import de.bradetor.mobil.service.sync.changesets.QueryChangesService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest
import de.bradetor.mobil.service.sync.rest.ChecklistenVorlagenSyncService
import de.bradetor.mobil.service.sync.rest.DokumentSyncService
import de.bradetor.mobil.service.sync.rest.FachbereichSyncService
import de.bradetor.mobil.service.sync.rest.FimendatenSyncService
import de.bradetor.mobil.service.sync.rest.GeschaeftspartnerSyncService
import de.bradetor.mobil.service.sync.rest.InfofelddefinitionenSyncService
import de.bradetor.mobil.service.sync.rest.KatalogSyncService
import de.bradetor.mobil.service.sync.rest.LieferscheinSyncService
import de.bradetor.mobil.service.sync.rest.ListChangeableServiceProvider
import de.bradetor.mobil.service.sync.rest.MasseinheitenSyncService
import de.bradetor.mobil.service.sync.rest.MitarbeiterSyncService
import de.bradetor.mobil.service.sync.rest.PrioritaetenSyncService
import de.bradetor.mobil.service.sync.rest.ProfilSyncService
import de.bradetor.mobil.service.sync.rest.PushEventsSyncService
import de.bradetor.mobil.service.sync.rest.TexteSyncService
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings
import de.bradetor.mobil.service.util.SuchTyp

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import toothpick.Lazy
import toothpick.Toothpick

/**
 * Every dependency is held as a toothpick Lazy. Resolving happens per call through get(), not at
 * construction.
 */
class RestComServiceOperator(context: Context) : ComServiceOperator(context) {

    @Inject
    lateinit var texteService: Lazy<TexteSyncService>

    @Inject
    lateinit var fachbereichService: Lazy<FachbereichSyncService>

    @Inject
    lateinit var prioritaetenService: Lazy<PrioritaetenSyncService>

    @Inject
    lateinit var masseinheitenService: Lazy<MasseinheitenSyncService>

    @Inject
    lateinit var checklistenVorlagenService: Lazy<ChecklistenVorlagenSyncService>

    @Inject
    lateinit var profilService: Lazy<ProfilSyncService>

    @Inject
    lateinit var infofelddefinitionenService: Lazy<InfofelddefinitionenSyncService>

    @Inject
    lateinit var mitarbeiterService: Lazy<MitarbeiterSyncService>

    @Inject
    lateinit var firmendatenService: Lazy<FimendatenSyncService>

    @Inject
    lateinit var auftragService: Lazy<AuftragSyncService>

    @Inject
    lateinit var partnerSearchService: Lazy<PartnerSearchService>

    @Inject
    lateinit var strukturService: Lazy<StrukturService>

    /**
     * Used only by ensurePartnerAndStructure. It has the same type as geschaeftspartnerService,
     * which syncUnitChanges uses.
     */
    @Inject
    lateinit var partnerService: Lazy<GeschaeftspartnerSyncService>

    @Inject
    lateinit var lieferscheinService: Lazy<LieferscheinSyncService>

    @Inject
    lateinit var katalogService: Lazy<KatalogSyncService>

    @Inject
    lateinit var dokumentService: Lazy<DokumentSyncService>

    @Inject
    lateinit var geschaeftspartnerService: Lazy<GeschaeftspartnerSyncService>

    @Inject
    lateinit var aenderungService: Lazy<QueryChangesService>

    @Inject
    lateinit var listLagerorteService: Lazy<ListLagerortService>

    @Inject
    lateinit var listLagerortzuordnungService: Lazy<ListLagerortzuordnungService>

    @Inject
    lateinit var listLohnartpositionenService: Lazy<ListLohnartpositionenService>

    @Inject
    lateinit var changeableServiceProvider: Lazy<ListChangeableServiceProvider>

    @Inject
    lateinit var crashManager: Lazy<PDSCrashManager>

    @Inject
    lateinit var pushEventsService: Lazy<PushEventsSyncService>

    @Inject
    lateinit var settings: Lazy<Settings>

    /**
     * This block runs after the ComServiceOperator constructor. If that constructor called an
     * overridden method here, the method would see these fields still uninitialized.
     */
    init {
        Toothpick.inject(this, Trampolin.getAppScope())
    }

    /**
     * Runs only the change query itself and does not sync the subjects it reports. When
     * LIST_AENDERUNGEN is unsupported, it reports success without any request.
     */
    override fun getAenderungen(): Boolean {
        if (Capabilities.LIST_AENDERUNGEN.isSupported) {
            return aenderungService.get().sync()
        }

        return true
    }

    /**
     * The Boolean result combines the change query with every per-subject sync. For example, the
     * query succeeds, subject A fails and subject B succeeds: success becomes true, then false,
     * then stays false, so the method returns false.
     */
    override fun syncAenderungen(): Boolean {
        if (Capabilities.LIST_AENDERUNGEN.isSupported) {
            val settings = settings.get()
            val aenderungService = aenderungService.get()
            return try {
                // changedSubjects is read only after sync() has returned, so the loop works on the
                // subjects of this query.
                var success = aenderungService.sync()

                // every changed subject is synced, even after an earlier failure
                for (changedSubject in aenderungService.changedSubjects) {
                    // The provider is asked for a service per subject. If it throws for a subject,
                    // the catch below ends the whole run with false.
                    val syncResult = changeableServiceProvider.get().get(changedSubject).sync()
                    success = success && syncResult.success
                }

                // The flag is written only while it is still false. Once a run has succeeded,
                // later failures no longer reset it, and a failed first run leaves it false so the
                // next call tries again.
                if (!settings.isFullyInitialized) {
                    settings.isFullyInitialized = success

                    if (success) {
                        // The event is posted sticky, so subscribers that register after this
                        // point still receive it. It fires only on the run that turns the flag
                        // true.
                        EventBus.getDefault().postSticky(NachgeladeneDatenFinished())
                    }
                }

                success
            } catch (throwable: Throwable) {
                // Any Throwable, including errors, is recorded and turned into false. If it is
                // thrown before the settings step, isFullyInitialized stays unchanged.
                crashManager.get().saveManagedException(throwable)

                false
            }
        }

        return true
    }

    /**
     * This shares the LAGER_AN_POSITIONEN gate with both getLagerzuordnungen overloads.
     */
    override fun getLagerorte(): Boolean {
        if (Capabilities.LAGER_AN_POSITIONEN.isSupported) {
            val service = listLagerorteService.get()
            return service.sync().success
        }

        return true
    }

    override fun getLagerzuordnungen(): Boolean {
        if (Capabilities.LAGER_AN_POSITIONEN.isSupported) {
            val service = listLagerortzuordnungService.get()
            return service.sync().success
        }

        return true
    }

    /**
     * Returns null both when the capability is off and when the live lookup is not a SyncSuccess,
     * so the caller cannot tell those two cases apart. The cancellation signal is passed through
     * unchanged.
     */
    override fun getLagerzuordnungen(
        katalogIds: List<String>,
        cancellationSignal: CancellationSignal?
    ): List<Lagerortzuordnung>? {
        if (Capabilities.LAGER_AN_POSITIONEN.isSupported) {
            val service = listLagerortzuordnungService.get()
            val result = service.liveByKatalogId(katalogIds, cancellationSignal)

            if (result is SyncSuccess) {
                return result.result()
            }
        }

        return null
    }

    /**
     * The uuids argument is not handed to the service; the whole list service sync runs regardless
     * of its contents.
     */
    override fun getLohnartpositionen(uuids: List<String>): Boolean {
        if (Capabilities.ZEITERFASSUNG_IN_MITARBEITER.isSupported) {
            val service = listLohnartpositionenService.get()
            return service.sync().success
        }

        return true
    }

    override fun queryActiveJobs(): Boolean {
        val service = auftragService.get()
        return service.syncAuftraege()
    }

    /**
     * Differs from takePoolJob only in passing false as the second argument; takePoolJob relies on
     * the default of syncSinglePoolJob.
     */
    override fun getPoolJob(serverId: String): Long {
        val service = auftragService.get()
        return service.syncSinglePoolJob(serverId, false)
    }

    override fun takePoolJob(serverId: String): Long {
        val service = auftragService.get()
        return service.syncSinglePoolJob(serverId)
    }

    /**
     * Unlike the other submit methods, this one hands the raw SyncResult to the caller instead of
     * reducing it to a Boolean.
     */
    override fun submitSingleFinishedJob(id: Long): SyncResult? {
        val service = auftragService.get()

        return service.syncAbgeschlossenenAuftrag(id)
    }

    /**
     * Any SyncResult other than SyncSuccess counts as failure here, as it does in the following
     * submit and date methods.
     */
    override fun submitFinishedJobs(): Boolean {
        val service = auftragService.get()

        return service.syncAbgeschlosseneAuftraege() is SyncSuccess
    }

    override fun submitRejectedJobs(): Boolean {
        val service = auftragService.get()

        return service.syncAbgelehnteAuftraege() is SyncSuccess
    }

    override fun submitPutInPool(): Boolean {
        val service = auftragService.get()

        return service.syncInAuftragsoolGestellteAuftraege() is SyncSuccess
    }

    override fun syncDates(): Boolean {
        val service = auftragService.get()

        return service.syncAuftragstermine() is SyncSuccess
    }

    override fun sendChangedDates(): Boolean {
        val service = auftragService.get()

        return service.syncChangedAuftragstermine() is SyncSuccess
    }

    override fun sendAddedScancodes(): Boolean {
        val service = strukturService.get()
        return service.syncAddedScancodes()
    }

    /**
     * prefs comes from ComServiceOperator. An unset key counts as false, so the pool query is not
     * limited to own jobs by default.
     */
    override fun queryPool(scancode: String?): List<JobPreview>? {
        val service = auftragService.get()
        val onlyOwnJobs =
            prefs.getBoolean("App.mobilProfilNurEigeneAusPool", false)

        return service.syncPoolJobPreviews(onlyOwnJobs, scancode)
    }

    override fun createEmergencyJob(jobRequest: JobRequest): Long {
        val service = auftragService.get()
        return service.syncEmergencyJob(jobRequest)
    }

    /**
     * A failed call and a successful call with a null result both yield an empty list, so callers
     * see "no delivery notes" in either case.
     */
    override fun queryLieferscheine(stoerungsId: String): List<Lieferschein> {
        val syncResult = lieferscheinService.get().getLieferscheine(stoerungsId)

        return if (syncResult is SyncSuccess) {
            syncResult.result() ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun queryLieferscheinPositionen(lieferscheinId: String): List<LieferscheinPosition> {
        val syncResult = lieferscheinService.get().getLieferscheinPositionen(lieferscheinId)

        return if (syncResult is SyncSuccess) {
            syncResult.result() ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Trace: the partner search returns SyncSuccess with id 42, the structure sync succeeds, and
     * for an OBJEKT result the unit path must also exist; then 42 is returned. A null id or a
     * failed structure sync throws QUERY_PARTNER_FAILED, and a SyncError from the search throws
     * PARTNER_SEARCH_FAILED.
     */
    @Throws(EnsurePartnerError::class)
    override fun ensurePartnerAndStructure(partner: PlainPartner): Long {
        val syncService = partnerService.get()
        val syncResult = syncService.searchAndSyncGeschaeftspartner(partner)

        return if (syncResult is SyncSuccess) {
            val partnerId = syncResult.result<Long>() ?: throw EnsurePartnerError(EnsurePartnerError.QUERY_PARTNER_FAILED)
            val strukturSyncResult = strukturService.get().syncDetailsForPartner(partner.serverId, partnerId)

            if (strukturSyncResult.isSuccess()) {
                // Only OBJEKT search results carry a unit path that must be created or confirmed.
                // Other result types return the partner id right after the structure sync.
                if (partner.resultType == SuchTyp.OBJEKT) {
                    if (!strukturService.get().ensurePath(partner.unitPath)) {
                        throw EnsurePartnerError(EnsurePartnerError.ENSURE_PATH_FAILED)
                    }
                }

                return partnerId
            } else {
                throw EnsurePartnerError(EnsurePartnerError.QUERY_PARTNER_FAILED)
            }
        } else if (syncResult is SyncError) {
            throw EnsurePartnerError(
                EnsurePartnerError.PARTNER_SEARCH_FAILED
            )
        } else throw NoWhenBranchMatchedException()
    }

    /**
     * The raw query is passed through injectAsterisks before the search runs, so callers pass the
     * text as the user typed it.
     */
    override fun searchPartners(query: String, suchTyp: SuchTyp): List<PlainPartner>? {
        val partnerSearchService = partnerSearchService.get()

        return partnerSearchService.search(query.injectAsterisks(), suchTyp)
    }

    override fun syncUnitChanges(): Boolean {

        // The && short-circuits: if the communication channels fail to sync, the info fields are
        // not synced at all and the method returns false.
        return WartbareEinheitAenderungUtil.syncComChannels(
            context,
            geschaeftspartnerService.get()
        ) && WartbareEinheitAenderungUtil.syncInfoFields(context, strukturService.get())
    }

    /**
     * Returns whatever updateSingleUnit returns, without any SyncResult mapping.
     */
    override fun refreshUnit(unitUuid: String) = strukturService.get().updateSingleUnit(unitUuid)

    override fun createUnit(parentUuid: String, name: String, type: DataContract.Unit.Type) =
        strukturService.get().createUnit(parentUuid, name, type) is SyncSuccess

    override fun downloadInfoContent(id: Long): Boolean {
        return dokumentService.get().getInfoFeldInhalt(id) is SyncSuccess
    }

    override fun downloadDMSContent(id: Long, isHistoryEntry: Boolean, isPositionEntry: Boolean) =
        dokumentService.get().getDokument(id, isHistoryEntry, isPositionEntry) is SyncSuccess

    /**
     * InvalidCatalogException is not caught here, so it can reach the caller from the katalog
     * service. Other failures become null.
     */
    @Throws(BaseCatalogDownloadService.InvalidCatalogException::class)
    override fun queryCatalogBlock(id: String, block: Int): ByteArray? {
        val syncResult = katalogService.get().getKatalogDatenBlock(id, block)

        return if (syncResult is SyncSuccess) {
            syncResult.result()
        } else {
            null
        }
    }

    override fun queryCatalogInfo(): CatalogInfo? {
        val syncResult = katalogService.get().getKatalogInfo()

        return if (syncResult is SyncSuccess) {
            syncResult.result()
        } else {
            null
        }
    }

    /**
     * null means the lookup failed. A successful result is returned as the service's own mutable
     * list.
     */
    override fun getKatalogEintraege(
        isFromScan: Boolean,
        query: String,
        cancellationSignal: CancellationSignal?
    ): MutableList<KatalogEintragRESTModel>? {
        val syncResult =
            katalogService.get().getKatalogEintraege(isFromScan, query, cancellationSignal)

        return if (syncResult is SyncSuccess) {
            syncResult.result()
        } else {
            null
        }
    }

    override fun submitRegId(regId: String): Boolean {
        return profilService.get().setRegId(regId) is SyncSuccess
    }

    /**
     * A success with a null result becomes an empty set while a failure becomes null, so callers
     * can tell "no events" from "query failed".
     */
    override fun queryPendingPushEvents(): Set<PushEvent>? {
        val syncResult = pushEventsService.get().syncPushEvents()

        return if (syncResult is SyncSuccess) {
            syncResult.result() ?: emptySet()
        } else {
            null
        }
    }

    override fun queryProfile(): Boolean {
        val profilSyncService = profilService.get()

        return profilSyncService.syncProfil() is SyncSuccess
    }

    override fun queryTechnicians(): Boolean {
        val mitarbeiterSyncService = mitarbeiterService.get()

        return mitarbeiterSyncService.syncMitarbeiter() is SyncSuccess
    }

    override fun queryMeasures(): Boolean {
        val masseinheitenSyncService = masseinheitenService.get()

        return masseinheitenSyncService.syncMasseinheiten() is SyncSuccess
    }

    override fun queryChecklistenVorlagen(): Boolean {
        val checklistenVorlagenSyncService = checklistenVorlagenService.get()

        return checklistenVorlagenSyncService.syncChecklistenVorlagen() is SyncSuccess
    }

    override fun queryTexts(): Boolean {
        val texteSyncService = texteService.get()

        return texteSyncService.syncTexte() is SyncSuccess
    }

    /**
     * Uses the same texte service as queryTexts but calls its separate Belegtexte sync.
     */
    override fun queryBelegtexte(): Boolean {
        val texteSyncService = texteService.get()

        return texteSyncService.syncBelegTexte() is SyncSuccess
    }

    override fun queryDepartments(): Boolean {
        val fachbereichSyncService = fachbereichService.get()

        return fachbereichSyncService.syncFachbereiche() is SyncSuccess
    }

    override fun queryPriorities(): Boolean {
        val prioritaetenSyncService = prioritaetenService.get()

        return prioritaetenSyncService.syncPrioritaeten() is SyncSuccess
    }

    override fun queryInfoTypes(): Boolean {
        val infofelddefinitionenSyncService = infofelddefinitionenService.get()

        return infofelddefinitionenSyncService.syncInfofelddefinitionen() is SyncSuccess
    }

    override fun submitReports(): Boolean {
        val auftragSyncService = auftragService.get()
        return auftragSyncService.syncMeldungen() is SyncSuccess
    }

    /**
     * When WARTUNGSTYP_UND_PRUEFSCHRITT_AN_POSITIONEN is unsupported, this reports success so the
     * surrounding sync is not treated as failed.
     */
    override fun updatePositions(): Boolean {
        return if (Capabilities.WARTUNGSTYP_UND_PRUEFSCHRITT_AN_POSITIONEN.isSupported) {
            auftragService.get().syncPositionen() is SyncSuccess
        } else {
            true
        }
    }

    /**
     * Like the other query methods, this reduces the Firmendaten sync to true only for a
     * SyncSuccess.
     */
    override fun queryCompanyHeader(): Boolean {
        val firmendatenSyncService = firmendatenService.get()

        return firmendatenSyncService.syncFirmendaten() is SyncSuccess
    }
}
