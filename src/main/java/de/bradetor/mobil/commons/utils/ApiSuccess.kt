/*
 * Successful API response holding its status code, an optional body and the headers.
 */
package de.bradetor.mobil.commons.utils

import okhttp3.Headers

data class ApiSuccess<T>(
    override val code: Int,
    val body: T?,
    val headers: Headers
) : ApiResponse<T>(code, null)
