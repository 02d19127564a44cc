/*
 * An empty holder whose private constructor stops it from being instantiated.
 */
package jp.miratia.dto.storeletter;

public final class StoreLetterResourceIds {

  private StoreLetterResourceIds() {
  }
}
