/*
 * Holds the state of the area-setting screen. A city search posts its result to cities, and
 * choosing a city sends it to the repository and passes the result to a weakly held listener. Both
 * run on one main-thread scope tied to a single Job, so cancelling that job, on clear or through
 * cancelSearch, stops every pending launch and every later one. Failures from either call reach
 * the listener as one fixed message.
 */
package jp.miratia.component.city.area

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.miratia.dto.city.Area
import jp.miratia.dto.city.CitiesDTO
import jp.miratia.dto.city.CityDTO
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.weatherforecast.CitySettingRequestByIdDTO
import jp.miratia.repository.city.CityRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.WeatherAddressStore

class WeatherForecastAreaSettingViewModel(
    // 市区町村が選択された時に委譲する
    wDelegate: WeakReference<AreaSelectionListener>,
    analytics: AreaSettingAnalytics
): ViewModel() {

    /**
     * Held weakly, so every callback is skipped once the listener is gone.
     */
    var delegateRef = wDelegate
    private val events = WeatherAddressStore()
    private val job = Job()
    private val repository = CityRepository()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    val loading = ObservableBoolean(false)
    val analytics = analytics

    class ViewModelFactory(
        wDelegate: WeakReference<AreaSelectionListener>,
        analytics: AreaSettingAnalytics
    ): ViewModelProvider.NewInstanceFactory() {
        private val delegateRef = wDelegate
        private val analytics = analytics
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WeatherForecastAreaSettingViewModel(delegateRef, analytics) as T
        }
    }

    val cities: MutableLiveData<CitiesDTO> = MutableLiveData<CitiesDTO>()

    private var _query = ""
    val query: String get() = _query

    fun onAreaSelected(area: Area) = delegateRef.get()?.onAreaSelected(area)

    private fun showCommunicationError() {
        delegateRef.get()?.onAreaError("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun cancelSearch() {
        job.cancel()
    }

    fun searchCities(query: String) {
        // Set before launching so a later call can overwrite it. A result is shown only if its
        // query still matches: results for "to" that arrive after "tok" was typed are dropped.
        _query = query
        scope.launch {
            when (val result = repository.getCitiesAsync(query)) {
                is ResultWrapper.Success -> {
                    if (query == _query) {
                        cities.value = result.value
                    }
                }
                else -> {
                    // Errors are reported whatever the query, even for a search that a newer one
                    // has replaced.
                    showCommunicationError()
                }
            }
        }
    }

    fun selectCity(city: CityDTO) {
        scope.launch {
            // analytics
            analytics.trackCatalystAction(city)

            val dto = CitySettingRequestByIdDTO(city.id)
            // Loading is cleared only on failure; on success it stays set.
            loading.set(true)
            when (val response = repository.setCityAsync(dto)) {
                is ResultWrapper.Success -> {
                    delegateRef.get()?.onWeatherForecastLoaded(response.value.weatherForecastContent)

                    // ここでキャッシュする
                    events.saveAddress(response.value.address)
                }
                else -> {
                    showCommunicationError()
                    loading.set(false)
                }
            }
        }
    }

}
