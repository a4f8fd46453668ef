/*
 * Fills a UnitInfoActivity's injected fields from a Toothpick scope. It asks the scope for a
 * WartungService, a StrukturService and a BlitzdingsConnector, in that order, and assigns each one
 * straight to the target's field, so those fields cannot be private.
 */
package de.bradetor.mobil.service.ui.units;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnitInfoActivity$$MemberInjector implements MemberInjector<de.bradetor.mobil.service.ui.units.UnitInfoActivity> {
  @Override public void inject(de.bradetor.mobil.service.ui.units.UnitInfoActivity target, Scope scope) {
    target.wartungService = scope.getInstance(de.bradetor.mobil.service.gears.wartung.WartungService.class);
    target.strukturService = scope.getInstance(de.bradetor.mobil.service.gears.struktur.StrukturService.class);
    target.blitzdingsConnector = scope.getInstance(de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector.class);
  }
}
