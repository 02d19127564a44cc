package jp.miratia.kinarinoapp.view.event

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * The GPS button: with the location permission the map follows the current place at once,
 * otherwise the permission is asked for first.
 */
fun onGpsButtonClick(activity: EventMapActivity) {
    when (PermissionUtils.hasSelfPermissions(activity, *LOCATION_PERMISSIONS)) {
        true -> activity.startGpsUpdates()
        // 2 is the request code of the location permission request
        else -> ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 2)
    }
}

fun handlePermissionResult(activity: EventMapActivity, requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // This code must match the one passed to requestPermissions; other codes are ignored.
        2 -> when (PermissionUtils.verifyPermissions(*grantResults)) {
            true -> activity.startGpsUpdates()
            else -> activity.requestGpsPermission()
        }
    }
}
