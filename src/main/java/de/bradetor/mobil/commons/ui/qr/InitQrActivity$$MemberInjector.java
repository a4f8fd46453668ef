/*
 * Sets InitQrActivity's qrReader from the Toothpick scope it is injected with; no superclass
 * members are filled.
 */
package de.bradetor.mobil.commons.ui.qr;

import de.bradetor.mobil.commons.utils.scanner.QRReader;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InitQrActivity$$MemberInjector implements MemberInjector<InitQrActivity> {
  @Override public void inject(InitQrActivity target, Scope scope) {
    target.qrReader = scope.getInstance(QRReader.class);
  }
}
