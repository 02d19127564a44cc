package jp.miratia.component.developertool;

/**
 * Abstract holder of int string id constants; it is never instantiated.
 */
public abstract class DeveloperToolStrings {
  public static final int developerToolTitle = 2131951742;

  public static final int developerToolLabel = 2131951743;
}
