/*
 * Re-exports three string resource ids from the app's R class as public int constants for the
 * notification settings screen: the mask, contents and switch titles.
 */
package jp.miratia.component.settingnotification;

import jp.miratia.kinarinoapp.R;

public abstract class SettingNotificationStrings {
  public static final int notificationMaskTitle = R.string.setting_notification_mask_title;

  public static final int notificationContentsTitle = R.string.setting_notification_contents_title;

  public static final int notificationSwitchTitle = R.string.setting_notification_switch_title;
}
