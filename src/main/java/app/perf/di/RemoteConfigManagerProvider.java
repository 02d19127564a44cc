package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import checks.Checks;
import provision.ValueProvider;

/**
 * {@link RemoteConfigManager} を提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class RemoteConfigManagerProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public RemoteConfigManagerProvider(
            PerfDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static RemoteConfigManagerProvider create(
            PerfDependencies dependencies) {
        // Each call builds a new provider around the given dependencies object.
        return new RemoteConfigManagerProvider(dependencies);
    }

    /**
     * 依存関係から {@link RemoteConfigManager} を取り出して返します。
     *
     * @param dependencies 依存関係
     * @return {@link RemoteConfigManager} です。
     */
    public static RemoteConfigManager provideRemoteConfigManager(
            PerfDependencies dependencies) {
        // getRemoteConfigManager calls RemoteConfigManager.getInstance() each time. So every get()
        // goes back to that static accessor rather than holding a reference, and the result passes
        // Checks.checkNotNull.
        return Checks.checkNotNull(dependencies.getRemoteConfigManager());
    }

    /**
     * @return {@link #provideRemoteConfigManager(PerfDependencies)} の結果です。
     */
    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(dependencies);
    }
}
