package de.bradetor.mobil.commons.utils

/**
 * Outcome of a REST call run by executeApiCall: either ApiSuccess or ApiError.
 */
sealed class ApiResponse<T>(
    open val code: Int,
    open val exception: Throwable?
)
