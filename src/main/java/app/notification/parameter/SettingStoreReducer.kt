/*
 * Tracks screen-level state for the notification settings list: the built stores, the hardware
 * notification flag and whether the screen has been shown. Each of three actions updates one field
 * and copies the other two from the previous Parameter. Any other action yields null.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.component.settingnotification.store.SettingStoreBuilder
import jp.miratia.component.core.Store

class SettingStoreReducer(
    private val settingStoreBuilder: SettingStoreBuilder,
) {
    data class Parameter(
        val settings: List<Store>?,
        val isEnabledHardwareNotificationSetting: Boolean?,
        val hasDisplayed: Boolean,
    )

    fun reduce(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        var settings = parameter.settings
        var isEnabledHardwareNotificationSetting = parameter.isEnabledHardwareNotificationSetting
        var hasDisplayed = parameter.hasDisplayed

        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // Every load rebuilds the whole store list from the DTO and replaces the previous
                // list.
                settings = settingStoreBuilder.buildStores(action.dto)
            }
            is SettingNotificationAction.UpdateHardwareNotificationSetting -> {
                // Copies the flag as given; a null starting value stays null until this action
                // arrives.
                isEnabledHardwareNotificationSetting = action.isEnabled
            }
            is SettingNotificationAction.Idle -> {
                // Once Idle sets this, no branch here sets it back to false.
                hasDisplayed = true
            }
            else -> {
                return null
            }
        }

        return Parameter(
            settings = settings,
            isEnabledHardwareNotificationSetting = isEnabledHardwareNotificationSetting,
            hasDisplayed = hasDisplayed,
        )
    }
}
