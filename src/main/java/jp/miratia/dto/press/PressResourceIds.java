/*
 * Declares an empty holder whose private constructor blocks instantiation from outside the class.
 */
package jp.miratia.dto.press;

public final class PressResourceIds {

  private PressResourceIds() {
  }
}
