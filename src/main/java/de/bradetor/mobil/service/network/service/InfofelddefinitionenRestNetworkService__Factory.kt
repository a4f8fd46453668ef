package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.InfofelddefinitionenApi
import toothpick.Factory
import toothpick.Scope

class `InfofelddefinitionenRestNetworkService__Factory` : Factory<InfofelddefinitionenRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * No scope annotation, so the target is whatever scope requested the instance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * A new instance each time; InfofelddefinitionenApi and InitSettings must be resolvable from
     * that scope or a parent.
     */
    override fun createInstance(scope: Scope): InfofelddefinitionenRestNetworkService {
        val targetScope = getTargetScope(scope)
        return InfofelddefinitionenRestNetworkService( targetScope.getInstance(InfofelddefinitionenApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
