package de.bradetor.mobil.commons.network.version

/**
 * Helper to manage versioned capabilities that are only supported from a
 * minimum version on.
 */
interface VersionedCapability {
    val minVersion: Version

    val isSupported: Boolean
        get() = VersionManager.current >= minVersion

    /**
     * Checks whether a capability has newly been enabled by the upgrade from oldVersion to newVersion
     */
    fun hasJustBeenEnabled(oldVersion: Version, newVersion: Version): Boolean {
        // True only when the upgrade crosses minVersion. With 2.0.0, going from 1.9.0 to 2.0.0 is
        // true, but 2.0.0 to 2.1.0 is false.
        return minVersion > oldVersion && newVersion >= minVersion
    }
}
