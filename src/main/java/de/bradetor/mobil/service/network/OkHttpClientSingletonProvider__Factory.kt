package de.bradetor.mobil.service.network

import toothpick.Factory
import toothpick.Scope

// Toothpick-Factory für OkHttpClientSingletonProvider
class `OkHttpClientSingletonProvider__Factory` : Factory<OkHttpClientSingletonProvider> {

    override fun createInstance(scope: Scope): OkHttpClientSingletonProvider {
        return OkHttpClientSingletonProvider()
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
