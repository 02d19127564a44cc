/*
 * Holds the FirebaseApp, settings, storage and executor passed to its constructor, and serves them
 * through package-private getters that the providers in this package call. The config resolver,
 * remote config manager and session manager are not stored; their getters return each library
 * class's getInstance() on every call.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import component.ComponentSource;
import settings.SettingsSource;

public class PerfDependencies {
    private final com.google.firebase.FirebaseApp firebaseApp;
    private final SettingsSource settings;
    private final ComponentSource storage;
    private final ComponentSource executor;

    /**
     * No argument is checked here; a null only comes to light when a provider passes it to
     * Checks.checkNotNull.
     */
    public PerfDependencies(
            com.google.firebase.FirebaseApp firebaseApp,
            SettingsSource settings,
            ComponentSource storage,
            ComponentSource executor) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        this.storage = storage;
        this.executor = executor;
    }

    /**
     * Returns the library singleton rather than a constructor value, so it is the same across all
     * PerfDependencies instances.
     */
    com.google.firebase.perf.config.ConfigResolver getPerfConfig() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    SettingsSource getSettings() {
        return settings;
    }

    ComponentSource getStorage() {
        return storage;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    /**
     * Returns the executor given at construction, which ExecutorProvider hands out.
     */
    ComponentSource getExecutor() {
        return executor;
    }
}
