/*
 * Extension functions on WeatherForecastDetailActivity that start fetching location when fine and
 * coarse location are both held. Otherwise they request the two permissions and map the answer to
 * starting or stopping location updates.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

fun WeatherForecastDetailActivity.requestLocationPermission() {
    // hasSelfPermissions needs every listed permission, so holding only coarse location still
    // triggers a request.
    when (PermissionUtils.hasSelfPermissions(this, *LOCATION_PERMISSIONS)) {
        true -> startLocationFetch()
        // 2 is the request code of the location permission request
        else -> ActivityCompat.requestPermissions(
            this, LOCATION_PERMISSIONS, 2
        )
    }
}

fun WeatherForecastDetailActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Other request codes are ignored. Fetching starts only if every entry in grantResults is
        // granted; any denial stops location updates.
        2 -> when (PermissionUtils.verifyPermissions(*grantResults)) {
            true -> startLocationFetch()
            else -> stopLocationUpdates()
        }
    }
}
