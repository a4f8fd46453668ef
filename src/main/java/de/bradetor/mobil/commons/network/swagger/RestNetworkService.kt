package de.bradetor.mobil.commons.network.swagger

import de.bradetor.mobil.commons.utils.InitSettings
import org.joda.time.DateTime
import java.util.UUID

/**
 * Dient als abstracte Klasse, um schnell und einfach einen REST Client zu implementieren
 * @param api Implementierter API Client.
 */
abstract class RestNetworkService<API>(protected val api: API, private val settings: InitSettings) {

    protected open fun getClientId(): String {
        return settings.getDeviceId()
    }

    protected open fun getClientVersion(): String {
        return "1"
    }

    protected open fun getCredentials(): String {
        return settings.getUserId()
    }

    protected open fun getClientTime(): DateTime {
        return DateTime.now()
    }

    /**
     * Every call returns a new random UUID, so a caller needing one stable id must keep it.
     */
    protected open fun getMessageId(): String {
        return UUID.randomUUID().toString()
    }

    protected open fun getApiVersion(): String {
        return ""
    }
}
