package de.bradetor.mobil.service.sync.operators

import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.gears.auftraege.PartnerSearchService
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.sync.AuftragSyncService
import de.bradetor.mobil.service.sync.changesets.QueryChangesService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService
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
import de.bradetor.mobil.service.util.Settings

import toothpick.MemberInjector
import toothpick.Scope

// Toothpick finds this class by its name
class `RestComServiceOperator__MemberInjector` : MemberInjector<RestComServiceOperator> {
    /**
     * Every lateinit field of RestComServiceOperator needs an assignment here. A field added there
     * without a matching line stays uninitialized and throws on first access.
     */
    override fun inject(target: RestComServiceOperator, scope: Scope) {
        // getLazy only records the binding. The service is created on the first get(), so
        // injecting the operator builds none of the services.
        target.pushEventsService = scope.getLazy(PushEventsSyncService::class.java)
        target.texteService = scope.getLazy(TexteSyncService::class.java)
        target.fachbereichService = scope.getLazy(FachbereichSyncService::class.java)
        target.prioritaetenService = scope.getLazy(PrioritaetenSyncService::class.java)
        target.masseinheitenService = scope.getLazy(MasseinheitenSyncService::class.java)
        target.checklistenVorlagenService = scope.getLazy(ChecklistenVorlagenSyncService::class.java)
        target.profilService = scope.getLazy(ProfilSyncService::class.java)
        target.infofelddefinitionenService = scope.getLazy(InfofelddefinitionenSyncService::class.java)
        target.mitarbeiterService = scope.getLazy(MitarbeiterSyncService::class.java)
        target.firmendatenService = scope.getLazy(FimendatenSyncService::class.java)
        target.auftragService = scope.getLazy(AuftragSyncService::class.java)
        target.partnerSearchService = scope.getLazy(PartnerSearchService::class.java)
        target.strukturService = scope.getLazy(StrukturService::class.java)
        // partnerService and geschaeftspartnerService both resolve GeschaeftspartnerSyncService
        // from this scope, and both fields must be assigned.
        target.partnerService = scope.getLazy(GeschaeftspartnerSyncService::class.java)
        target.lieferscheinService = scope.getLazy(LieferscheinSyncService::class.java)
        target.katalogService = scope.getLazy(KatalogSyncService::class.java)
        target.dokumentService = scope.getLazy(DokumentSyncService::class.java)
        target.geschaeftspartnerService = scope.getLazy(GeschaeftspartnerSyncService::class.java)
        target.aenderungService = scope.getLazy(QueryChangesService::class.java)
        target.listLagerorteService = scope.getLazy(ListLagerortService::class.java)
        target.listLagerortzuordnungService = scope.getLazy(ListLagerortzuordnungService::class.java)
        target.listLohnartpositionenService = scope.getLazy(ListLohnartpositionenService::class.java)
        target.changeableServiceProvider = scope.getLazy(ListChangeableServiceProvider::class.java)
        target.crashManager = scope.getLazy(PDSCrashManager::class.java)
        // settings is read in syncAenderungen alongside the change service, so it must be assigned
        // before that method runs.
        target.settings = scope.getLazy(Settings::class.java)
    }
}
