/*
 * Declares an empty final class that cannot be instantiated outside itself.
 */
package jp.miratia.dto.magazine;

public final class MagazineResourceIds {
  private MagazineResourceIds() {
  }
}
