package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.BuchungDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für BuchungRepository
class `BuchungRepository__Factory` : Factory<BuchungRepository> {
    /**
     * Builds a new repository on each call, resolving BuchungDao from the scope passed in.
     */
    override fun createInstance(scope: Scope): BuchungRepository {
        val dao = scope.getInstance(BuchungDao::class.java)
        return BuchungRepository(dao)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
