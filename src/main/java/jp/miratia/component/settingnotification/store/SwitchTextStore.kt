/*
 * Holds the state of one on/off notification setting shown as a title and text, identified by key.
 * Each action passes through applyAction, then the shared switch handling, then a new
 * TextSettingReducer for this key. The reducer receives the current title and text; a non-null
 * result replaces both, and a null result keeps them.
 */
package jp.miratia.component.settingnotification.store

import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import app.binding.visibility.setValueIfChanged
import app.notification.parameter.TextSettingReducer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store
import jp.miratia.component.settingnotification.store.behavior.BooleanSettable
import jp.miratia.component.settingnotification.store.behavior.Settable
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

/**
 * isEnabled starts false through setValue, which LiveData only allows on the main thread, so the
 * constructor must run there; title and text start null.
 */
class SwitchTextStore internal constructor(
    override val key: PushNotificationKey,
    private val dto : MutableLiveData<PushNotificationSettingDTO?> = MutableLiveData(),
    override val isEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply { setValue(false) },
    val title: MutableLiveData<String?> = MutableLiveData(),
    val text: MutableLiveData<String?> = MutableLiveData()
) : Store, Settable, BooleanSettable {

    // Starts null, unlike isEnabled; its setter is public as the BooleanSettable override.
    override var isEnabledInServer: Boolean? = null

    override val settingState: MutableLiveData<PushNotificationSettingDTO?> get() = dto

    override fun dispatch(action: Action) {
        applyAction(action)
        // Switch state handling shared by the on/off settings
        applyEnabledAction(action)
        TextSettingReducer(key).reduce(action, TextSettingReducer.Parameter(title.getValue(), text.getValue()))
            ?.let { ret ->
                title.setValueIfChanged(ret.title)
                text.setValueIfChanged(ret.text)
            }
    }

    class Factory(private val key: PushNotificationKey) : StoreProvider {
        override val store: SwitchTextStore
            get() = SwitchTextStore(key)

        override fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): SwitchTextStore {
            return super.create(dispatcher, disposable) as SwitchTextStore
        }
    }
}
