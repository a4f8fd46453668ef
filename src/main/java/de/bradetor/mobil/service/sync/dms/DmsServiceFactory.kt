/*
 * Toothpick factory for DmsService with no scope or singleton flag, so each request builds a new
 * instance in the given scope.
 */
package de.bradetor.mobil.service.sync.dms

import toothpick.Factory
import toothpick.Scope

class `DmsService$$Factory` : Factory<DmsService> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): DmsService = DmsService()
}
