package de.bradetor.mobil.service.gears.lager

import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.util.Settings

import toothpick.MemberInjector
import toothpick.Scope

class `LagerortzuordnungTaskLoader__MemberInjector` : MemberInjector<LagerortzuordnungTaskLoader> {
    /**
     * Fills all three lateinit fields from the given scope.
     */
    override fun inject(target: LagerortzuordnungTaskLoader, scope: Scope) {
        target.lagerzuordnungService = scope.getInstance(LagerzuordnungService::class.java)
        target.lagerortRepository = scope.getInstance(LagerortRepository::class.java)
        target.settings = scope.getInstance(Settings::class.java)
    }
}
