/*
 * Checks the fine and coarse location permissions and, if both are held, starts location fetching
 * on the settings activity; otherwise it asks the system for them. The system's answer comes back
 * through the activity's permission callback, which routes it to handleLocationPermissionResult,
 * so both functions must use the same request code.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.setting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * ACCESS_FINE_LOCATION、ACCESS_COARSE_LOCATION権限があれば位置取得を開始し、なければ権限を要求します
 */
fun requestLocationPermission(activity: WeatherForecastSettingActivity) {
    // Location fetching starts here only when every permission in the array is already granted.
    if (PermissionUtils.hasSelfPermissions(
            activity,
            *locationPermissions
        )
    ) {
        activity.startLocationFetch()
    } else {
        // The request code 3 must equal the value checked in handleLocationPermissionResult, or
        // the result is silently ignored.
        ActivityCompat.requestPermissions(activity, locationPermissions, 3)
    }
}

/**
 * 権限結果の処理
 */
fun handleLocationPermissionResult(activity: WeatherForecastSettingActivity, requestCode: Int, grantResults: IntArray) {
    if (requestCode == 3) {
        // Fetching starts only if every entry in grantResults is granted; otherwise the activity
        // shows its dialog.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            activity.startLocationFetch()
        } else {
            activity.showLocationPermissionDialog()
        }
    }
}
