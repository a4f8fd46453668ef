package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragZuordnungDao
import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für MitarbeiterKatalogEintragZuordnungRepository
class `MitarbeiterKatalogEintragZuordnungRepository__Factory` : Factory<MitarbeiterKatalogEintragZuordnungRepository> {
    /**
     * Builds a new repository per call, with the DAO taken from the requesting scope. Because both
     * flags are false, Toothpick keeps no shared instance.
     */
    override fun createInstance(scope: Scope): MitarbeiterKatalogEintragZuordnungRepository {
        return MitarbeiterKatalogEintragZuordnungRepository(scope.getInstance(MitarbeiterKatalogEintragZuordnungDao::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
