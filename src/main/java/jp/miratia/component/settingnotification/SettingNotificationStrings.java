package jp.miratia.component.settingnotification;

/**
 * Abstract holder of int string id constants; it is never instantiated.
 */
public abstract class SettingNotificationStrings {
  public static final int notificationMaskTitle = 2131951680;

  public static final int notificationContentsTitle = 2131952120;

  public static final int notificationSwitchTitle = 2131952165;
}
