package app.navigation6

import app.rx.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jp.miratia.component.core.Store

internal interface StoreProvider {
    val store: Store

    /**
     * The provided [Store], bound to every [Action] from [dispatcher] until [disposable] ends.
     */
    fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): Store =
        StoreBinder.bindStore(this, dispatcher, disposable)

    abstract class StoreBinder {
        companion object {
            /**
             * Forwards every [Action] from [dispatcher] to the provided [Store].
             */
            fun bindStore(
                storeProvider: StoreProvider,
                dispatcher: ActionDispatcher,
                disposable: CompositeDisposable
            ): Store {
                val store = storeProvider.store
                // Observing the Action base class forwards every action type, and the subscription
                // lasts until the disposable is cleared or disposed.
                dispatcher.observe(Action::class.java)
                    .subscribe { store.dispatch(it) }
                    .addTo(disposable)
                return store
            }
        }
    }
}
