/*
 * Declares a final class with only a private constructor and no members, so it cannot be
 * subclassed or created from outside.
 */
package jp.miratia.dto.firebaseanalytics;

public final class ResourceIds {
  private ResourceIds() {
  }
}
