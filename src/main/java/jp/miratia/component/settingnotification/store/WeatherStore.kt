package jp.miratia.component.settingnotification.store

import androidx.lifecycle.x_2
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import livedata.ifValueChanged
import app.notification.parameter.WeatherSettingReducer
import S6.a_2
import jp.miratia.component.core.Store

class WeatherStore internal constructor(
    val isEditableTemperature: x_2<Boolean> = x_2(),
    val hasAddress: x_2<Boolean> = x_2()
) : Store {

    override fun dispatch(action: Action) {
        // The reducer takes no key, so its result depends only on the action and the two current
        // values.
        WeatherSettingReducer()
            .reduce(
                action,
                WeatherSettingReducer.WeatherState(
                    isEditableTemperature.f(),
                    hasAddress.f()
                )
            )?.let { ret ->
                isEditableTemperature.ifValueChanged(ret.editableTemperatureValue)
                // A null result skips both updates.
                hasAddress.ifValueChanged(ret.hasAddressValue)
            }
    }

    /**
     * No key, unlike the switch and select factories.
     */
    class Factory : StoreProvider {
        override fun getStore(): WeatherStore = WeatherStore()

        override fun create(dispatcher: ActionDispatcher, disposable: a_2): WeatherStore {
            return super.create(dispatcher, disposable) as WeatherStore
        }
    }
}
