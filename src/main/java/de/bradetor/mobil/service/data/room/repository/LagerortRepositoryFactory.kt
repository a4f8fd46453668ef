package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.LagerortDao
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für LagerortRepository
class `LagerortRepository__Factory` : Factory<LagerortRepository> {
    override fun createInstance(scope: Scope): LagerortRepository {
        // getTargetScope returns the passed scope unchanged, so both DAOs come from the scope the
        // factory was called with.
        val targetScope = getTargetScope(scope)
        val lagerortDao = targetScope.getInstance(LagerortDao::class.java)
        val lagerortScancodeDao = targetScope.getInstance(LagerortScancodeDao::class.java)
        return LagerortRepository(lagerortDao, lagerortScancodeDao)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Neither flag is set, so every injection gets a new instance.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
