package jp.miratia.component.settingnotification.store.behavior

import app.binding.visibility.setValueIfChanged
import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import jp.miratia.dto.notification.PushNotificationKey
import app.notification.parameter.SwitchSettingReducer

/**
 * ON,OFFの2値を持つスイッチの状態を表す
 **/
interface BooleanSettable {
    /**
     * Reduces from the UI value and the API value together, so both stay in step.
     */
    fun applyEnabledAction(action: Action) {
        val reducedState =
            SwitchSettingReducer(key).reduce(
                action,
                SwitchSettingReducer.Parameter(
                    isEnabled.value,
                    isEnabledInServer,
                ),
            )
        // A null result leaves both values untouched; otherwise isEnabled updates the UI and
        // isEnabledInServer keeps the API value.
        reducedState?.let {
            isEnabled.setValueIfChanged(it.isEnabled)
            isEnabledInServer = it.isEnabledInServer
        }
    }

    /**
     * 設定対象の PushNotificationKey 番号
     **/
    val key: PushNotificationKey

    /**
     * UI表示有無用の値
     * Observerパターンでの購読用
     **/
    val isEnabled: MutableLiveData<Boolean?>

    /**
     * APIでの状態値
     **/
    var isEnabledInServer: Boolean?
}
