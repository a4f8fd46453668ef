/*
 * Builds FilterFragment instances for Toothpick: createInstance calls the no-argument constructor
 * and then runs FilterFragment$$MemberInjector against the same scope it was given. No scope
 * annotation applies, so each request yields a new instance.
 */
package de.bradetor.mobil.service.ui.filter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterFragment$$Factory implements Factory<FilterFragment> {
  private MemberInjector<FilterFragment> memberInjector =
      new de.bradetor.mobil.service.ui.filter.FilterFragment$$MemberInjector();

  @Override public FilterFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FilterFragment filterFragment = new FilterFragment();
    // Fields are filled before the instance is handed out.
    memberInjector.inject(filterFragment, scope);
    return filterFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
