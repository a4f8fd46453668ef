/*
 * Builds NotificationInfoActivity instances for Toothpick. createInstance constructs the activity
 * with its no-argument constructor, then has the member injector fill its @Inject fields from the
 * scope, which getTargetScope returns unchanged. Both annotation checks return false, so the
 * factory binds to no scope of its own and declares no singleton.
 */
package de.bradetor.mobil.commons.ui.notification

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `NotificationInfoActivity$$Factory` : Factory<NotificationInfoActivity> {

    private val memberInjector: MemberInjector<NotificationInfoActivity> =
        `NotificationInfoActivity$$MemberInjector`()

    override fun createInstance(scope: Scope?): NotificationInfoActivity {
        val targetScope = getTargetScope(scope)
        val target = NotificationInfoActivity()
        memberInjector.inject(target, targetScope)
        return target
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

}
