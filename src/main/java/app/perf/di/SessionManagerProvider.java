/*
 * Supplies the SessionManager from a PerfDependencies. get delegates to the static
 * provideSessionManager, which calls getSessionManager and passes the result through
 * Checks.checkNotNull. Nothing is cached, so the value is fetched again on each get.
 */
package app.perf.di;

import com.google.firebase.perf.session.SessionManager;

import checks.Checks;
import provision.ValueProvider;

/**
 * セッションマネージャーを提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class SessionManagerProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public SessionManagerProvider(PerfDependencies dependencies) {
        // The dependencies object is kept and queried on each get call.
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static SessionManagerProvider create(
            PerfDependencies dependencies) {
        return new SessionManagerProvider(dependencies);
    }

    /**
     * 依存関係からセッションマネージャーを取り出して返します。
     *
     * @param dependencies 依存関係
     * @return セッションマネージャーです。
     */
    public static SessionManager provideSessionManager(
            PerfDependencies dependencies) {
        // getSessionManager returns SessionManager.getInstance(), not a value passed to the
        // PerfDependencies constructor, so every provider of this kind returns that one shared
        // instance.
        return Checks.checkNotNull(dependencies.getSessionManager());
    }

    /**
     * @return {@link #provideSessionManager(PerfDependencies)} の結果です。
     */
    @Override
    public SessionManager get() {
        // This is the same path as the static method, applied to the stored dependencies.
        return provideSessionManager(dependencies);
    }
}
