/*
 * Supplies the executor ComponentSource from a PerfDependencies. get delegates to the static
 * provideExecutor, which reads getExecutor and passes the value through Checks.checkNotNull before
 * returning it. Nothing is cached, so each get reads the dependency again.
 */
package app.perf.di;

import checks.Checks;
import component.ComponentSource;
import provision.ValueProvider;

/**
 * エグゼキューターを提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class ExecutorProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public ExecutorProvider(PerfDependencies dependencies) {
        // The dependencies object is kept and queried on every get call.
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static ExecutorProvider create(
            PerfDependencies dependencies) {
        return new ExecutorProvider(dependencies);
    }

    /**
     * 依存関係からエグゼキューターを取り出して返します。
     *
     * @param dependencies 依存関係
     * @return エグゼキューターです。
     */
    public static ComponentSource provideExecutor(PerfDependencies dependencies) {
        // The value is whatever was given to the PerfDependencies constructor, so a null there is
        // only checked here, at get time, not when the dependencies were built.
        return Checks.checkNotNull(dependencies.getExecutor());
    }

    /**
     * @return {@link #provideExecutor(PerfDependencies)} の結果です。
     */
    @Override
    public ComponentSource get() {
        // The instance method and the static method share one code path, so callers with or
        // without a provider instance get the same value.
        return provideExecutor(dependencies);
    }
}
