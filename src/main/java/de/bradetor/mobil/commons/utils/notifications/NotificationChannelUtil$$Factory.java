/*
 * Hands out NotificationChannelUtil to Toothpick. createInstance works in the scope it is asked
 * from and needs nothing from it. Both annotation flags return false, so no scope keeps the
 * instance.
 */
package de.bradetor.mobil.commons.utils.notifications;


import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new NotificationChannelUtil on every call; it has no dependencies.
 */
public final class NotificationChannelUtil$$Factory implements Factory<NotificationChannelUtil> {

  @Override
  public NotificationChannelUtil createInstance(Scope scope) {
    scope = getTargetScope(scope);

    return new NotificationChannelUtil();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
