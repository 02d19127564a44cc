/*
 * Holds the state of one on/off notification setting shown with an image, identified by key. Each
 * action passes through applyAction, then the shared switch handling, then a new
 * ImageSettingReducer for this key. The reducer gets the current imageUrl and may return a new
 * one; a null result leaves it unchanged.
 */
package jp.miratia.component.settingnotification.store

import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import app.binding.visibility.setValueIfChanged
import app.notification.parameter.ImageSettingReducer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store
import jp.miratia.component.settingnotification.store.behavior.BooleanSettable
import jp.miratia.component.settingnotification.store.behavior.Settable
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

/**
 * isEnabled is set to false when the store is built, and LiveData.setValue only runs on the main
 * thread, so construction has to happen there; imageUrl starts null.
 */
class SwitchImageStore internal constructor(
    override val key: PushNotificationKey,
    private val dto: MutableLiveData<PushNotificationSettingDTO?> = MutableLiveData(),
    override val isEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply { setValue(false) },
    val imageUrl: MutableLiveData<String?> = MutableLiveData()
) : Store, Settable, BooleanSettable {

    // Starts null, unlike isEnabled, which starts false.
    override var isEnabledInServer: Boolean? = null

    override val settingState: MutableLiveData<PushNotificationSettingDTO?> get() = dto

    override fun dispatch(action: Action) {
        applyAction(action)
        // Switch state handling shared by the on/off settings
        applyEnabledAction(action)
        ImageSettingReducer(key).reduce(action, ImageSettingReducer.Parameter(imageUrl.getValue()))
            ?.let { ret ->
                imageUrl.setValueIfChanged(ret.imageUrl)
            }
    }

    class Factory(private val key: PushNotificationKey) : StoreProvider {
        override val store: SwitchImageStore
            get() = SwitchImageStore(key)

        override fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): SwitchImageStore {
            return super.create(dispatcher, disposable) as SwitchImageStore
        }
    }
}
