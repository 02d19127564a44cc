/*
 * Holds no members; its private constructor stops the final class from being created.
 */
package jp.miratia.dto.coupon;

public final class AppResources {
  private AppResources() {}
}
