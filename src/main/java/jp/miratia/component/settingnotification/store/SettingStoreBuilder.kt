/*
 * Turns a push notification DTO into the flat, ordered list of stores the settings screen shows.
 * Each store is created through its own Factory with the dispatcher and disposable held here.
 */
package jp.miratia.component.settingnotification.store

import app.navigation6.ActionDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store
import jp.miratia.dto.notification.PushNotificationDTO
import jp.miratia.dto.notification.PushNotificationSettingDTO

class SettingStoreBuilder internal constructor(
    private val dispatcher: ActionDispatcher,
    private val disposable: CompositeDisposable
) {

    /**
     * For each notification a TitleStore comes first, followed by one store per setting in DTO
     * order. For example, notifications [A with an image switch and a select, B with null
     * settings] give [Title A, SwitchImage, Select, Title B]. No notifications give an empty list.
     */
    fun buildStores(dto: PushNotificationDTO): List<Store> {
        val stores = mutableListOf<Store>()
        dto.notifications.forEach { notificationDTO ->
            stores.add(
                TitleStore.Factory(notificationDTO.title)
                    .create(dispatcher, disposable)
            )
            // A null settings list adds nothing, so that notification keeps only its title.
            notificationDTO.pushNotificationSettings?.forEach { notificationSettingDTO ->
                when (notificationSettingDTO) {
                    is PushNotificationSettingDTO.Switch.ImageNotificationSettings -> {
                        stores.add(
                            SwitchImageStore.Factory(notificationSettingDTO.key)
                                .create(dispatcher, disposable)
                        )
                    }
                    is PushNotificationSettingDTO.Switch.TextNotificationSettings -> {
                        stores.add(
                            SwitchTextStore.Factory(notificationSettingDTO.key)
                                .create(dispatcher, disposable)
                        )
                    }
                    is PushNotificationSettingDTO.SelectNotificationSettings -> {
                        stores.add(
                            SelectStore.Factory(notificationSettingDTO.key)
                                .create(dispatcher, disposable)
                        )
                    }
                }
            }
        }
        return stores
    }
}
