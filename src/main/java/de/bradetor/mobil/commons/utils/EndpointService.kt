package de.bradetor.mobil.commons.utils

import android.net.Uri

/**
 * Endpoints that the stored server URL names explicitly, as query parameters "service" (REST) and
 * "dimex" (DMS transfer), either absolute or as a path on the server. Null when the URL names
 * none; callers then derive the endpoint from the server URL themselves.
 */
class EndpointService(private val settings: InitSettings) {

    fun service(): Uri? = endpoint("service")

    fun dimex(): Uri? = endpoint("dimex")

    private fun endpoint(name: String): Uri? {
        val serverUrl = settings.serverUrl
        if (serverUrl.isNullOrEmpty()) return null
        val server = Uri.parse(serverUrl)
        val value = if (server.isHierarchical) server.getQueryParameter(name) else null
        if (value.isNullOrEmpty()) return null
        val endpoint = Uri.parse(value)
        // A bare path is taken on the server's scheme and authority.
        return if (endpoint.scheme == null) {
            server.buildUpon().encodedPath(value).clearQuery().fragment(null).build()
        } else {
            endpoint
        }
    }
}
