package jp.miratia.kinarinoapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.AdjustInitializer
import app.image.GlideHolder
import app.prefs2.SharedPreferencesProvider
import catalyst.CatalystHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import environment.AppEnvironment
import jp.miratia.component.core.util.NotificationState
import jp.miratia.kinarinoapp.service.analytics.AdobeTracker
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.FacebookAnalytics
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.remoteconfig.FirebaseRemoteConfigHolder
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.repository.core.CipherHolder
import jp.miratia.repository.core.RetrofitHolder
import jp.miratia.repository.core.RsaCipher
import jp.miratia.repository.core.SecurePreferences

/**
 * Sets up, once per process, every holder the screens and services read: the server choice, the
 * ciphers and preferences, both Retrofit holders, and the analytics SDKs. Tracks whether any
 * activity is in the foreground for the push handlers.
 */
class MiratiaApplication : Application() {
    /**
     * Activities of this process between their onStart and onStop.
     */
    @Volatile
    private var startedActivities = 0

    /**
     * True while any activity of the app is started (visible).
     */
    val isInForeground: Boolean
        get() = startedActivities > 0

    override fun onCreate() {
        super.onCreate()
        AppEnvironment.init(this)
        CipherHolder.cipher = RsaCipher()
        SecurePreferences.init(this)
        SharedPreferencesProvider.init(this)
        GlideHolder.init(this)
        NotificationState.refreshNotificationsEnabled(this)
        // The repositories share the app client, so both send the same host, User-Agent and token.
        RetrofitHolder.retrofit = WebAPIClient.retrofit

        // The default Firebase app is process-wide, so a later Application in the same process
        // (as each Robolectric test makes) keeps the one made first.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_application_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .build(),
            )
        }
        FirebaseAnalyticsHolder.initialize(this)
        FirebaseRemoteConfigHolder.fetchConfig()
        AdjustInitializer.initialize(this)
        FacebookAnalytics.init(this)
        Catalyst.init(AdobeTracker(), SharedPreferencesProvider)
        CatalystHolder.catalyst = Catalyst

        registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallbacks {
                override fun onActivityStarted(activity: Activity) {
                    startedActivities++
                }

                override fun onActivityStopped(activity: Activity) {
                    startedActivities--
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            },
        )
    }
}
