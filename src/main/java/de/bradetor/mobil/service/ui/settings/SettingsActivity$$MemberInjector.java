/*
 * Assigns SettingsActivity's two injected fields, permissionUtil and settings, from the given
 * Toothpick scope. SettingsActivity.onCreate triggers this through Toothpick.inject before either
 * field is read.
 */
package de.bradetor.mobil.service.ui.settings;

import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.service.util.Settings;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsActivity$$MemberInjector implements MemberInjector<SettingsActivity> {
  @Override
  public void inject(SettingsActivity target, Scope scope) {
    target.permissionUtil = scope.getInstance(PermissionUtil.class);
    target.settings = scope.getInstance(Settings.class);
  }
}
