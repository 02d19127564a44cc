/*
 * Holds the on-screen host name as LiveData and updates it from dispatched actions through
 * HostNameReducer. Each dispatch copies the current value into a DeveloperToolParameter. Only a
 * non-null reducer result is written back.
 */
package jp.miratia.component.developertool

import androidx.lifecycle.MutableLiveData
import app.binding.visibility.setValueIfChanged
import jp.miratia.component.core.Store
import app.navigation6.Action
import app.navigation6.StoreProvider
import app.navigation6.ActionDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class DeveloperToolStore(
    val hostName: MutableLiveData<String> = MutableLiveData()
) : Store {
    class Factory : StoreProvider {
        /**
         * Each read builds a new, empty store. create relies on the StoreProvider default and
         * casts its result back.
         */
        override val store: DeveloperToolStore get() = DeveloperToolStore()

        override fun create(dispatcher: ActionDispatcher, disposable: CompositeDisposable): DeveloperToolStore =
            super.create(dispatcher, disposable) as DeveloperToolStore
    }

    override fun dispatch(action: Action) {
        // フィールドからInput Parameterを生成
        val parameters = DeveloperToolParameter(
                hostName.value
        )
        // Reducerにディスパッチ
        val state = HostNameReducer.reduce(action, parameters)
        // フィールドに反映
        state?.also {
            // A null host name is written as an empty string.
            hostName.setValueIfChanged(it.hostName.orEmpty())
        }
    }
}
