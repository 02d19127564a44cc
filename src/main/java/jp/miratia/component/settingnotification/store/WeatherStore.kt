/*
 * Holds two weather-related flags for the settings screen: whether the temperature is editable and
 * whether an address exists, both null until set. Each action goes to a new WeatherSettingReducer,
 * which takes no key, together with the current flags. A non-null result replaces both flags, and
 * null keeps them.
 */
package jp.miratia.component.settingnotification.store

import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import app.binding.visibility.setValueIfChanged
import app.notification.parameter.WeatherSettingReducer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store

class WeatherStore internal constructor(
    val isEditableTemperature: MutableLiveData<Boolean?> = MutableLiveData(),
    val hasAddress: MutableLiveData<Boolean?> = MutableLiveData()
) : Store {

    override fun dispatch(action: Action) {
        WeatherSettingReducer()
            .reduce(
                action,
                WeatherSettingReducer.Parameter(
                    isEditableTemperature.getValue(),
                    hasAddress.getValue()
                )
            )?.let { ret ->
                isEditableTemperature.setValueIfChanged(ret.isEditableTemperature)
                hasAddress.setValueIfChanged(ret.hasAddress)
            }
    }

    /**
     * Takes no arguments, so every store it yields starts with both flags null.
     */
    class Factory : StoreProvider {
        override val store: WeatherStore get() = WeatherStore()

        override fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): WeatherStore {
            return super.create(dispatcher, disposable) as WeatherStore
        }
    }
}
