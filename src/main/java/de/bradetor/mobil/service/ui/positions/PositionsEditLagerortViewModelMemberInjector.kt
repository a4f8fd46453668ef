/*
 * Fills the view model's three injected fields from a Toothpick scope: the connector as a Lazy
 * that resolves on first get(), and the service and settings as instances fetched at once.
 */
package de.bradetor.mobil.service.ui.positions

import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector
import de.bradetor.mobil.service.gears.lager.LagerzuordnungService
import de.bradetor.mobil.service.util.Settings
import toothpick.MemberInjector
import toothpick.Scope

class `PositionsEditLagerortViewModel$$MemberInjector` : MemberInjector<PositionsEditLagerortViewModel> {
  override fun inject(target: PositionsEditLagerortViewModel, scope: Scope) {
    target.blitzdingsConnectorByLazy = scope.getLazy(BlitzdingsConnector::class.java)
    target.lagerzuordnungService = scope.getInstance(LagerzuordnungService::class.java)
    target.settings = scope.getInstance(Settings::class.java)
  }
}
