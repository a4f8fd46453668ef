package de.bradetor.mobil.service.sync

import android.app.Application
import android.content.ContentResolver

import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.gears.auftraege.AuftragViaResolverWriter
import de.bradetor.mobil.service.network.service.AuftragRestNetworkService
import de.bradetor.mobil.service.sync.auftragsdokumente.AuftragsdokumenteDownloadService
import de.bradetor.mobil.service.sync.rest.BuchungSyncService
import de.bradetor.mobil.service.sync.rest.DokumentSyncService

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory. The name follows Toothpick's pattern of the target class name plus __Factory.
 */
class `AuftragSyncService__Factory` : Factory<AuftragSyncService> {
    override fun createInstance(scope: Scope): AuftragSyncService {
        // Dependencies are resolved from the target scope.
        val targetScope = getTargetScope(scope)
        val syncService = targetScope.getInstance(AuftragRestNetworkService::class.java)
        val dokumentSyncService = targetScope.getInstance(DokumentSyncService::class.java)
        val auftragsdokumenteDownloadService = targetScope.getInstance(AuftragsdokumenteDownloadService::class.java)
        val buchungSyncService = targetScope.getInstance(BuchungSyncService::class.java)
        val buchungRepository = targetScope.getInstance(BuchungRepository::class.java)
        val resolver = targetScope.getInstance(ContentResolver::class.java)
        val writer = targetScope.getInstance(AuftragViaResolverWriter::class.java)
        val application = targetScope.getInstance(Application::class.java)
        // Argument order must match the AuftragSyncService constructor. Every call builds a new
        // instance.
        return AuftragSyncService(syncService, dokumentSyncService, auftragsdokumenteDownloadService, buchungSyncService, buchungRepository, resolver, writer, application)
    }

    /**
     * The class has no scope annotation, so instances are resolved from the scope passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * False, so Toothpick does not keep a single instance per scope.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * False, matching the unannotated class. A scope annotation would also require changing
     * getTargetScope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
