package jp.miratia.dto.writer;

/** Application resources. */
public final class AppResources {

  // Suppresses default constructor, ensuring non-instantiability.
  private AppResources() {
  }
}
