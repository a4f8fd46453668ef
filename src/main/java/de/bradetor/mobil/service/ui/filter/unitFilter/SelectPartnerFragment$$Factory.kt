/*
 * Creates SelectPartnerFragment for Toothpick by constructing it and passing it to the paired
 * member injector with the scope unchanged, so its injected fields are set before it is returned.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SelectPartnerFragment$$Factory` : Factory<SelectPartnerFragment> {
    private var memberInjector = `SelectPartnerFragment$$MemberInjector`() as MemberInjector<SelectPartnerFragment>

    /**
     * Both annotation checks return false, so the binding is unscoped and each request builds a
     * new fragment.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): SelectPartnerFragment {
        val fragment = SelectPartnerFragment()
        memberInjector.inject(fragment, getTargetScope(scope))
        return fragment
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
