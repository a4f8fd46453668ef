/*
 * Lambda-friendly callback that receives the found Location, or null if unavailable.
 */
package de.bradetor.mobil.service.util

import android.location.Location

fun interface LocationAwareRunner {
    fun run(lastKnownLocation: Location?)
}
