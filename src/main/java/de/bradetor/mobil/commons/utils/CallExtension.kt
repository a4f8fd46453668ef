/*
 * Runs a Retrofit call synchronously and wraps the outcome as an ApiResponse: ApiSuccess for 2xx
 * responses, and ApiError for error responses, exceptions and cancellation.
 */
package de.bradetor.mobil.commons.utils

import android.os.CancellationSignal

import retrofit2.Call

fun <T> Call<T>.executeApiCall(
    cancellationSignal: CancellationSignal? = null
): ApiResponse<T> {
    return try {
        // Cancelling the signal cancels the call. This can interrupt a blocking execute().
        cancellationSignal?.setOnCancelListener { cancel() }
        val response = execute()
        // Checked after execute because a call cancelled late can still return a response. That
        // response is then reported as cancelled.
        if (isCanceled) {
            ApiError<T>(CancellationException())
        } else if (response.isSuccessful) {
            ApiSuccess(response.code(), response.body(), response.headers())
        } else {
            ApiError(
                response.code(),
                response.errorBody()?.string().orEmpty(),
                null,
                response.headers()
            )
        }
    } catch (t: Throwable) {
        // A failure caused by the signal's cancellation is reported as a CancellationException
        // rather than as the underlying exception.
        if (cancellationSignal?.isCanceled == true) {
            ApiError(CancellationException())
        } else {
            ApiError(t)
        }
    }
}

private fun Throwable.lastLine(): String {
    return stackTrace.firstOrNull()?.toString().orEmpty()
}
