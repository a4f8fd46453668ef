/*
 * Runs the order sync of AuftragSyncService but sends its two acknowledgements over SOAP instead.
 * Every other sync step comes from the base class. Construction forwards all collaborators to the
 * base class and passes the application's content resolver as the resolver. Each acknowledgement
 * builds a legacy confirm task and runs it against a single SOAPConnector aimed at the configured
 * server URL.
 */
package de.bradetor.mobil.service.gears.auftraege

import android.app.Application

import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.network.service.AuftragRestNetworkService
import de.bradetor.mobil.service.sync.AuftragSyncService
import de.bradetor.mobil.service.sync.SOAPConnector
import de.bradetor.mobil.service.sync.auftragsdokumente.AuftragsdokumenteDownloadService
import de.bradetor.mobil.service.sync.rest.BuchungSyncService
import de.bradetor.mobil.service.sync.rest.DokumentSyncService
import de.bradetor.mobil.service.util.Settings

import javax.inject.Inject

/**
 * SOAP-Variante des Auftrags-Syncs auf Basis von [AuftragSyncService];
 * nur [sendQuittierung] und [sendPoolQuittierung] laufen über SOAP.
 */
@Deprecated(
    message = "Basiert auf AuftragSyncService der komplett REST spricht" +
            "Folgende Calls können mit Capabilities.STRUKTUR_VIA_REST genutzt werden:" +
            "syncAuftraege" +
            "syncSinglePoolJob" +
            "syncSinglePoolJobPreview" +
            "syncEmergencyJob" +
            "Es sollten keine weiteren Calls verwendet werden ohne Capabilities.REST zu prüfen!"
)
class LegacyAuftragSyncService @Inject constructor(
    context: Application,
    api: AuftragRestNetworkService,
    writer: AuftragViaResolverWriter,
    settings: Settings,
    dokumentSyncService: DokumentSyncService,
    auftragsdokumenteDownloadService: AuftragsdokumenteDownloadService,
    buchungSyncService: BuchungSyncService,
    buchungRepository: BuchungRepository,
) : AuftragSyncService(
    syncService = api,
    dokumentSyncService = dokumentSyncService,
    auftragsdokumenteDownloadService = auftragsdokumenteDownloadService,
    buchungSyncService = buchungSyncService,
    buchungRepository = buchungRepository,
    resolver = context.contentResolver,
    writer = writer,
    context = context,
) {

    /**
     * Reads settings.serverUrl once, when the service is built. Both acknowledgement calls share
     * this one connector.
     */
    private val connector: SOAPConnector = SOAPConnector(settings.serverUrl)

    /**
     * Sends the confirmation for open and cancelled orders in a single task. context here is the
     * property inherited from the base class, because the constructor parameter is not stored. A
     * sync result that is not a Boolean makes the cast throw instead of returning false.
     */
    override fun sendQuittierung(
        offeneUuids: List<String>,
        stornierteUuids: List<String>,
    ): Boolean =
        LegacyConfirmActiveJobsForRestTask(context, offeneUuids, stornierteUuids).sync(connector) as Boolean

    /**
     * Works the same way as sendQuittierung, but for one pool order identified by uuid. Its result
     * is cast to Boolean in the same way.
     */
    override fun sendPoolQuittierung(uuid: String): Boolean =
        LegacyConfirmPoolJobForRestTask(context, uuid).sync(connector) as Boolean
}
