package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.LagerortzuordnungDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für LagerortzuordnungRepository
class `LagerortzuordnungRepository__Factory` : Factory<LagerortzuordnungRepository> {
    /**
     * Creates a fresh repository per call with the DAO from the requesting scope. Nothing is
     * cached, since both annotation flags are false.
     */
    override fun createInstance(scope: Scope): LagerortzuordnungRepository {
        return LagerortzuordnungRepository(scope.getInstance(LagerortzuordnungDao::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
