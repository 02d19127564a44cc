/*
 * Closed set of actions dispatched for the notification settings screen. The three loading actions
 * also implement the shared loading-common interfaces LoadingStateListener, LoadingEventListener
 * and LoadingPayload. The other actions report, per PushNotificationKey, whether a toggle switch
 * or a content selection succeeded or failed, or a change in the system notification setting or in
 * address availability.
 */
package jp.miratia.component.settingnotification

import app.navigation6.Action
import jp.miratia.component.core.loadingcommon.LoadingEventListener
import jp.miratia.component.core.loadingcommon.LoadingPayload
import jp.miratia.component.core.loadingcommon.LoadingStateListener
import jp.miratia.dto.notification.PushNotificationContentKey
import jp.miratia.dto.notification.PushNotificationDTO
import jp.miratia.dto.notification.PushNotificationKey

sealed class SettingNotificationAction : Action {

    object Idle : SettingNotificationAction()

    object LoadingStart : SettingNotificationAction(), LoadingStateListener
    data class LoadingSuccess(val dto: PushNotificationDTO) : SettingNotificationAction(), LoadingEventListener
    /**
     * getPayload returns missingParameter, which is Unit when the caller passes nothing.
     */
    data class LoadingError(val missingParameter: Any = Unit) : SettingNotificationAction(), LoadingPayload {
        override fun getPayload(): Any = missingParameter
    }

    data class SwitchSuccess(val key: PushNotificationKey, val isEnabled: Boolean) : SettingNotificationAction()
    data class SwitchError(val key: PushNotificationKey) : SettingNotificationAction()

    data class SelectSuccess(val key: PushNotificationKey, val selectedKey: PushNotificationContentKey) : SettingNotificationAction()
    data class SelectError(val key: PushNotificationKey) : SettingNotificationAction()

    data class UpdateHardwareNotificationSetting(val isEnabled: Boolean) : SettingNotificationAction()
    data class UpdateHasAddress(val hasAddress: Boolean) : SettingNotificationAction()

}
