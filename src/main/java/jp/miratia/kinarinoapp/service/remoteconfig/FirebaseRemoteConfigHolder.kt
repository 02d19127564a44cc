/*
 * Holds one lazily created Remote Config instance and reads string values from it. fetchConfig
 * applies the fetch settings and defaults, then starts a fetch. onFetchComplete activates the
 * fetched values only when the fetch succeeds. Until then, getString2 returns the defaults or the
 * values activated earlier.
 */
package jp.miratia.kinarinoapp.service.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import jp.miratia.kinarinoapp.service.remoteconfig.abtestcase.FindTabABTestCase
import app.logging.AppLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FirebaseRemoteConfigHolder {

	// Remote Config Instance
	private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

	private fun onFetchComplete(task: Task<*>) {
		if (task.isSuccessful) {
			firebaseRemoteConfig.activate()
		} else {
			AppLog.log("firebase remote config failed fetch.")
		}
	}

	fun getString2(key: String): String = firebaseRemoteConfig.getString(key)

	fun fetchConfig() {
		// 1時間キャッシュ
		val cacheExpiration: Long = TimeUnit.HOURS.toSeconds(1)
		// TimeUnit turns one hour into 3600 seconds. That value is used both as the minimum fetch
		// interval and as the fetch's own cache expiration.
		val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build()
		firebaseRemoteConfig.setConfigSettingsAsync(settings)

		// Defaults
		firebaseRemoteConfig.setDefaultsAsync(
			mapOf(
				FindTabABTestCase.testName to "default"
			)
		)

		// Fetch
		firebaseRemoteConfig
			.fetch(cacheExpiration)
			.addOnCompleteListener {
				onFetchComplete(it)
			}
	}
}
