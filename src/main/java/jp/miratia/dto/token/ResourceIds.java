/*
 * Declares a final class with no members and a private constructor.
 */
package jp.miratia.dto.token;

public final class ResourceIds {
  private ResourceIds() {}
}
