/*
 * Serializable Moshi payload that pairs a WeatherForecastDTO with a plain address string.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json
import java.io.Serializable

data class WeatherForecastContentDTO(
    @Json(name = "weather_forecast_content")
    val weatherForecastContent: WeatherForecastDTO,
    val address: String
) : Serializable
