/*
 * Creates PositionsListFragment instances for a Toothpick scope. createInstance builds the
 * fragment with its no-argument constructor, then has the member injector fill its injected fields
 * from that same scope. Each call returns a fresh fragment.
 */
package de.bradetor.mobil.service.ui.positions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class PositionsListFragment$$Factory implements Factory<PositionsListFragment> {

  private MemberInjector<PositionsListFragment> memberInjector = new PositionsListFragment$$MemberInjector();

  @Override
  public PositionsListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PositionsListFragment fragment = new PositionsListFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so Toothpick neither moves creation to another scope nor keeps the
   * result as a singleton.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
