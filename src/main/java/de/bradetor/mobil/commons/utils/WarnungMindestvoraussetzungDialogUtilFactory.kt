/*
 * Toothpick factory that builds WarnungMindestvoraussetzungDialogUtil by looking up InitSettings
 * in the given scope. Because it reports no scope and no singleton annotation and returns the
 * passed scope as target, the instance is not bound to a particular scope.
 */
package de.bradetor.mobil.commons.utils

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its "$$Factory" class name.
class `WarnungMindestvoraussetzungDialogUtil$$Factory` : Factory<WarnungMindestvoraussetzungDialogUtil> {

    override fun createInstance(scope: Scope): WarnungMindestvoraussetzungDialogUtil {
        val instance = getTargetScope(scope).getInstance(InitSettings::class.java);
        return WarnungMindestvoraussetzungDialogUtil(instance);
    }

    override fun hasScopeAnnotation(): Boolean {
        return false;
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false;
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope;
    }
}
