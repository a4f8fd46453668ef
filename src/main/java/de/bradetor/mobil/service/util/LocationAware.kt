package de.bradetor.mobil.service.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import org.greenrobot.eventbus.EventBus

/**
 * A Utility-class that will fetch the current location.
 * If the location settings have to be resolved first, a ResolvableApiExceptionEvent is posted sticky to the EventBus.
 * Calls the supplied callback with the location once it is known, or with null if it can't be determined.
 *
 * Also make sure to check for ACCESS_COARSE_LOCATION when starting your Activity.
 */
class LocationAware private constructor(
    private val context: Context,
    runner: LocationAwareRunner,
    private var shouldRetry: Boolean = true
) : LocationCallback() {
    /**
     * Cleared after the first delivery, so the runner is called at most once per search.
     */
    private var callback : LocationAwareRunner?
    private var locationClient: FusedLocationProviderClient

    init {
        callback = runner
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        // The search starts in the constructor, which is why runWithLocation needs no reference to
        // the instance.
        startLocationSearch()
    }

    override fun onLocationResult(result: LocationResult) {
        // Updates are removed on the first result, making this a one-shot request.
        locationClient.removeLocationUpdates(this)
        callback?.run(result.lastLocation)
        callback = null
    }

    private fun startLocationSearch() {
        val settingsClient = LocationServices.getSettingsClient(context);
        try {
            // Interval of 100 ms, and max update delay 0 disables batching so the first fix is
            // delivered at once.
            val request = LocationRequest.Builder(100)
                .setWaitForAccurateLocation(false)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdateDelayMillis(0)
                .build();

            val builder =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(request)
                    .setAlwaysShow(true);

            settingsClient
                .checkLocationSettings(builder.build())
                .addOnCompleteListener { task: Task<LocationSettingsResponse> ->
                    if(task.isSuccessful) {
                        // Only coarse permission is checked; without it the runner receives null
                        // instead of a location.
                        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // With the main looper, onLocationResult and therefore the runner run
                            // on the main thread.
                            locationClient.requestLocationUpdates(
                                request,
                                this,
                                Looper.getMainLooper()
                            )
                        } else callback?.run(null)
                    } else {
                        val ex = task.exception

                        if(ex != null) {
                            System.out.println(ex)

                            // A resolvable settings problem is handed, together with the runner,
                            // to a sticky event so a subscriber can show the dialog later; with
                            // shouldRetry false, or any other failure, the runner gets null.
                            if(ex is ResolvableApiException && shouldRetry) callback?.let {
                                EventBus.getDefault().postSticky(ResolvableApiExceptionEvent(ex, it))
                            } else callback?.run(null)
                        }

                    }
                }
        } catch (ex: Exception) {
            // Any exception while building or starting the request also ends with null for the
            // runner.
            callback?.run(null)
            System.out.println(ex)
        }
    }

    companion object {
        /***
         *  A static Wrapper that starts a location search.
         *  You can set a callback to handle Location results.
         *
         *  Once passed as Callback wrapped in LocationAwareRunner, Callback should then handle finding a location or NULL
         *
         *  Note that you will need to setup a Handle for a ResolvableApiException if you want this function to ever open a dialog for the user.
         */
        @JvmStatic
        fun runWithLocation(ctx: Context, shouldRetry: Boolean = true, runnable: LocationAwareRunner) {
            LocationAware(ctx, runnable, shouldRetry)
        }
    }
}
