/*
 * Has no members; its private constructor prevents outside instantiation.
 */
package jp.miratia.dto.contents;

public final class ContentsResourceIds {
  private ContentsResourceIds() {
  }
}
