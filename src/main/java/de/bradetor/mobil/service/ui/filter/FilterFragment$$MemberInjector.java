/*
 * Fills FilterFragment's blitzdingsConnector field by asking the given Toothpick scope for a
 * BlitzdingsConnector; the field must stay non-private for this direct assignment.
 */
package de.bradetor.mobil.service.ui.filter;

import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterFragment$$MemberInjector implements MemberInjector<FilterFragment> {
  @Override public void inject(FilterFragment target, Scope scope) {
    target.blitzdingsConnector = scope.getInstance(de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector.class);
  }
}
