/*
 * Fills InitQrViewModel's fields from a Toothpick scope, handing the inherited ones to
 * BaseInitViewModel's injector before it sets its own three from the same scope.
 */
package de.bradetor.mobil.commons.ui.qr;

import de.bradetor.mobil.commons.ui.base.BaseInitViewModel$$MemberInjector;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PDSConfigValidator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InitQrViewModel$$MemberInjector implements MemberInjector<InitQrViewModel> {
  /**
   * Created once per injector instance and reused on each inject call.
   */
  private MemberInjector superMemberInjector = new BaseInitViewModel$$MemberInjector();

  /**
   * Superclass members first, then the validator, the settings and the scanner connector.
   */
  @Override public void inject(InitQrViewModel target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.pdsConfigValidator = scope.getInstance(PDSConfigValidator.class);
    // Written after the base injector ran, so this InitSettings lookup is the last one to set
    // target.settings.
    target.settings = scope.getInstance(InitSettings.class);
    target.blitzdingsConnector = scope.getInstance(BlitzdingsConnector.class);
  }
}
