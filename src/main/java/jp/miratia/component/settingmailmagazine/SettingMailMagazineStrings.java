package jp.miratia.component.settingmailmagazine;

/**
 * Abstract holder of an int string id constant; it is never instantiated.
 */
public abstract class SettingMailMagazineStrings {
  public static final int mailMagazineTitle = 2131952166;
}
