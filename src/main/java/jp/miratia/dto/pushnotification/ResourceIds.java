/*
 * Holds no members; its private constructor stops anyone creating instances.
 */
package jp.miratia.dto.pushnotification;

public final class ResourceIds {
  private ResourceIds() {
  }
}
