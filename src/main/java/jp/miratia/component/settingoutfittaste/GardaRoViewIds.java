package jp.miratia.component.settingoutfittaste;

/**
 * Values must stay equal to the resource ids the app was built with; a mismatch makes view lookups
 * miss.
 */
public abstract class GardaRoViewIds {
  public static final int firstViewId = 2131362423;

  public static final int secondViewId = 2131362700;

  public static final int thirdViewId = 2131362954;
}
