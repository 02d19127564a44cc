package crashlytics.nativebridge;

import metadata.UserMetadata;
import inject.Deferred;
import inject.Provider;
import analytics.AnalyticsConnector;

/** Registers a RolloutsState with AnalyticsConnector once it is available. */
public class RolloutsStateSubscriber {

  private final Deferred<AnalyticsConnector> analyticsProvider;

  public RolloutsStateSubscriber(Deferred<AnalyticsConnector> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /** 
   * Wraps the given UserMetadata in a RolloutsState and registers it with AnalyticsConnector
   * as soon as the connector is available.
   */
  public void subscribeToRollouts(UserMetadata userMetadata) {
    // A null UserMetadata only logs a warning; nothing is registered.
    if (userMetadata == null) {
        Logger.getInstance()
            .warning("Didn't successfully register with UserMetadata for rollouts listener");
        return;
    }

    RolloutsState rolloutsState = new RolloutsState(userMetadata);
    // Registration runs once the connector becomes available, which may be after this method
    // returns.
    analyticsProvider.whenAvailable(p -> registerRolloutsSubscriber(rolloutsState, p));
  }

  private static void registerRolloutsSubscriber(
       RolloutsState rolloutsState, Provider<AnalyticsConnector> provider) {
    provider.get()
        .registerRolloutsListener("firebase", rolloutsState);
    Logger.getInstance().debug("Registering RemoteConfig Rollouts subscriber");
  }
}
