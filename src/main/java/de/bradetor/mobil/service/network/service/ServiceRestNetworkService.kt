/*
 * Fixes the clientVersion and apiVersion strings for the REST services in this package. All other
 * request fields come from RestNetworkService.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.network.swagger.RestNetworkService
import de.bradetor.mobil.commons.utils.InitSettings

abstract class ServiceRestNetworkService<out API>(api: API, settings: InitSettings) :
        RestNetworkService<API>(api, settings) {

    override val clientVersion: String
        get() = "2"

    override val apiVersion: String
        get() = "4.2.0"
}
