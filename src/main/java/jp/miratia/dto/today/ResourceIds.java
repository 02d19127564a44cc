/*
 * Declares a final, memberless class whose private constructor blocks instantiation.
 */
package jp.miratia.dto.today;

public final class ResourceIds {
  private ResourceIds() {}
}
