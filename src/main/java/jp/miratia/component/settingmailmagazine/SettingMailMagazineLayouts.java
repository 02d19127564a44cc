package jp.miratia.component.settingmailmagazine;

/**
 * Abstract holder of an int id constant; it is never instantiated.
 */
public abstract class SettingMailMagazineLayouts {
  public static final int mailMagazineLayout = 2131558471;
}
