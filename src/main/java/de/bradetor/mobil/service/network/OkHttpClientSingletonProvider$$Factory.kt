/*
 * Toothpick factory for OkHttpClientSingletonProvider. The constructor takes nothing, so
 * createInstance ignores the scope, and every provider it builds returns the same lazily built
 * client.
 */
package de.bradetor.mobil.service.network

import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für OkHttpClientSingletonProvider
class `OkHttpClientSingletonProvider$$Factory` : Factory<OkHttpClientSingletonProvider> {

    override fun createInstance(scope: Scope): OkHttpClientSingletonProvider {
        return OkHttpClientSingletonProvider()
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
