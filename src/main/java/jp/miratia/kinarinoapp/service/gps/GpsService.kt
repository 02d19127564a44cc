/*
 * Checks location permission, then the device location settings, and starts fused location updates
 * that go to the LocationCallback given by the caller. Control runs from checkAndFetchLocation to
 * checkSettingsAndStartUpdates to requestLocationUpdates. A missing permission ends in a toast or
 * in a dialog that offers the app settings. A failed settings check ends in a dialog that offers
 * the location settings. Each dialog's request code comes back through handleActivityResult, which
 * opens the matching system settings screen. The lazily built clients and request are shared by
 * all calls. stopLocationUpdates removes the same callback the updates were started with.
 */
package jp.miratia.kinarinoapp.service.gps

import app.binding.visibility.addFragment

import app.common2.ToastUtils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment

import permissions.dispatcher.PermissionUtils

/**
 * locationCallback receives every location result and is also the key used to remove the updates,
 * so one instance serves both start and stop.
 */
class GpsService(
    private val context: Context,
    private val locationCallback: LocationCallback
) {
    /**
     * Built on first use from the constructor's context and reused after that.
     */
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(context)
    }

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * This single request feeds both the settings check and the update request, so the settings
     * that get verified are the ones that are actually requested.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    private val locationSettingsRequest: LocationSettingsRequest by lazy {
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()
    }

    fun checkAndFetchLocation(
        activity: Activity,
        supportFragmentManager: FragmentManager,
    ) {
        // The granted check comes first, so a user who already has permission never sees the toast
        // or the dialog.
        when {
            // Below Android 12, hasCoarseLocationPermission checks the fine location permission
            // instead.
            hasCoarseLocationPermission(activity) -> {
                checkSettingsAndStartUpdates(supportFragmentManager)
            }
            PermissionUtils.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) -> {
                ToastUtils.show(activity, "現在地情報取得に失敗しました")
            }
            // The coarse rationale only counts on Android 12 or later, where coarse is the
            // permission that hasCoarseLocationPermission tests.
            isAndroid12OrLater() && PermissionUtils.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                ToastUtils.show(activity, "現在地情報取得に失敗しました")
            }
            else -> {
                // This branch is reached when Android reports that no rationale is needed. That
                // happens both before the first request and after a permanent denial. AppSetting
                // is the code handleActivityResult matches to open this app's details screen.
                val dialogFragment = TwoChoicesDialogFragment.newInstance(
                    title = "現在地情報を取得できません",
                    content = "設定画面 > 許可 から位置情報の権限を許可してください",
                    positiveLabel = "設定画面",
                    negativeLabel = "キャンセル",
                    requestCode = RequestCode.AppSetting.ordinal
                )
                dialogFragment.addFragment(supportFragmentManager)
            }
        }
    }

    fun checkSettingsAndStartUpdates(supportFragmentManager: FragmentManager) {
        // The check runs asynchronously. Updates start only on success, and any failure becomes
        // the settings dialog instead.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener {
                // A null looper makes the fused client call back on the calling thread, which is
                // the thread running this success listener.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
            .addOnFailureListener { exception ->
                showLocationErrorDialog(supportFragmentManager, exception)
            }
    }

    private fun showLocationErrorDialog(
        supportFragmentManager: FragmentManager,
        exception: Exception
    ) {
        // The GPS code makes a positive choice open the system location source settings in
        // handleActivityResult.
        val dialogFragment = TwoChoicesDialogFragment.newInstance(
            title = "現在地情報を取得できません",
            content = "位置情報設定が必要です\n「設定画面」をタップし以下をご確認ください\n" +
                    "・「位置情報を使用」がON\n" +
                    "・「Google位置情報の精度」がON",
            positiveLabel = "設定画面",
            negativeLabel = "キャンセル",
            requestCode = RequestCode.GPS.ordinal
        )
        dialogFragment.addFragment(supportFragmentManager)
    }

    private fun hasCoarseLocationPermission(context: Context): Boolean {
        // For example, on API 30 this tests fine location, while on API 31 and later an
        // approximate-only grant is enough to pass.
        return if (!isAndroid12OrLater()) {
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun isAndroid12OrLater(): Boolean {
        // VERSION_CODES.S is API level 31, which is Android 12.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        // Only RESULT_OK acts. Any other result, or a request code that matches neither enum
        // ordinal, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RequestCode.AppSetting.ordinal -> {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI is built from this app's own package name, so the details
                    // screen opens for this app.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
                RequestCode.GPS.ordinal -> {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(intent)
                }
            }
        }
    }

    // The event map screen calls these under its own names: a denied permission explains or
    // opens the app settings, updates start after the settings check, a dialog's choice is acted on.
    fun requestPermission(activity: Activity, supportFragmentManager: FragmentManager) =
        checkAndFetchLocation(activity, supportFragmentManager)

    fun startUpdates(supportFragmentManager: FragmentManager) = checkSettingsAndStartUpdates(supportFragmentManager)

    fun stopUpdates() = stopLocationUpdates()

    /**
     * choice is passed as the resultCode, so only a choice equal to Activity.RESULT_OK opens a
     * settings screen.
     */
    fun onDialogChoice(requestCode: Int, choice: Int) = handleActivityResult(requestCode, choice)

    fun stopLocationUpdates(): Task<Void> {
        // The returned Task lets callers wait until the removal is done.
        return fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
