/*
 * Final class with no members; its private constructor prevents any instance.
 */
package jp.miratia.dto.abtest;

public final class ResourceHolder {
  private ResourceHolder() {
  }
}
