/*
 * Holds the on/off state of one switch setting as two values: the shown value and the value last
 * confirmed by the server. A load or a successful switch sets both to the same value. A failed
 * switch resets the shown value to the server value and leaves the server value as it is. Actions
 * for other keys, and all other action kinds, return null.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class SwitchSettingReducer(
    private val key: PushNotificationKey,
) {
    data class Parameter(
        val isEnabled: Boolean?,
        val isEnabledInServer: Boolean?,
    )

    fun reduce(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        val isEnabled = parameter.isEnabled
        var isEnabledInServer = parameter.isEnabledInServer
        /**
         * Each branch that reaches the return assigns this exactly once, which Kotlin requires for
         * a val.
         */
        val enabled: Boolean?
        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // The cast gives null when this key's setting is not a Switch, and then the load
                // is ignored.
                val switch = action.dto.getSettingOf(key) as? PushNotificationSettingDTO.Switch
                    ?: return null
                enabled = switch.value
                isEnabledInServer = switch.value
            }
            is SettingNotificationAction.SwitchSuccess -> {
                // A switch result for a different key must not touch this setting's state.
                if (action.key != key) {
                    return null
                }
                enabled = action.isEnabled
                isEnabledInServer = action.isEnabled
            }
            is SettingNotificationAction.SwitchError -> {
                // Example: shown true and server false, then a SwitchError for this key, gives
                // shown false and server false.
                if (action.key != key) {
                    return null
                }
                // Fall back to the value last confirmed by the server
                enabled = parameter.isEnabledInServer
            }
            else -> {
                return null
            }
        }
        return Parameter(
            isEnabled = enabled,
            isEnabledInServer = isEnabledInServer,
        )
    }
}
