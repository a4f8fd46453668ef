/*
 * Sets QRReader.connector from the scope's BlitzdingsConnector binding; direct field access
 * requires connector to be non-private.
 */
package de.bradetor.mobil.commons.utils.scanner;

import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class QRReader$$MemberInjector implements MemberInjector<QRReader> {
  @Override public void inject(QRReader target, Scope scope) {
    target.connector = scope.getInstance(BlitzdingsConnector.class);
  }
}
