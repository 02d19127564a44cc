/*
 * Top-level store of the notification settings screen: it holds the list of per-setting stores, a
 * hardware notification flag and whether the screen has been displayed. Each action goes to a new
 * SettingStoreReducer, which is given the SettingStoreBuilder and the three current values. A
 * non-null result replaces them, while null keeps them as they are.
 */
package jp.miratia.component.settingnotification.store

import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import app.binding.visibility.setValueIfChanged
import app.notification.parameter.SettingStoreReducer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store

class SettingNotificationStore internal constructor(
    private val settingStoreBuilder: SettingStoreBuilder,
    val settings: MutableLiveData<List<Store>?> = MutableLiveData(),
    val isEnabledHardwareNotificationSetting: MutableLiveData<Boolean?> = MutableLiveData(),
    hasDisplayed: Boolean = false
) : Store {

    /**
     * Starts from the constructor argument, false by default, and changes only through dispatch.
     */
    var hasDisplayed: Boolean = hasDisplayed
        private set

    override fun dispatch(action: Action) {
        // settings and the flag start null because their LiveData are created without a value.
        SettingStoreReducer(settingStoreBuilder)
            .reduce(
                action,
                SettingStoreReducer.Parameter(
                    settings.getValue(),
                    isEnabledHardwareNotificationSetting.getValue(),
                    hasDisplayed
                )
            )?.let { value ->
                settings.setValueIfChanged(value.settings)
                isEnabledHardwareNotificationSetting.setValueIfChanged(value.isEnabledHardwareNotificationSetting)
                hasDisplayed = value.hasDisplayed
            }
    }

    class Factory(private val epoxyStoresBuilder: SettingStoreBuilder) : StoreProvider {
        override val store: SettingNotificationStore
            get() = SettingNotificationStore(epoxyStoresBuilder)

        override fun create(
            dispatcher: ActionDispatcher,
            disposable: CompositeDisposable
        ): SettingNotificationStore {
            return super.create(dispatcher, disposable) as SettingNotificationStore
        }
    }
}
