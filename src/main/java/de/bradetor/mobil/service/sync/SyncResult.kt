/*
 * Declares the sealed sync outcome type and converts an API error into a SyncError carrying a
 * string code and a message.
 */
package de.bradetor.mobil.service.sync

import de.bradetor.mobil.commons.utils.ApiError

import java.net.SocketTimeoutException

sealed class SyncResult

fun ApiError<*>.asSyncError(): SyncResult = SyncError(
    code = (
        if (isNetworkError) {
            // Timeouts map to 997, other network failures to 998 and cancellations to 999;
            // otherwise the API's own code is kept.
            when (exception) {
                is SocketTimeoutException -> 997
                else -> 998
            }
        } else if (isCanceled) {
            999
        } else {
            code
        }
        ).toString(),

    message = if (isNetworkError) {
        exception?.message ?: "Netzwerkfehler"
    } else {
        errorBody
    }
)
