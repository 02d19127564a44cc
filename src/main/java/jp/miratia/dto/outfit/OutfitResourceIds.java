/*
 * Has no members, and the private constructor blocks creating any instance.
 */
package jp.miratia.dto.outfit;

public final class OutfitResourceIds {
  // Prevent instantiation
  private OutfitResourceIds() {}
}
