package jp.miratia.component.developertool;

/**
 * Abstract holder of an int id constant; it is never instantiated.
 */
public abstract class DeveloperToolLayouts {
  public static final int developerToolLayout = 2131558439;
}
