/*
 * Fills the fragment's zeiterfassungExchangeService field by asking the given scope for an
 * instance of that class; the factory runs it right after construction.
 */
package de.bradetor.mobil.service.ui.positions;

import de.bradetor.mobil.service.util.exchange.ZeiterfassungExchangeService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class PositionsListFragment$$MemberInjector implements MemberInjector<PositionsListFragment> {

  @Override
  public void inject(PositionsListFragment target, Scope scope) {
    target.zeiterfassungExchangeService = scope.getInstance(ZeiterfassungExchangeService.class);
  }

}
