/*
 * Sets the fragment's repository field from the given scope; getLazy defers resolving
 * PoolauftragRepository until get() is first called on the field.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import de.bradetor.mobil.service.data.room.repository.PoolauftragRepository

import toothpick.MemberInjector
import toothpick.Scope

class `SelectPartnerFragment$$MemberInjector` : MemberInjector<SelectPartnerFragment> {
    override fun inject(target: SelectPartnerFragment, scope: Scope) {
        target.poolauftragRepository = scope.getLazy(PoolauftragRepository::class.java)
    }
}
