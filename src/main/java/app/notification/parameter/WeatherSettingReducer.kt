/*
 * Keeps the weather notification editing state: whether the temperature part is editable and
 * whether an address is known. A load sets editability from the DTO. A successful switch of the
 * weather notice key copies its new on/off value into editability. An address update sets
 * hasAddress. This reducer takes no key, and every other action returns null.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationKey

class WeatherSettingReducer {
    data class Parameter(
        val isEditableTemperature: Boolean?,
        val hasAddress: Boolean?,
    )

    fun reduce(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        var isEditableTemperature = parameter.isEditableTemperature
        var hasAddress = parameter.hasAddress
        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // Every load overwrites editability with the DTO's value, whatever a prior switch
                // set.
                isEditableTemperature = action.dto.isEditableTemperature()
            }
            is SettingNotificationAction.UpdateHasAddress -> {
                hasAddress = action.hasAddress
            }
            is SettingNotificationAction.SwitchSuccess -> {
                // Only AllowWeatherNotice switches change editability; for example, turning it off
                // makes isEditableTemperature false.
                if (action.key != PushNotificationKey.AllowWeatherNotice) {
                    return null
                }
                isEditableTemperature = action.isEnabled
            }
            else -> {
                return null
            }
        }
        return Parameter(
            isEditableTemperature = isEditableTemperature,
            hasAddress = hasAddress,
        )
    }
}
