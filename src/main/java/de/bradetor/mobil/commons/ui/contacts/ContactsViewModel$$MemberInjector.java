/*
 * Injects a ContactsViewModel by first running the base init injector for the inherited fields,
 * then setting the init settings and permission helper from the same scope.
 */
package de.bradetor.mobil.commons.ui.contacts;

import de.bradetor.mobil.commons.ui.base.BaseInitViewModel$$MemberInjector;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PermissionUtil;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsViewModel$$MemberInjector implements MemberInjector<ContactsViewModel> {
  private MemberInjector superMemberInjector = new BaseInitViewModel$$MemberInjector();

  @Override public void inject(ContactsViewModel target, Scope scope) {
    // Runs first, so the base fields are filled before the subclass fields that depend on the same
    // scope.
    this.superMemberInjector.inject(target, scope);
    target.initSettings = scope.getInstance(InitSettings.class);
    target.permissionUtil = scope.getInstance(PermissionUtil.class);
  }
}
