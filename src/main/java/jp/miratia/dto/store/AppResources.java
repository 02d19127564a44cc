/*
 * Holds no ids; the private constructor only stops instances from being made.
 */
package jp.miratia.dto.store;

public final class AppResources {
  private AppResources() {
  }
}
