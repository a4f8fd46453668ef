/*
 * Fills the four injected fields of a SOAPConnectorBase from the given scope by direct assignment,
 * so those fields cannot be private.
 */
package de.bradetor.mobil.commons.sync;

import android.app.Application;

import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PDSCrashManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SOAPConnectorBase$$MemberInjector implements MemberInjector<SOAPConnectorBase> {
  @Override public void inject(SOAPConnectorBase target, Scope scope) {
    target.context = scope.getInstance(Application.class);
    target.settings = scope.getInstance(InitSettings.class);
    target.crashManager = scope.getInstance(PDSCrashManager.class);
    // Through its factory, the verifier also needs InitSettings from this scope.
    target.pdsHostnameVerifier = scope.getInstance(PdsHostnameVerifier.class);
  }
}
