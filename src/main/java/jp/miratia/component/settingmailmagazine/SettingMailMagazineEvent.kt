/*
 * Screen-specific navigation event that shows a toast for the new toggle state.
 */
package jp.miratia.component.settingmailmagazine

import app.navigation6.NavigationAction

sealed class SettingMailMagazineEvent : NavigationAction {
    data class ShowToastToggleChange(val isChecked: Boolean) : SettingMailMagazineEvent()
}
