/*
 * Holds nothing: a final class whose private constructor prevents any instance.
 */
package jp.miratia.dto.core;

public final class AppResources {
  private AppResources() {}
}
