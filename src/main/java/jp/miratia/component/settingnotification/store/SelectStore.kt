/*
 * Holds the state of one select-type notification setting, identified by key, as LiveData for the
 * UI plus two plain fields. Each dispatched action first goes through applyAction, then to a fresh
 * ContentSelector built for this key. The selector receives the current title, selected content,
 * server-side selection and contents, and may return replacements. Instances come from Factory,
 * which SettingStoreBuilder calls for select settings.
 */
package jp.miratia.component.settingnotification.store

import androidx.lifecycle.MutableLiveData
import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import app.binding.visibility.setValueIfChanged
import app.notification.parameter.ContentSelector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store
import jp.miratia.component.settingnotification.store.behavior.Settable
import jp.miratia.dto.notification.PushNotificationContent
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class SelectStore internal constructor(
    override val key: PushNotificationKey,
    private val dto: MutableLiveData<PushNotificationSettingDTO?> = MutableLiveData(),
    val title: MutableLiveData<String?> = MutableLiveData(),
    val selectedContent: MutableLiveData<PushNotificationContent?> = MutableLiveData()
) : Store, Settable {

    /**
     * Stays null until the selector first returns a result; only dispatch assigns it.
     */
    var contents: List<PushNotificationContent>? = null
        private set

    /**
     * Kept apart from selectedContent so the selector gets both values on every action.
     */
    private var selectedContentInServer: PushNotificationContent? = null

    override val settingState: MutableLiveData<PushNotificationSettingDTO?> get() = dto

    override fun dispatch(action: Action) {
        applyAction(action)
        // A new selector is built per action; a null result leaves every field unchanged.
        ContentSelector(key).select(
            action,
            ContentSelector.Parameter(
                title.getValue(),
                selectedContent.getValue(),
                selectedContentInServer,
                contents
            )
        )?.let { ret ->
            title.setValueIfChanged(ret.title)
            selectedContent.setValueIfChanged(ret.selectedContent)
            selectedContentInServer = ret.selectedContentInServer
            contents = ret.contents
        }
    }

    class Factory(private val key: PushNotificationKey) : StoreProvider {
        override val store: SelectStore get() = SelectStore(key)

        override fun create(
            dispatcher: ActionDispatcher,
            disposable: CompositeDisposable
        ): SelectStore {
            return super.create(dispatcher, disposable) as SelectStore
        }
    }
}
