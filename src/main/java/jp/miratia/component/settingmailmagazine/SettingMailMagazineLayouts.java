/*
 * Re-exports the mail magazine setting screen's layout resource id as a constant.
 */
package jp.miratia.component.settingmailmagazine;

import jp.miratia.kinarinoapp.R;

public abstract class SettingMailMagazineLayouts {
  public static final int mailMagazineLayout = R.layout.activity_setting_mail_magazine;
}
