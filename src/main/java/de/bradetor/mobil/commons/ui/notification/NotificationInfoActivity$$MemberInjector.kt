/*
 * Fills NotificationInfoActivity's notificationChannelUtil from the Toothpick scope. Both the
 * target and the scope must be non-null, or the !! operators throw a NullPointerException.
 */
package de.bradetor.mobil.commons.ui.notification

import de.bradetor.mobil.commons.utils.notifications.NotificationChannelUtil

import toothpick.MemberInjector
import toothpick.Scope

class `NotificationInfoActivity$$MemberInjector` : MemberInjector<NotificationInfoActivity> {
    override fun inject(target: NotificationInfoActivity?, scope: Scope?) {
        target!!.notificationChannelUtil = scope!!.getInstance(NotificationChannelUtil::class.java)
    }
}
