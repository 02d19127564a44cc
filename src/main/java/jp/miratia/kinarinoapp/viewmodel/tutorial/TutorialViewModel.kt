/*
 * Handles the tutorial's weather-area step. Each button logs an analytics action and then tells
 * the view to move on. setCity sends the chosen prefecture, city and address through
 * CityRepository on a main-thread coroutine, then shows either the forecast or an error text. The
 * view is held weakly, so any call to it is skipped once it is gone, and loading is true while a
 * request runs. cancelJob cancels the shared job, which stops a running setCity and makes later
 * launches on this scope end at once.
 */
package jp.miratia.kinarinoapp.viewmodel.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.common.WeatherAddressStore
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.weatherforecast.CitySettingRequestByNameDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.tutorial.TutorialView
import jp.miratia.repository.city.CityRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common2.applySchedulers
import util.safeGet
import util.wrapResult

class TutorialViewModel(
    val wDelegate: WeakReference<TutorialView>,
    val weatherForecastRepository: WeatherAddressStore
) : androidx.lifecycle.ViewModel() {

    var stepIndex = 0

    class Factory(
        private val wDelegate: WeakReference<TutorialView>,
        private val weatherForecastRepository: WeatherAddressStore
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a TutorialViewModel from the two stored values, so
         * it only fits requests for this class.
         */
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TutorialViewModel(wDelegate, weatherForecastRepository) as T
        }
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    private val job = Job()
    /**
     * The Main dispatcher makes the view calls in setCity run on the UI thread, and using job as
     * the parent lets cancelJob stop every coroutine launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun onSelectCity() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "初回起動_天気予報地域設定_選択ボタンクリック",
                data = mapOf(
                    "action_page" to Catalyst.getCurrentKey(),
                    "a.action" to "市区町村から選ぶ"
                )
            )
        )
        wDelegate.safeGet()?.finishTutorial()
    }

    fun onSkip() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "初回起動_天気予報地域設定_スキップボタンクリック",
                data = mapOf(
                    "action_page" to Catalyst.getCurrentKey(),
                    "a.action" to "スキップ"
                )
            )
        )
        wDelegate.safeGet()?.showNextStep()
    }

    fun cancelJob() {
        job.cancel()
    }

    fun setCity(prefecture: String, city: String, address: String) {
        scope.launch {
            val setCityByNameDTO = CitySettingRequestByNameDTO(prefecture, city, address)
            // Every branch below sets loading back to false.
            loading.postValue(true)
            val cityRepository = CityRepository()
            when (val wrapper = cityRepository.setCity(setCityByNameDTO)) {
                is ResultWrapper.Success -> {
                    wDelegate.safeGet()?.showWeatherForecast(
                        wrapper.value.weatherForecastContent
                    )
                    loading.postValue(false)
                    // The forecast fetch starts only after a success and uses the address the
                    // server returned, not the one passed in; its result is not read here.
                    weatherForecastRepository.fetchForecast(wrapper.value.address).wrapResult().applySchedulers()
                        .subscribe()
                }

                is ResultWrapper.ApiError -> {
                    wDelegate.safeGet()?.showText(wrapper.errorMessage)
                    loading.postValue(false)
                }

                is ResultWrapper.GenericError -> {
                    // Any failure that is not an API error gets this fixed message instead of a
                    // server message.
                    wDelegate.safeGet()?.showText("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                    loading.postValue(false)
                }
            }
        }
    }
}
