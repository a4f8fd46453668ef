package de.bradetor.mobil.commons.network.version

/**
 * Keeps the last known server version and tells which capabilities an upgrade switches on. The
 * version in force is also held statically ([current]), so a [VersionedCapability] can check
 * itself without a manager at hand.
 */
abstract class VersionManager<C : VersionedCapability>(vararg capabilities: C) {

    private val capabilities: List<C> = capabilities.toList()

    /**
     * The stored server version.
     */
    abstract var currentVersion: Version

    /**
     * Called after the stored version changed, with the capabilities that the change switched on.
     */
    abstract fun onVersionChanged(oldVersion: Version, newVersion: Version, justActivatedCapabilities: List<C>)

    /**
     * Takes the stored version as the one in force; called once at start.
     */
    fun ensureStaticCurrent(): VersionManager<C> {
        current = currentVersion
        return this
    }

    /**
     * A version the server reported: stored and put in force when it differs from the stored one.
     */
    fun onInterceptVersion(serverVersion: Version) {
        val oldVersion = currentVersion
        current = serverVersion
        if (oldVersion != serverVersion) {
            currentVersion = serverVersion
            onVersionChanged(oldVersion, serverVersion, capabilities.filter { it.hasJustBeenEnabled(oldVersion, serverVersion) })
        }
    }

    companion object {
        @JvmStatic
        @Volatile
        var current: Version = Version(0, 0, 0)
    }
}
