/*
 * Two string resource ids stored as raw integer literals.
 */
package jp.miratia.component.settingoutfittaste;

public abstract class GardaRoStringIds {
  public static final int firstStringId = 2131951689;

  public static final int secondStringId = 2131952122;
}
