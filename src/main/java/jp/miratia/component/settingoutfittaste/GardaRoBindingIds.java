/*
 * Integer ids under which the list item model sets its binding variables.
 */
package jp.miratia.component.settingoutfittaste;

public abstract class GardaRoBindingIds {
  public static final int all = 0;

  public static final int gardaRo = 125;

  public static final int gardaRoSettingActionCreator = 126;

  public static final int gardaRoSettingStore = 127;
}
