package jp.miratia.kinarinoapp.view.weatherforecast.setting

import jp.miratia.dto.weatherforecast.WeatherForecastDTO

/**
 * What WeatherForecastSettingViewModel asks of the region setting screen: its panels' taps and
 * the result of setting a city.
 */
interface WeatherForecastSettingView {
    /** The push notification setting panel was tapped. */
    fun showLoading()

    fun showError(message: String)

    /** The city was set; the screen shows its forecast. */
    fun showWeatherForecast(weatherForecastDTO: WeatherForecastDTO)

    /** The city picker panel was tapped. */
    fun onRetry()

    /** The outfit taste panel was tapped. */
    fun showEmptyState()

    /** The current location panel was tapped. */
    fun hideContent()
}
