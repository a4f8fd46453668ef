package de.bradetor.mobil.commons.ui.base;

import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.utils.InitConfig;
import de.bradetor.mobil.commons.utils.InitResources;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelUtil;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the init configuration, settings, resources and helpers from the given scope. The init
 * view models' own injectors call this one first.
 */
public final class BaseInitViewModel$$MemberInjector implements MemberInjector<BaseInitViewModel> {
  @Override public void inject(BaseInitViewModel target, Scope scope) {
    target.config = scope.getInstance(InitConfig.class);
    target.settings = scope.getInstance(InitSettings.class);
    target.resources = scope.getInstance(InitResources.class);
    target.permissionUtil = scope.getInstance(PermissionUtil.class);
    target.notificationChannelUtil = scope.getInstance(NotificationChannelUtil.class);
    target.appActionHandler = scope.getInstance(AppActionHandler.class);
  }
}
