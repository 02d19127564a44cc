/*
 * Holds no members; the private constructor keeps any instance from being made.
 */
package jp.miratia.dto.promotionmodal;

public final class PromotionModalResourceIds {
  private PromotionModalResourceIds() {
  }
}
