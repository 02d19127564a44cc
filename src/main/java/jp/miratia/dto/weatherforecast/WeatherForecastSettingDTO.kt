/*
 * Pairs a Moshi-mapped weather_forecast object with a comment and derives a tab label.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json

data class WeatherForecastSettingDTO(
    @Json(name = "weather_forecast")
    val weatherForecast: WeatherForecastDTO,
    val comment: String
) {
    val currentTabText: String get() {
        // Only Today maps to 今日; every other tab gives 明日.
        return when (weatherForecast.currentTab) {
            WeatherForecastDTO.DailyTab.Today -> "今日"
            else -> "明日"
        }
    }
}
