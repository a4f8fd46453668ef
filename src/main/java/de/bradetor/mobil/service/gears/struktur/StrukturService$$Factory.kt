package de.bradetor.mobil.service.gears.struktur

import android.app.Application
import android.content.ContentResolver
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.gears.struktur.writers.PartnerWriter
import de.bradetor.mobil.service.gears.struktur.writers.ReducedWartbareEinheitWriter
import de.bradetor.mobil.service.gears.struktur.writers.WartbareEinheitWriter
import de.bradetor.mobil.service.network.service.WartbareEinheitNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped: each request builds a new StrukturService, since one instance runs one sync at a time.
 */
class `StrukturService$$Factory` : Factory<StrukturService> {

    override fun createInstance(scope: Scope): StrukturService {
        val targetScope = getTargetScope(scope)
        return StrukturService(
            targetScope.getInstance(Application::class.java),
            targetScope.getInstance(ContentResolver::class.java),
            targetScope.getInstance(WartbareEinheitNetworkService::class.java),
            targetScope.getInstance(ReducedWartbareEinheitWriter::class.java),
            targetScope.getInstance(WartbareEinheitWriter::class.java),
            targetScope.getInstance(PartnerWriter::class.java),
            targetScope.getInstance(PDSCrashManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
