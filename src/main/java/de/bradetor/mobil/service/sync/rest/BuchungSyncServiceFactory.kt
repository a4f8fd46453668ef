package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.network.service.ZeitRestNetworkService
import de.bradetor.mobil.service.util.NotificationService

import toothpick.Factory
import toothpick.Scope

class `BuchungSyncService__Factory` : Factory<BuchungSyncService> {
    override fun createInstance(scope: Scope?): BuchungSyncService {
        // getTargetScope returns the passed scope unchanged, so a null scope fails here with an
        // exception.
        val buchungenSyncService = getTargetScope(scope)!!

        // All four dependencies must be bound in that scope, looked up by class.
        return BuchungSyncService(
            buchungenSyncService.getInstance(BuchungRepository::class.java),
            buchungenSyncService.getInstance(ZeitRestNetworkService::class.java),
            buchungenSyncService.getInstance(NotificationService::class.java),
            buchungenSyncService.getInstance(Application::class.java)
        )
    }

    /**
     * There is no scope annotation and no singleton flag. The lock belongs to each
     * BuchungSyncService instance.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
