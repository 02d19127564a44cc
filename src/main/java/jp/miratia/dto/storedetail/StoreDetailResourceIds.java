/*
 * A holder with no members; its private constructor blocks instances.
 */
package jp.miratia.dto.storedetail;

public final class StoreDetailResourceIds {

  private StoreDetailResourceIds() {
  }
}
