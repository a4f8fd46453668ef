/*
 * Toothpick builds QRReader in two steps. First the Application is resolved from the requesting
 * scope and passed to the constructor. Then the new object and the same scope go to
 * QRReader$$MemberInjector. Both annotation flags return false, so the instance is not kept in any
 * scope.
 */
package de.bradetor.mobil.commons.utils.scanner;

import android.app.Application;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a new QRReader on the application and fills its connector before handing it out.
 */
public final class QRReader$$Factory implements Factory<QRReader> {
  private MemberInjector<QRReader> memberInjector = new QRReader$$MemberInjector();

  @Override
  public QRReader createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    QRReader qRReader = new QRReader(param1);
    memberInjector.inject(qRReader, scope);
    return qRReader;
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
