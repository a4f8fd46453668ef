package de.bradetor.mobil.commons.network.swagger

import okhttp3.Interceptor
import okhttp3.Response
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Erlaubt pro Operation (ermittelt durch [RetryReadTimeOutEntry#operation]) den Lese-Timeout individuell zu konfigurieren.
 *
 * Außerdem wird pro Operation ein Retry bei Lese-Timeout konfiguriert.
 *
 * Zwischen den Retries wird je `attempt` eine Sekunde gewartet.
 */
class RetryReadTimeoutConfigInterceptor constructor(
        private val retryReadTimeoutConfigs: List<RetryReadTimeOutEntry>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the first entry whose operation occurs in the path takes effect. It either returns
        // or throws.
        for (retryReadTimeoutConfig: RetryReadTimeOutEntry in retryReadTimeoutConfigs) {
            var attempt = 0
            if (chain.request().url.encodedPath.contains(retryReadTimeoutConfig.operation)) {
                do {
                    try {
                        return trySync(chain, retryReadTimeoutConfig)
                    }
                    // on error, retry
                    catch (e: SocketTimeoutException) {
                        attempt++
                        if (attempt > retryReadTimeoutConfig.retries) {
                            throw e
                        }
                        // With retries of 0 or less, the first timeout is rethrown without
                        // a retry.
                        TimeUnit.SECONDS.sleep(attempt.toLong())
                    }
                } while (attempt <= retryReadTimeoutConfig.retries)
            }
        }
        // A request with no matching entry uses the client's read timeout and is not retried.
        return chain.proceed(chain.request())
    }

    private fun trySync(chain: Interceptor.Chain, retryReadTimeoutConfig: RetryReadTimeOutEntry): Response {
        return chain
                .withReadTimeout(
                        retryReadTimeoutConfig.timeOutSeconds,
                        TimeUnit.SECONDS
                ).proceed(chain.request())
    }
}
