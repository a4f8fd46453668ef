package de.bradetor.mobil.commons.network.swagger

import de.bradetor.mobil.commons.utils.InitSettings
import org.joda.time.DateTime
import java.util.UUID

/**
 * Dient als abstracte Klasse, um schnell und einfach einen REST Client zu implementieren
 * @param api Implementierter API Client.
 */
abstract class RestNetworkService<out API>(protected val api: API, private val settings: InitSettings) {

    protected open val clientId: String get() {
        return settings.getDeviceId()
    }

    protected open val clientVersion: String get() {
        return "1"
    }

    protected open val credentials: String get() {
        return settings.getUserId()
    }

    protected open val clientTime: DateTime get() {
        return DateTime.now()
    }

    /**
     * Every call returns a new random UUID, so a caller needing one stable id must keep it.
     */
    protected open val messageId: String get() {
        return UUID.randomUUID().toString()
    }

    protected open val apiVersion: String get() {
        return ""
    }
}
