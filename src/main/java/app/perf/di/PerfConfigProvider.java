/*
 * Supplies the performance ConfigResolver from a PerfDependencies. get delegates to the static
 * provideConfig, which calls getPerfConfig and passes the result through Checks.checkNotNull.
 * Nothing is cached, so the value is fetched again on each call.
 */
package app.perf.di;

import checks.Checks;
import provision.ValueProvider;

/**
 * パフォーマンス設定を提供します。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PerfConfigProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public PerfConfigProvider(PerfDependencies dependencies) {
        // The dependencies object is kept so each get can ask it again.
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダー
     */
    public static PerfConfigProvider create(PerfDependencies dependencies) {
        return new PerfConfigProvider(dependencies);
    }

    /**
     * 依存関係から設定を取り出して返します。
     *
     * @param dependencies 依存関係
     * @return 設定
     */
    public static com.google.firebase.perf.config.ConfigResolver provideConfig(PerfDependencies dependencies) {
        // getPerfConfig ignores the values passed to the PerfDependencies constructor and returns
        // ConfigResolver.getInstance(), so every provider of this kind yields the same singleton.
        return Checks.checkNotNull(dependencies.getPerfConfig());
    }

    /**
     * @return {@link #provideConfig(PerfDependencies)} の結果
     */
    @Override
    public com.google.firebase.perf.config.ConfigResolver get() {
        // This is the same code path as the static provideConfig, applied to the stored
        // dependencies.
        return provideConfig(dependencies);
    }
}
