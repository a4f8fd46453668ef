/*
 * Builds UnitInfoActivity objects for Toothpick. createInstance calls the no-argument constructor
 * and then hands the new object and the scope to UnitInfoActivity$$MemberInjector, which fills its
 * injected fields. The factory declares neither a scope annotation nor a singleton-in-scope
 * annotation.
 */
package de.bradetor.mobil.service.ui.units;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnitInfoActivity$$Factory implements Factory<de.bradetor.mobil.service.ui.units.UnitInfoActivity> {
  private MemberInjector<de.bradetor.mobil.service.ui.units.UnitInfoActivity> memberInjector = new de.bradetor.mobil.service.ui.units.UnitInfoActivity$$MemberInjector();

  @Override public de.bradetor.mobil.service.ui.units.UnitInfoActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    de.bradetor.mobil.service.ui.units.UnitInfoActivity unitInfoActivity = new de.bradetor.mobil.service.ui.units.UnitInfoActivity();
    memberInjector.inject(unitInfoActivity, targetScope);
    return unitInfoActivity;
  }

  /**
   * The caller's scope is used as the target as it is, with no lookup of a parent or named scope.
   */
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
