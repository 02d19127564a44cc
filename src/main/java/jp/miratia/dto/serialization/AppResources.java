/*
 * Declares no members, and the private constructor means it is never instantiated.
 */
package jp.miratia.dto.serialization;

public final class AppResources {
  private AppResources() {
  }
}
