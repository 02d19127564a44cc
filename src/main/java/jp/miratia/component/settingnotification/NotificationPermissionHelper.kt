/*
 * Extension functions that run the notification permission flow for SettingNotificationActivity.
 * If POST_NOTIFICATIONS is already granted, the enabled flag is set at once. Otherwise the user is
 * sent to notification settings when a rationale is due, or asked through the system dialog, whose
 * answer must be passed to onRequestPermissionsResult.
 */
package jp.miratia.component.settingnotification

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE = 0

private val permissions = arrayOf(
    Manifest.permission.POST_NOTIFICATIONS
)

fun SettingNotificationActivity.requestNotificationPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        setNotificationEnabledFlag()
        return
    }
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
        openNotificationSettings()
    } else {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
    }
}

fun SettingNotificationActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Only results that carry REQUEST_CODE count, so answers to other permission requests never
    // set the flag.
    if (requestCode == REQUEST_CODE && PermissionUtils.verifyPermissions(*grantResults)) {
        setNotificationEnabledFlag()
    }
}
