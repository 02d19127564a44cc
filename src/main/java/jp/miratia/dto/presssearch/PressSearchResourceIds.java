/*
 * Holds no members; the private constructor stops any instance from being created.
 */
package jp.miratia.dto.presssearch;

public final class PressSearchResourceIds {
  private PressSearchResourceIds() {
  }
}
