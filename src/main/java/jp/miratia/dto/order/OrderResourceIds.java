/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package jp.miratia.dto.order;

public final class OrderResourceIds {
  // Prevent instantiation
  private OrderResourceIds() {}
}
