/*
 * Toothpick factory that builds a PositionsReaderFragment with its no-argument constructor, then
 * fills the fragment's injected fields through the paired member injector. Those fields are
 * resolved from the caller's scope exactly as given.
 */
package de.bradetor.mobil.service.ui.positions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PositionsReaderFragment$$Factory implements Factory<PositionsReaderFragment> {
  private MemberInjector<PositionsReaderFragment> memberInjector = new PositionsReaderFragment$$MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public PositionsReaderFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PositionsReaderFragment positionsReaderFragment = new PositionsReaderFragment();
    memberInjector.inject(positionsReaderFragment, targetScope);
    return positionsReaderFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so Toothpick treats the fragment as unscoped and does not cache one
   * instance per scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
