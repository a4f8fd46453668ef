package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.PoolauftragDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für PoolauftragRepository
class `PoolauftragRepository__Factory` : Factory<PoolauftragRepository> {
    /**
     * Returns a new repository per call, with PoolauftragDao resolved from the scope passed in.
     */
    override fun createInstance(scope: Scope): PoolauftragRepository {
        return PoolauftragRepository(scope.getInstance(PoolauftragDao::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
