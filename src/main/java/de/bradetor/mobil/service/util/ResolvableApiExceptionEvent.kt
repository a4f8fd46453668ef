/*
 * Bundles a ResolvableApiException with a LocationAwareRunner, and data-class equality compares
 * both fields.
 */
package de.bradetor.mobil.service.util

import com.google.android.gms.common.api.ResolvableApiException

data class ResolvableApiExceptionEvent(
    val resolvableApiException: ResolvableApiException,
    val callback: LocationAwareRunner,
)
