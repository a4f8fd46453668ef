package de.bradetor.mobil.service.sync.auftragsdokumente

import toothpick.Factory
import toothpick.Scope

/**
 * There is no scope annotation, so every lookup creates a new instance in the given scope.
 */
class `AuftragsdokumenteDownloadService__Factory`: Factory<AuftragsdokumenteDownloadService> {
    override fun hasProvidesSingletonAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = AuftragsdokumenteDownloadService()

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
