/*
 * Sets the user's city from a prefecture, city and address, then shows the forecast for it. The
 * isSettingCity flag is dispatched true before the repository call and false after the result is
 * handled. On success the returned forecast content goes straight to the view, and a separate
 * lookup by the returned address is started. API errors show the server's message, and generic
 * errors show a fixed text.
 */
package jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail

import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.weatherforecast.CitySettingRequestByNameDTO
import jp.miratia.repository.city.CityRepository
import app.common2.observeOnMain
import app.common2.subscribeOnIo

internal suspend fun WeatherForecastDetailViewModel.setCity(prefecture: String, city: String, address: String) {
    val citySettingRequestByName = CitySettingRequestByNameDTO(prefecture = prefecture, city = city, address = address)
    dispatch(WeatherForecastDetailViewModel.StateChange.UpdateIsSettingCity(isSettingCity = true))
    // A new CityRepository is made for each call; the when covers the three ResultWrapper cases
    // this code handles.
    when (val apiResponseVal = CityRepository().setCityByName(citySettingRequestByName)) {
        is ResultWrapper.Success -> {
            view?.showWeatherForecast(apiResponseVal.value.weatherForecastContent)
            // Subscribed with empty callbacks, so its result and errors are ignored here. The reset
            // below does not wait for it.
            weatherForecastRepository.findByAddress(apiResponseVal.value.address)
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ }, { })
        }
        is ResultWrapper.ApiError -> view?.showMessage(message = apiResponseVal.errorMessage)
        is ResultWrapper.GenericError -> view?.showMessage(message = "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
    }
    // Reached after any of the three branches, since none of them returns early, so the flag is
    // cleared whether setting succeeded or failed.
    dispatch(WeatherForecastDetailViewModel.StateChange.UpdateIsSettingCity(isSettingCity = false))
}
