package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.ChecklistRestNetworkService

import toothpick.Factory
import toothpick.Scope

class `ChecklistenVorlagenSyncService__Factory` : Factory<ChecklistenVorlagenSyncService> {
    override fun createInstance(scope: Scope?): ChecklistenVorlagenSyncService {
        // getTargetScope passes the scope through, so a null scope throws here.
        val auftragSyncScope = getTargetScope(scope)!!

        // ChecklistRestNetworkService, ContentResolver and Application must be bound in that
        // scope, looked up by class.
        return ChecklistenVorlagenSyncService(
            auftragSyncScope.getInstance(ChecklistRestNetworkService::class.java),
            auftragSyncScope.getInstance(ContentResolver::class.java),
            auftragSyncScope.getInstance(Application::class.java)
        )
    }

    /**
     * There is no scope annotation and no singleton flag for this service.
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
