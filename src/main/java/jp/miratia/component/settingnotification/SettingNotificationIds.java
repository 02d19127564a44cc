package jp.miratia.component.settingnotification;

import jp.miratia.kinarinoapp.R;

/**
 * View ids of the notification setting screen, as SettingNotificationBinding looks them up.
 */
public abstract class SettingNotificationIds {
  public static final int loadingView = R.id.loadingView;

  public static final int recyclerView = R.id.recyclerView;

  public static final int actionButton = R.id.action_button;

  public static final int container = R.id.container;

  public static final int toolbar = R.id.toolbar;
}
