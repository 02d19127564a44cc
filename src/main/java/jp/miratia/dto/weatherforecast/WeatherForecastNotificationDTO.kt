/*
 * Moshi-mapped notification content holding a title, a text and an image_url.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json

data class WeatherForecastNotificationDTO(
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    val text: String
)
