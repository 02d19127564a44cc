/*
 * Builds the host-name screen's objects once per view model: a BehaviorDispatcher, a repository
 * over the given preferences accessor, a HostNameController, and a DeveloperToolStore fed by that
 * same dispatcher. refresh runs at the end of init, so the saved host name is dispatched before
 * any view observes the store. The navigation bus is shared: the controller posts to it and the
 * activity observes it.
 */
package jp.miratia.component.developertool

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.navigation6.BehaviorDispatcher
import app.navigation6.NavigationBus
import devtool.prefs.DelegatingDeveloperPreferences
import devtool.prefs.SharedPreferencesAccessor

class DeveloperToolViewModel(preferencesAccessor: SharedPreferencesAccessor) : ViewModel() {
    val navigation = NavigationBus()
    val controller: HostNameController
    val store: DeveloperToolStore
    private val disposables = CompositeDisposable()
    /**
     * Ignores modelClass and always builds a DeveloperToolViewModel, so it must only be requested
     * for that class.
     */
    class Factory(private val preferencesAccessor: SharedPreferencesAccessor) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DeveloperToolViewModel(preferencesAccessor) as T
    }

    init {
        // ViewModelの生成時に行う初期もしくはLifecycleメソッドと関係ない処理は、
        // ここで行う。
        // ViewとのバインドはViewから行う。
        val dispatcher = BehaviorDispatcher()
        // 設定へのアクセスはRepositoryに詰める。
        val repository = DelegatingDeveloperPreferences(preferencesAccessor)
        // Controllerの生成
        // このController層が業務ロジックのエントリポイント
        val controller = HostNameController(dispatcher, navigation, repository)
        this.controller = controller
        // Storeの生成
        this.store = DeveloperToolStore.Factory().create(dispatcher, disposables)
        // 現在のホスト名をStoreに反映する
        controller.refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes whatever the store registered in this container when the view model is
        // destroyed.
        disposables.clear()
    }
}
