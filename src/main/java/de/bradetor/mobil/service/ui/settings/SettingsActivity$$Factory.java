/*
 * Toothpick factory for SettingsActivity. createInstance builds the activity with its no-arg
 * constructor, then fills its injected fields through SettingsActivity$$MemberInjector in the
 * passed scope. getTargetScope returns that scope unchanged.
 */
package de.bradetor.mobil.service.ui.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsActivity$$Factory implements Factory<SettingsActivity> {
  private MemberInjector<SettingsActivity> memberInjector = new SettingsActivity$$MemberInjector();

  @Override
  public SettingsActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SettingsActivity target = new SettingsActivity();
    memberInjector.inject(target, scope);
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so the factory declares no scope binding and no singleton.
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
