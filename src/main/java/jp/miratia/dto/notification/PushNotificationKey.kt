/*
 * Identifies each push setting by its JSON key, with helpers that sort keys into weather-related
 * groups.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json

enum class PushNotificationKey {
  @Json(name = "allow_items") AllowItems,
  @Json(name = "allow_readings") AllowReadings,
  @Json(name = "allow_temperature_difference") AllowTemperatureDifference,
  @Json(name = "allow_weather_notice") AllowWeatherNotice,
  @Json(name = "weather_morning_notice") WeatherMorningNotice,
  @Json(name = "weather_night_notice") WeatherNightNotice,
  /**
   * The semicolon ends the constant list so that member functions can follow.
   */
  ;

  fun isWeatherSelect(): Boolean =
    this == WeatherMorningNotice || this == WeatherNightNotice

  /**
   * Adds the temperature-difference and weather-notice keys to the two select keys; AllowItems and
   * AllowReadings fall outside.
   */
  fun isWeatherSetting(): Boolean =
    this == AllowTemperatureDifference ||
      this == AllowWeatherNotice ||
      this == WeatherMorningNotice ||
      this == WeatherNightNotice
}
