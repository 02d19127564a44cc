/*
 * Static section header for one notification in the settings list. Its title is fixed at
 * construction and dispatch ignores every action, so the store never changes after
 * SettingStoreBuilder creates it.
 */
package jp.miratia.component.settingnotification.store

import app.navigation6.Action
import app.navigation6.ActionDispatcher
import app.navigation6.StoreProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store

class TitleStore internal constructor(
    val title: String
) : Store {

    override fun dispatch(action: Action) {
    }

    class Factory(private val title: String) : StoreProvider {
        override val store: TitleStore get() = TitleStore(title)

        override fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): TitleStore {
            return super.create(dispatcher, disposable) as TitleStore
        }
    }
}
