package de.bradetor.mobil.service.gears.zeiterfassung

import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository
import de.bradetor.mobil.service.data.room.repository.MitarbeiterKatalogEintragZuordnungRepository

import toothpick.Factory
import toothpick.Scope

class `ZeiterfassungService__Factory` : Factory<ZeiterfassungService> {
    override fun createInstance(scope: Scope?): ZeiterfassungService =
        getTargetScope(scope)!!.run {
            ZeiterfassungService(
                getInstance(BuchungRepository::class.java),
                getInstance(LohnartpositionRepository::class.java),
                getInstance(MitarbeiterKatalogEintragZuordnungRepository::class.java)
            )
        }

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
