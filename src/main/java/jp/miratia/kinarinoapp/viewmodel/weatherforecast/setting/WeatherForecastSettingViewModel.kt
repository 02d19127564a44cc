/*
 * Sends a chosen prefecture, city and address as a city setting, shows a loading flag while it
 * runs, and hands the outcome to a weakly held view. The click handlers and every result branch
 * reach the view through WeakReferenceUtil.get, so nothing is shown once the view is gone. setCity
 * runs in a scope on the main dispatcher whose parent is one Job. cancelJobs cancels that Job. On
 * success it posts to the update event bus, shows the forecast and then fetches the forecast for
 * the returned address.
 */
package jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.WeatherAddressStore
import app.common2.WeakReferenceUtil
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.weatherforecast.CitySettingRequestByNameDTO
import jp.miratia.kinarinoapp.view.weatherforecast.setting.WeatherForecastSettingView
import jp.miratia.repository.city.CityRepository
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeatherForecastSettingViewModel(
    val wDelegate: WeakReference<WeatherForecastSettingView>,
    val weatherForecastRepository: WeatherAddressStore
) {

    val locationText = ObservableField("未設定")
    val loading = ObservableBoolean(false)

    /**
     * This is the parent of every coroutine started by setCity. After cancelJobs cancels it, later
     * launches in the scope do not run their bodies.
     */
    private val job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Each click handler only forwards to the view. If the view has been collected, the safe call
     * skips the method and the handler returns null.
     */
    fun onSaveClick() = WeakReferenceUtil.get(wDelegate)?.onRetry()

    fun onCancelClick() = WeakReferenceUtil.get(wDelegate)?.showEmptyState()

    fun onSearchClick() = WeakReferenceUtil.get(wDelegate)?.showLoading()

    fun onCityPickClick() = WeakReferenceUtil.get(wDelegate)?.hideContent()

    fun cancelJobs() {
        job.cancel()
    }

    fun setCity(prefecture: String, city: String, address: String) {
        scope.launch {
            val dto = CitySettingRequestByNameDTO(prefecture, city, address)
            // Every branch below clears the flag on its own. Cancellation of the coroutine leaves
            // it as it is.
            loading.set(true)
            when (val result = CityRepository().setCity(dto)) {
                is ResultWrapper.Success -> {
                    // Other listeners are told that the setting changed before this view is
                    // updated.
                    WeatherForecastUpdateEventBusHolder.bus.accept(Unit)
                    val content = result.value

                    WeakReferenceUtil.get(wDelegate)
                        ?.showWeatherForecast(content.weatherForecastContent)
                    loading.set(false)

                    // Subscription work runs on the IO scheduler and results are delivered on
                    // main. Both callbacks are empty.
                    weatherForecastRepository.fetchForecast(content.address)
                        .subscribeOnIo()
                        .observeOnMain()
                        .subscribe({ }, { })
                }
                is ResultWrapper.ApiError -> {
                    WeakReferenceUtil.get(wDelegate)?.showError(result.errorMessage)
                    loading.set(false)
                }
                is ResultWrapper.GenericError -> {
                    // GenericError carries no server text, so a fixed connection-error message is
                    // shown.
                    val message = "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                    WeakReferenceUtil.get(wDelegate)?.showError(message)
                    loading.set(false)
                }
            }
        }
    }
}
