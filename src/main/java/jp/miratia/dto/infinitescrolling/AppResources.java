/*
 * Holds no members besides a private constructor, so no code outside the class can create an
 * instance.
 */
package jp.miratia.dto.infinitescrolling;

public final class AppResources {
  private AppResources() {
  }

}
