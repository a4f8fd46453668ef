package de.bradetor.mobil.service.network

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

/**
 * Hands out one OkHttpClient for the whole app, so all injected users (DMS up- and downloads) share
 * its connection pool and threads.
 */
class OkHttpClientSingletonProvider @Inject constructor() : Provider<OkHttpClient> {

    override fun get(): OkHttpClient = client

    companion object {
        // Built on first use and kept for the life of the process.
        private val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }
    }
}
