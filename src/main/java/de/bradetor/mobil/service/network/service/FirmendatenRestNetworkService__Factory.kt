package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.FirmendatenApi
import toothpick.Factory
import toothpick.Scope

class `FirmendatenRestNetworkService__Factory` : Factory<FirmendatenRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Each call returns a new instance; nothing is cached because both annotation flags are false.
     */
    override fun createInstance(scope: Scope): FirmendatenRestNetworkService {
        val targetScope = getTargetScope(scope)
        return FirmendatenRestNetworkService(targetScope.getInstance(FirmendatenApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
