package de.bradetor.mobil.service.util.exchange

import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the injected class name plus __Factory, so the name must not
 * change.
 */
@Suppress("ClassName")
class `ZeiterfassungExchangeService__Factory` : Factory<ZeiterfassungExchangeService> {
    override fun createInstance(scope: Scope): ZeiterfassungExchangeService {
        val lohnartpositionRepository = getTargetScope(scope).getInstance(LohnartpositionRepository::class.java)
        return ZeiterfassungExchangeService(lohnartpositionRepository)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With no scope and no singleton, every injection builds a new instance, using the repository
     * from the requesting scope.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
