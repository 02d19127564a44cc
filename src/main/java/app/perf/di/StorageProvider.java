/*
 * Supplies the storage ComponentSource held by a PerfDependencies. get delegates to the static
 * provideStorage, which reads getStorage and passes the value through Checks.checkNotNull. Nothing
 * is cached, so each get reads the dependency again.
 */
package app.perf.di;

import checks.Checks;
import component.ComponentSource;
import provision.ValueProvider;

/**
 * ストレージを提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class StorageProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public StorageProvider(PerfDependencies dependencies) {
        // The dependencies object is kept so each get can query it.
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static StorageProvider create(
            PerfDependencies dependencies) {
        return new StorageProvider(dependencies);
    }

    /**
     * 依存関係からストレージを取り出して返します。
     *
     * @param dependencies 依存関係
     * @return ストレージです。
     */
    public static ComponentSource provideStorage(PerfDependencies dependencies) {
        // The storage comes from the PerfDependencies constructor; it has the same ComponentSource
        // type as the executor, so mixing up the two constructor arguments would not be caught by
        // the compiler.
        return Checks.checkNotNull(dependencies.getStorage());
    }

    /**
     * @return {@link #provideStorage(PerfDependencies)} の結果です。
     */
    @Override
    public ComponentSource get() {
        // This is the same path as the static method, applied to the stored dependencies.
        return provideStorage(dependencies);
    }
}
