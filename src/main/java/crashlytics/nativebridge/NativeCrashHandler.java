/*
 * Forwards native crash calls to a NativeComponent that becomes available later through a
 * Deferred. The constructor registers a callback that stores the component in an atomic reference.
 * Until that happens, the query methods answer with a shared no-op file set or false. openSession
 * does not read the reference: it queues its own whenAvailable callback, which calls the
 * provider's component directly.
 */
package crashlytics.nativebridge;

import model.SessionReports;
import model.SessionInfo;
import inject.Deferred;
import inject.Provider;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashHandler implements NativeComponent {

  /**
   * Stays null until the availability callback runs. Each method reads it once into a local, so a
   * single call sees one value.
   */
  private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);
  private final Deferred<NativeComponent> deferredProvider;
  private static final SessionFiles NO_OP_FILES = new NoOpSessionFiles();

  public NativeCrashHandler(Deferred<NativeComponent> deferredProvider) {
    this.deferredProvider = deferredProvider;

    deferredProvider.whenAvailable(p -> onNativeComponentAvailable(p));
  }

  private void onNativeComponentAvailable(Provider<NativeComponent> provider) {
    Logger.getInstance().debug("Crashlytics native component now available.");
    nativeComponent.set(provider.get());
  }

  @Override
  public SessionFiles getFilesForSession(String sessionId) {
    NativeComponent component = nativeComponent.get();
    // Callers get a non-null SessionFiles even before the component exists, but each of its
    // getters returns null.
    return component == null ? NO_OP_FILES : component.getFilesForSession(sessionId);
  }

  @Override
  public boolean isNativeCrashDataAvailable() {
    NativeComponent component = nativeComponent.get();
    // Returns false both when the component is missing and when it reports no data, so callers
    // cannot tell the two cases apart.
    return component != null && component.isNativeCrashDataAvailable();
  }

  @Override
  public boolean hasCrashDataForSession(String sessionId) {
    NativeComponent component = nativeComponent.get();
    return component != null && component.hasCrashDataForSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId, String sessionSource, long startedAt, SessionInfo info) {
    Logger.getInstance().info("Deferring native open session: " + sessionId);
    deferredProvider.whenAvailable(
        p -> openSessionNow(sessionId, sessionSource, startedAt, info, p));
  }

  private static void openSessionNow(
      String sessionId,
      String sessionSource,
      long startedAt,
      SessionInfo info,
      Provider<NativeComponent> provider) {
    provider.get().openSession(sessionId, sessionSource, startedAt, info);
  }

  /**
   * All seven getters return null, the reports status included.
   */
  private static final class NoOpSessionFiles implements SessionFiles {

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public SessionReports.ReportsStatus getReportsStatus() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }
  }
}
