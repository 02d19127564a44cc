/*
 * Requests the tutorial's location and notification permissions for a TutorialActivity and hands
 * the system's answer back to that activity. Location is requested only when not already held; if
 * it is held, the code goes straight to showGpsDialog. Notification is always requested. The
 * activity must forward its permission result to onRequestPermissionsResult, which uses the
 * private request codes to tell the two requests apart.
 */
package jp.miratia.kinarinoapp.view.tutorial

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The result handler tells the two requests apart by these codes.
 */
private const val REQUEST_CODE_LOCATION = 1
private const val REQUEST_CODE_NOTIFICATION = 2

private val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

private val notificationPermissions = arrayOf(
    Manifest.permission.POST_NOTIFICATIONS
)

/**
 * 位置情報の権限があれば現在地の取得を始め、なければ権限を要求します
 */
fun requestLocationPermission(activity: TutorialActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *locationPermissions)) {
        activity.showGpsDialog()
    } else {
        ActivityCompat.requestPermissions(activity, locationPermissions, REQUEST_CODE_LOCATION)
    }
}

/**
 * 通知権限を要求します。要否の判断は呼び出し側で行います
 */
fun requestNotificationPermission(activity: TutorialActivity) {
    ActivityCompat.requestPermissions(activity, notificationPermissions, REQUEST_CODE_NOTIFICATION)
}

/**
 * 権限結果の処理
 */
fun onRequestPermissionsResult(activity: TutorialActivity, requestCode: Int, grantResults: IntArray) {
    // Any other request code is ignored.
    when (requestCode) {
        REQUEST_CODE_LOCATION ->
            // Granted: check the location settings and start. Refused: the GPS service explains
            // or offers the app settings.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.showGpsDialog()
            } else {
                activity.startGpsUpdates()
            }
        // Only the analytics call differs here: either way the tutorial goes on.
        REQUEST_CODE_NOTIFICATION ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.trackAllowClick()
            } else {
                activity.trackDeclineClick()
            }
    }
}
