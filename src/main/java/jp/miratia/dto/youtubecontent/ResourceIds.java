/*
 * Holds no members; its private constructor keeps it from being instantiated.
 */
package jp.miratia.dto.youtubecontent;

public final class ResourceIds {

  private ResourceIds() {
  }

}
