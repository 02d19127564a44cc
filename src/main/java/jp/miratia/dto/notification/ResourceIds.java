/*
 * Declares a memberless final class whose private constructor blocks outside instantiation.
 */
package jp.miratia.dto.notification;

public final class ResourceIds {
  private ResourceIds() {}
}
