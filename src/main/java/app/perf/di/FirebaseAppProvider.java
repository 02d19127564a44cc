package app.perf.di;

import checks.Checks;
import provision.ValueProvider;

/**
 * Firebase アプリを提供します。
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class FirebaseAppProvider implements ValueProvider {
    /**
     * 依存関係です。
     */
    private final PerfDependencies dependencies;

    /**
     * @param dependencies 依存関係
     */
    public FirebaseAppProvider(PerfDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * プロバイダーを生成します。
     *
     * @param dependencies 依存関係
     * @return 生成したプロバイダーです。
     */
    public static FirebaseAppProvider create(
            PerfDependencies dependencies) {
        // Each call builds a new provider around the given dependencies object.
        return new FirebaseAppProvider(dependencies);
    }

    /**
     * 依存関係から Firebase アプリを取り出して返します。
     *
     * @param dependencies 依存関係
     * @return Firebase アプリです。
     */
    public static com.google.firebase.FirebaseApp provideFirebaseApp(
            PerfDependencies dependencies) {
        // Returns the instance given to the PerfDependencies constructor. That constructor stores
        // it unexamined, so this check is the first place the value is tested.
        return Checks.checkNotNull(dependencies.getFirebaseApp());
    }

    /**
     * @return {@link #provideFirebaseApp(PerfDependencies)} の結果です。
     */
    @Override
    public com.google.firebase.FirebaseApp get() {
        return provideFirebaseApp(dependencies);
    }
}
