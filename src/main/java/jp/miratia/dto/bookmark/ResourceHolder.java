/*
 * Holds nothing; the private constructor blocks instances and final blocks subclasses.
 */
package jp.miratia.dto.bookmark;

public final class ResourceHolder {
  private ResourceHolder() {
  }
}
