/*
 * One-off screen events; ShowChangeToast carries the title for the change toast.
 */
package jp.miratia.component.settingoutfittaste

import app.navigation6.NavigationAction

sealed class SettingGardaRoEvent: NavigationAction {
    data class ShowChangeToast(val title: String) : SettingGardaRoEvent()
}
