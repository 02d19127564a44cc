/*
 * ViewModel that assembles the notification settings screen. One BehaviorDispatcher and one
 * CompositeDisposable are handed to the store builder, both stores, the loading store and, for the
 * dispatcher, the action creator. All subscriptions therefore end together in onCleared.
 * Construction starts the first load for query, then reloads the forecast on every
 * weather-forecast update event until the ViewModel is cleared.
 */
package jp.miratia.component.settingnotification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.WeatherAddressStore
import app.navigation6.BehaviorDispatcher
import app.navigation6.NavigationBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.miratia.component.core.loadingcommon.LoadingStore
import jp.miratia.component.settingnotification.store.SettingNotificationStore
import jp.miratia.component.settingnotification.store.SettingStoreBuilder
import jp.miratia.component.settingnotification.store.WeatherStore
import jp.miratia.repository.notification.PushNotificationRepository
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder

class SettingNotificationViewModel(
    actionPage: String,
    query: String
) : ViewModel() {

    private val behaviorDispatcher = BehaviorDispatcher()

    private val repository = PushNotificationRepository()
    private val weatherAddressStore = WeatherAddressStore()
    private val pushSettingAnalytics = PushSettingAnalytics(actionPage)
    private val disposables = CompositeDisposable()
    /**
     * The builder shares the same dispatcher and disposables that the stores below receive.
     */
    private val builder = SettingStoreBuilder(behaviorDispatcher, disposables)

    val settingNotificationStore: SettingNotificationStore =
        SettingNotificationStore.Factory(builder).create(behaviorDispatcher, disposables)

    val weatherStore: WeatherStore =
        WeatherStore.Factory().create(behaviorDispatcher, disposables)

    val eventSource = NavigationBus()

    val actionCreator =
        SettingNotificationActionCreator(behaviorDispatcher, viewModelScope, repository, weatherAddressStore, pushSettingAnalytics, eventSource)

    val loadingStore = LoadingStore().observeEvents(behaviorDispatcher, disposables)

    /**
     * Property initializers run before init, so every store and the action creator already exist
     * when load is called.
     */
    init {
        actionCreator.load(query)
        // Reload the forecast whenever a weather forecast update is published
        WeatherForecastUpdateEventBusHolder.bus.stream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                actionCreator.refreshForecast()
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the forecast-update subscription and everything else added to
        // disposables. After dispose, anything added to the collection is disposed immediately.
        disposables.dispose()
    }

    class SettingNotificationViewModelFactory(
        private val actionPage: String,
        private val query: String
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, and a SettingNotificationViewModel is always built from the
         * stored actionPage and query, so this factory is meant only for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SettingNotificationViewModel(actionPage, query) as T
    }
}
