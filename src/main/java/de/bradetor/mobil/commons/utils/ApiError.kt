package de.bradetor.mobil.commons.utils

import okhttp3.Headers

import java.io.IOException

/**
 * Result of a failed call: a non-2xx reply (code, error body, headers) or a call that never got a
 * reply (exception, code 0).
 */
data class ApiError<T>(
    override val code: Int,
    val errorBody: String,
    override val exception: Throwable?,
    val headers: Headers? = null
) : ApiResponse<T>(code, exception) {

    constructor(exception: Throwable) : this(0, exception.message.orEmpty(), exception)

    /**
     * Cancelled calls are reported through executeApiCall as CancellationException.
     */
    val isCanceled: Boolean
        get() = exception is CancellationException

    /**
     * No reply reached the app: the call failed with an IOException (timeout, no route, ...).
     */
    val isNetworkError: Boolean
        get() = !isCanceled && exception is IOException
}
