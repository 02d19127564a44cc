/*
 * Declares an empty final class whose private constructor blocks any instance.
 */
package jp.miratia.dto.itemsearch;

public final class ItemSearchResourceIds {
  private ItemSearchResourceIds() {
  }
}
