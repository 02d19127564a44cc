package jp.miratia.kinarinoapp

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AdjustInitializer
import app.prefs2.SharedPreferencesProvider
import catalyst.CatalystHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import environment.AppEnvironment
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
     * True between the process's first activity start and its last stop.
     */
    @Volatile
    var isInForeground: Boolean = false
        private set

    override fun onCreate() {
        super.onCreate()
        AppEnvironment.init(this)
        CipherHolder.cipher = RsaCipher()
        SecurePreferences.init(this)
        SharedPreferencesProvider.init(this)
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

        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    isInForeground = true
                }

                override fun onStop(owner: LifecycleOwner) {
                    isInForeground = false
                }
            },
        )
    }
}
