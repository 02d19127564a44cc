/*
 * Declares a final class with no members, which its private constructor keeps from being
 * instantiated outside.
 */
package jp.miratia.dto.moviecontent;

public final class ResourceIds {
  private ResourceIds() {}
}
