/*
 * Declares no members, and its private constructor keeps it from ever being instantiated.
 */
package jp.miratia.dto.settings;

public final class AppResources {
  private AppResources() {
  }
}
