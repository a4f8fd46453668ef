package de.bradetor.mobil.service.gears.lager

import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.data.room.repository.LagerortzuordnungRepository
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import de.bradetor.mobil.service.util.Settings
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds the service from the four dependencies resolved in the scope.
 */
class `LagerzuordnungService__Factory` : Factory<LagerzuordnungService> {

    override fun createInstance(scope: Scope): LagerzuordnungService {
        val cso = getTargetScope(scope).getInstance(ComServiceOperator::class.java)
        val settings = getTargetScope(scope).getInstance(Settings::class.java)
        val lagerortRepository = getTargetScope(scope).getInstance(LagerortRepository::class.java)
        val lagerortzuordnungRepository = getTargetScope(scope).getInstance(LagerortzuordnungRepository::class.java)

        return LagerzuordnungService(cso, settings, lagerortRepository, lagerortzuordnungRepository)
    }

    /**
     * Without a scope annotation, each request creates a new, unshared instance.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Dependencies resolve in the scope passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
