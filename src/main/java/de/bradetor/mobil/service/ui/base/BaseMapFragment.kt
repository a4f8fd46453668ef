/*
 * Base map screen that ties a Google map to the device location. After the view exists, the map is
 * requested asynchronously, and setupMap stores it and turns on the my-location layer using
 * whatever the permission flag holds at that moment. onResume rechecks fine-location permission on
 * every resume. onMyLocationClicked centres the camera on the last known fix, or shows a snackbar
 * that links to the app's settings page when permission is missing or revoked. Subclasses supply
 * the coordinator layout that hosts the snackbar.
 */
package de.bradetor.mobil.service.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import de.bradetor.mobil.service.R

abstract class BaseMapFragment : SupportMapFragment() {

    var googleMap: GoogleMap? = null
    var isMapReady = false
    /**
     * Starts false and is refreshed in onResume; a SecurityException in setupMap or
     * onMyLocationClicked clears it, so the permission counts as missing until the next resume.
     */
    private var hasLocationPermissions: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isMapReady = false

        // Until this callback runs, googleMap stays null and onMyLocationClicked does nothing.
        getMapAsync { googleMap ->
            if (googleMap != null) {
                setupMap(googleMap)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hasLocationPermissions = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    open fun setupMap(map: GoogleMap) {
        try {
            // Setting the layer throws SecurityException when the permission is absent; catching
            // it records that state instead of crashing the fragment.
            map.isMyLocationEnabled = hasLocationPermissions
        } catch (e: SecurityException) {
            hasLocationPermissions = false
        }

        this.googleMap = map
    }

    open fun onMyLocationClicked() {
        if (hasLocationPermissions) {
            if (googleMap != null) {
                // Get device current location
                try {
                    val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val providers = locationManager.allProviders
                    if (providers.isNotEmpty()) {
                        // Only the first listed provider and its cached fix are used; no new fix
                        // is requested, so a null fix leaves the camera unmoved.
                        val provider = providers[0]
                        val myLocation = locationManager.getLastKnownLocation(provider)

                        if (myLocation != null) {
                            // Update camera center
                            val currentLatLng = LatLng(myLocation.latitude, myLocation.longitude)
                            googleMap!!.isMyLocationEnabled = true
                            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18f))
                        }
                    }
                } catch (e: SecurityException) {
                    hasLocationPermissions = false
                    showMissingPermissionSnackbar()
                }
            }
            // With permission but no map yet, the click is ignored and no snackbar is shown.
            return
        }

        showMissingPermissionSnackbar()
    }

    open fun showMissingPermissionSnackbar() {
        // getCoordinatorLayoutId must name a view in the hosting activity; the !! throws if that
        // view is not found.
        val snackbar = Snackbar.make(
                requireActivity().findViewById<View>(getCoordinatorLayoutId())!!, R.string.dialog_title_fehlende_berechtigung, Snackbar.LENGTH_LONG
        )
        snackbar.setAction(R.string.settings) {
            // Open the app settings page
            val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            i.addCategory(Intent.CATEGORY_DEFAULT)
            // Assigning flags replaces any set earlier; EXCLUDE_FROM_RECENTS is then added so the
            // new task stays out of the recent apps list.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(i)
        }
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_white))
        snackbar.show()
    }

    abstract fun getCoordinatorLayoutId(): Int
}
