/*
 * Holds no members; being final with a private constructor, it can be neither instantiated nor
 * extended.
 */
package jp.miratia.dto.horoscope;

public final class Resources2 {
  private Resources2() {
  }
}
