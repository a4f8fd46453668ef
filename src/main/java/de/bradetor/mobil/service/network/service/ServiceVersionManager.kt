/*
 * Keeps track of the server version last seen and reacts when it changes. VersionManager is handed
 * every Capabilities value. currentVersion is read from and written to Settings. onVersionChanged
 * turns newly active capabilities into named sync actions and hands them to ComService in a single
 * scheduleActions call.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.network.version.Version
import de.bradetor.mobil.commons.network.version.VersionManager
import de.bradetor.mobil.service.sync.ComService
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings
import javax.inject.Inject

class ServiceVersionManager @Inject
constructor(private val settings: Settings) : VersionManager<Capabilities>(*Capabilities.values()) {

    // Stored in Settings.lastKnownServerVersion as its string form and parsed back into a Version
    // on each read.
    override var currentVersion: Version
        get() = Version(settings.lastKnownServerVersion)
        set(version) {
            settings.lastKnownServerVersion = version.toString()
        }

    // Schedules the sync requests needed for capabilities the server has just activated.
    override fun onVersionChanged(oldVersion: Version, newVersion: Version, justActivatedCapabilities: List<Capabilities>) {
        // Nothing is scheduled until Settings reports that it is initialized. Capabilities that
        // activate before then trigger no actions.
        if (settings.isInitialized) {
            // A LinkedHashSet drops duplicates and keeps insertion order. For example, if
            // INFO_TYPES and LAGER_AN_POSITIONEN both activate, getProfilRequest is scheduled
            // once, after getMobilInfoFeldDefinitionRequest.
            val actions = LinkedHashSet<String>()
            if (justActivatedCapabilities.contains(Capabilities.DEPARTMENTS)) {
                actions.add("getFachbereicheRequest")
            }
            if (justActivatedCapabilities.contains(Capabilities.PRIORITIES)) {
                actions.add("getPrioritaetenRequest")
            }
            if (justActivatedCapabilities.contains(Capabilities.INFO_TYPES)) {
                actions.add("getMobilInfoFeldDefinitionRequest")
                actions.add("getProfilRequest")
            }
            if (justActivatedCapabilities.contains(Capabilities.ONLINESUCHE_KATALOG)) {
                actions.add("getProfilRequest")
            }
            if (justActivatedCapabilities.contains(Capabilities.PRIVATE_KONTAKTE_ANZEIGEN)) {
                actions.add("getProfilRequest")
            }
            if (justActivatedCapabilities.contains(Capabilities.LAGER_AN_POSITIONEN)) {
                actions.add("getProfilRequest")
            }
            // ComService is called only when at least one of the listed capabilities was
            // activated.
            if (!actions.isEmpty()) {
                ComService.getInstance().scheduleActions(*actions.toTypedArray())
            }
        }
    }
}
