package jp.miratia.component.settingnotification.store

import androidx.lifecycle.x_2
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import livedata.ifValueChanged
import app.notification.parameter.SettingStoreReducer
import S6.a_2
import jp.miratia.component.core.Store

/**
 * Child stores come from settingStoreBuilder; hasDisplayed seeds the local flag.
 */
class SettingNotificationStore internal constructor(
    private val settingStoreBuilder: SettingStoreBuilder,
    val settings: x_2<List<Store>> = x_2(),
    val isEnabledHardwareNotificationSetting: x_2<Boolean> = x_2(),
    hasDisplayed: Boolean = false
) : Store {

    /**
     * Only dispatch changes it after construction.
     */
    var hasDisplayed: Boolean = hasDisplayed
        private set

    override fun dispatch(action: Action) {
        // A new reducer is built on every dispatch with the same builder; a null result leaves all
        // three values unchanged.
        SettingStoreReducer(settingStoreBuilder)
            .reduce(
                action,
                SettingStoreReducer.StoreState(
                    settings.f(),
                    isEnabledHardwareNotificationSetting.f(),
                    hasDisplayed
                )
            )?.let { value ->
                settings.ifValueChanged(value.settingList)
                isEnabledHardwareNotificationSetting.ifValueChanged(value.hardwareNotificationSetting)
                // Replaced unconditionally, unlike the two observable values above.
                hasDisplayed = value.isDisplayed
            }
    }

    class Factory(private val epoxyStoresBuilder: SettingStoreBuilder) : StoreProvider {
        override fun getStore(): SettingNotificationStore =
            SettingNotificationStore(epoxyStoresBuilder)

        override fun create(
            dispatcher: ActionDispatcher,
            disposable: a_2
        ): SettingNotificationStore {
            // The as cast throws ClassCastException if super.create returns another type.
            return super.create(dispatcher, disposable) as SettingNotificationStore
        }
    }
}
