package de.bradetor.mobil.service.ui.jobs.create.partner

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.loader.content.AsyncTaskLoader
import de.bradetor.mobil.service.util.LocationAware
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Looks up the device's current location and turns it into an address (for the partner's
 * manual entry). Delivers null when no location or no address could be determined.
 */
class CurrentAddressLoader(context: Context) : AsyncTaskLoader<Address>(context) {

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): Address? {
        val done = CountDownLatch(1)
        var location: Location? = null
        LocationAware.runWithLocation(context) { found ->
            location = found
            done.countDown()
        }
        if (!done.await(LOCATION_TIMEOUT_SECONDS, TimeUnit.SECONDS)) return null
        val found = location ?: return null
        return try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(found.latitude, found.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        private const val LOCATION_TIMEOUT_SECONDS = 30L
    }
}
