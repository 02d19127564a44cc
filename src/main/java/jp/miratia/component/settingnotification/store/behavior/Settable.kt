/*
 * Lets a setting object hand an action to a SettingDispatcher built for its key. The dispatcher
 * works on the current DTO held in settingState and passes back the applied DTO, which is stored
 * again.
 */
package jp.miratia.component.settingnotification.store.behavior

import app.binding.visibility.setValueIfChanged
import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO
import app.notification.parameter.SettingDispatcher

/**
 * APIにパラメータのpushNotificationSettingList.keyを設定する必要があるもの
 * 自身のstateを操作してUIに内容を反映させる
 **/
interface Settable {
    fun applyAction(action: Action) {
        // A new dispatcher is built for the key on every call. The applied DTO, possibly null, is
        // written back through setValueIfChanged.
        SettingDispatcher(key)
            .dispatch(action, settingState.value as PushNotificationSettingDTO?) { applied: PushNotificationSettingDTO? ->
                settingState.setValueIfChanged(applied)
            }
    }

    /**
     * 設定対象の PushNotificationKey 番号
     **/
    val key: PushNotificationKey

    val settingState: MutableLiveData<PushNotificationSettingDTO?>
}
