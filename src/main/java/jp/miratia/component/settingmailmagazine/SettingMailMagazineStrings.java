/*
 * Re-exports the mail magazine setting title string resource id as a constant.
 */
package jp.miratia.component.settingmailmagazine;

import jp.miratia.kinarinoapp.R;

public abstract class SettingMailMagazineStrings {
  public static final int mailMagazineTitle = R.string.setting_mail_magazine_title;
}
