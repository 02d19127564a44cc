/*
 * One-off navigation and UI effects for the notification settings screen, emitted as
 * NavigationAction values. Most are plain signals, while the data variants carry request and
 * response codes, a toggle state for a toast, or the SelectStore behind the weather push dialog.
 */
package jp.miratia.component.settingnotification

import app.navigation6.NavigationAction
import jp.miratia.component.settingnotification.store.SelectStore

sealed class SettingNotificationEffect : NavigationAction {

    object Back : SettingNotificationEffect()

    object Navigate : SettingNotificationEffect()

    data class ToWeatherForecastDetailActivity(val requestCode: Int, val responseCode: Int) : SettingNotificationEffect()

    data class ShowToastSwitch(val isEnabled: Boolean) : SettingNotificationEffect()

    data class ShowWeatherPushSettingDialog(val store: SelectStore) : SettingNotificationEffect()

    object Finish : SettingNotificationEffect()

    object Close : SettingNotificationEffect()
}
