package jp.miratia.dto.weatherforecast;

/** Application resources. */
public final class AppResources {

  // Suppresses default constructor, ensuring non-instantiability.
  private AppResources() {
  }
}
