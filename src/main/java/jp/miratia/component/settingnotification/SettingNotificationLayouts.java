/*
 * Each field copies a layout id from R.layout, so a renamed layout file must be renamed here too.
 */
package jp.miratia.component.settingnotification;

import jp.miratia.kinarinoapp.R;

/**
 * Layouts of the notification setting screen, as DataBinderMapperImpl and the bindings read them.
 */
public abstract class SettingNotificationLayouts {
  public static final int settingMaskView = R.layout.setting_mask_view;

  public static final int settingNotificationContents = R.layout.setting_notification_contents;

  public static final int settingNotificationSwitchImage = R.layout.setting_notification_switch_image;

  public static final int settingNotificationSwitchText = R.layout.setting_notification_switch_text;

  public static final int settingNotificationTitle = R.layout.setting_notification_title;

  /**
   * The field name differs from the layout file, weather_push_setting_radio_group, so look for
   * both when renaming.
   */
  public static final int radioGroupLayout = R.layout.weather_push_setting_radio_group;

  public static final int settingNotification = R.layout.setting_notification;
}
