/*
 * Fills ServiceInitSyncViewModel's injected field from a Toothpick scope, after first running the
 * base view model's injector on the same target and scope.
 */
package de.bradetor.mobil.service.ui.init;

import de.bradetor.mobil.commons.ui.base.BaseInitViewModel$$MemberInjector;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceInitSyncViewModel$$MemberInjector implements MemberInjector<ServiceInitSyncViewModel> {
  private MemberInjector superMemberInjector = new BaseInitViewModel$$MemberInjector();

  @Override public void inject(ServiceInitSyncViewModel target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The cso field is package-visible so it can be assigned directly here.
    target.cso = scope.getInstance(ComServiceOperator.class);
  }
}
