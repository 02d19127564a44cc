/*
 * Backs the city picker for one prefecture. getCities loads the city groups on a main-thread
 * scope, publishes the load state and the groups for the UI, and hands their catalyst state to
 * CityAnalytics. setCity sends the chosen city id and reports the forecast or an error to the
 * delegate, which is held by weak reference. scrollToGroup turns an initial into a list position
 * from the loaded groups, so it does nothing before getCities succeeds.
 */
package jp.miratia.component.city

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.common.WeatherAddressStore

import java.lang.ref.WeakReference

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.city.CitiesGroupsDTO
import jp.miratia.dto.city.CityDTO
import jp.miratia.dto.city.LoadingState
import jp.miratia.dto.city.Prefecture
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.weatherforecast.CitySettingRequestByIdDTO
import jp.miratia.repository.city.CityRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeatherForecastCitySettingViewModel(
    private val prefecture: Prefecture,
    var delegate: WeakReference<ForecastAreaCallbacks>,
    private val analytics: CityAnalytics
) : ViewModel() {
    private val job = Job()
    /**
     * Both coroutines run on the main dispatcher under job, so cancelPending stops loading and
     * setting alike.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val repository = CityRepository()
    private val addressStore = WeatherAddressStore()

    // Loading state of the city list.
    val loadingState = ObservableField<LoadingState>(LoadingState.Loading)
    val citiesGroups = MutableLiveData<CitiesGroupsDTO>()
    val loading = ObservableBoolean(false)

    fun getCities() {
        scope.launch {
            loadingState.set(LoadingState.Loading)
            val result = repository.getCityGroupsAsync(prefecture.id)
            if (result is ResultWrapper.Success) {
                loadingState.set(LoadingState.Loaded)
                citiesGroups.value = result.value
                // A missing catalyst ends the coroutine here, after the groups are already
                // published.
                with(result.value.catalyst ?: return@launch) {
                    analytics.recordState(AnalyticsInputImpl.State(trackState, parameters))
                }
            } else {
                loadingState.set(LoadingState.Error)
            }
        }
    }

    fun scrollToGroup(initial: String) {
        // Each group takes one header row plus one row per city.
        var position = 0
        citiesGroups.value?.citiesGroups?.forEach {
            if (initial == it.initial) {
                // An initial that matches no group never reaches the delegate.
                delegate.get()?.onPositionSelected(position)
                return
            }
            // Example: with groups of 3 and 2 cities, position goes 0 → 4 → 7, so the third
            // group's header is at 7.
            position += it.cities.size + 1
        }
    }

    fun setCity(city: CityDTO) {
        scope.launch {
            analytics.trackCityAction(city)
            val request = CitySettingRequestByIdDTO(city.id)
            // loading is reset only on failure; after a success it stays set while the delegate
            // takes over.
            loading.set(true)
            val result = repository.setCityAsync(request)
            if (result is ResultWrapper.Success) {
                delegate.get()?.onForecastLoaded(result.value.weatherForecastContent)
                // The address is saved after the delegate has been given the forecast.
                addressStore.saveAddress(result.value.address)
            } else {
                delegate.get()?.onQueryChanged("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                loading.set(false)
            }
        }
    }

    fun cancelPending() {
        job.cancel()
    }

    /**
     * The factory passes its constructor values straight to each new ViewModel.
     */
    class Factory(private val prefecture: Prefecture, private val delegate: WeakReference<ForecastAreaCallbacks>, private val analytics: CityAnalytics) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WeatherForecastCitySettingViewModel(prefecture, delegate, analytics) as T
        }
    }
}
