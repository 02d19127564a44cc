/*
 * Has no members; its private constructor prevents outside instantiation.
 */
package jp.miratia.dto.city;

public final class CityResourceIds {
  private CityResourceIds() {
  }
}
