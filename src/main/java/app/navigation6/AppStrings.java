/*
 * Names the string resource ids that the shared dialogs, toasts and loading view read, so they
 * refer to these constants.
 */
package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Strings of the shared dialogs, toasts and loading view.
 */
public abstract class AppStrings {
  public static final int cancel = R.string.common_cancel;

  public static final int errorMessage = R.string.errorGeneric;

  public static final int loadingTitle = R.string.loading_title;

  public static final int title = R.string.external_link_no_app_title;

  public static final int openBrowser = R.string.external_link_open_browser;

  public static final int notificationOn = R.string.setting_notification_on;

  public static final int notificationOff = R.string.setting_notification_off;

  /**
   * The toast strings reuse the mail magazine setting texts, while notificationOn and
   * notificationOff use the notification setting texts.
   */
  public static final int toastOn = R.string.setting_mail_magazine_on;

  public static final int toastOff = R.string.setting_mail_magazine_off;
}
