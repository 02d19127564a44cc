package jp.miratia.dto.readings;

/**
 * Has no members; the private constructor prevents instantiation.
 */
public final class ResourceIds {
  private ResourceIds() {
  }
}
