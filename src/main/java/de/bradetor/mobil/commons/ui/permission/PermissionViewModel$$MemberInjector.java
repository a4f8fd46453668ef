/*
 * Fills PermissionViewModel's injected fields from a Toothpick scope: the base class's members
 * through BaseInitViewModel's injector, then permissionUtil.
 */
package de.bradetor.mobil.commons.ui.permission;

import de.bradetor.mobil.commons.ui.base.BaseInitViewModel$$MemberInjector;
import de.bradetor.mobil.commons.utils.PermissionUtil;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PermissionViewModel$$MemberInjector implements MemberInjector<PermissionViewModel> {
  private MemberInjector superMemberInjector = new BaseInitViewModel$$MemberInjector();

  @Override public void inject(PermissionViewModel target, Scope scope) {
    // Runs first, so the inherited fields are set before the subclass's own.
    this.superMemberInjector.inject(target, scope);
    target.permissionUtil = scope.getInstance(PermissionUtil.class);
  }
}
