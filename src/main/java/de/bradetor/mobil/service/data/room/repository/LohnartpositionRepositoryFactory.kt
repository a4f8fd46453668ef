package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.LohnartpositionDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für LohnartpositionRepository
class `LohnartpositionRepository__Factory` : Factory<LohnartpositionRepository> {
    /**
     * Each call builds a new repository from the LohnartpositionDao in the given scope. The false
     * flags keep it unscoped and non-singleton.
     */
    override fun createInstance(scope: Scope): LohnartpositionRepository {
        return LohnartpositionRepository(scope.getInstance(LohnartpositionDao::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
