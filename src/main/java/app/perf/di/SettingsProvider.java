/*
 * Supplies the SettingsSource held by a PerfDependencies. get delegates to the static
 * provideSettings, which reads getSettings and passes the value through Checks.checkNotNull. The
 * value is read again on each call and never cached.
 */
package app.perf.di;

import checks.Checks;
import provision.ValueProvider;
import settings.SettingsSource;

/**
 * 設定を提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class SettingsProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public SettingsProvider(PerfDependencies dependencies) {
        // The dependencies object is kept and queried on every get call.
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static SettingsProvider create(
            PerfDependencies dependencies) {
        return new SettingsProvider(dependencies);
    }

    /**
     * 依存関係から設定を取り出して返します。
     *
     * @param dependencies 依存関係
     * @return 設定です。
     */
    public static SettingsSource provideSettings(PerfDependencies dependencies) {
        // The settings come straight from the PerfDependencies constructor, so a null given there
        // is first checked here, at get time.
        return Checks.checkNotNull(dependencies.getSettings());
    }

    /**
     * @return {@link #provideSettings(PerfDependencies)} の結果です。
     */
    @Override
    public SettingsSource get() {
        // This is the same path as the static method, applied to the stored dependencies.
        return provideSettings(dependencies);
    }
}
