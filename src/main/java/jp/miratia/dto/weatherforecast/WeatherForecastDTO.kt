/*
 * Models a weather forecast payload that Moshi decodes using the @Json field names, with optional
 * today and tomorrow daily forecasts and a currentTab that picks one of them. The daily type turns
 * raw string fields into display text, using extension formatters for empty values and deriving
 * arrow marks from signed temperature differences. Outfit data is split into day and night
 * variants, chosen by OutfitTab. The data classes implement Serializable.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json
import jp.miratia.dto.weatherforecast.extensions.formatEmptyStringToHyphen
import jp.miratia.dto.weatherforecast.extensions.formatEmptyStringToHyphenForPercentText
import java.io.Serializable

data class WeatherForecastDTO(
  @Json(name = "city_name") val cityName: String,
  @Json(name = "current_tab") val currentTab: DailyTab,
  @Json(name = "seconds_until_update") val secondsUntilUpdate: Int,
  @Json(name = "published_date_text") val publishedDateText: String,
  @Json(name = "error_text") val errorText: String,
  @Json(name = "error_text_detail") val errorTextDetail: String,
  val credit: String,
  val today: DailyWeatherForecastDTO?,
  val tomorrow: DailyWeatherForecastDTO?
) : Serializable {

  /**
   * The result is null when the forecast for the selected tab is absent. For example, Tomorrow
   * returns tomorrow even when today is set.
   */
  val currentDailyWeatherForecastDTO: DailyWeatherForecastDTO?
    get() {
      return if (currentTab == DailyTab.Today) {
        today
      } else {
        tomorrow
      }
    }
  val currentTabText: String
    get() {
      // This when covers both enum values with no else branch, so adding a DailyTab value makes
      // this expression fail to compile until a branch is added.
      return when(currentTab) {
        DailyTab.Today -> "今日"
        DailyTab.Tomorrow -> "明日"
      }
    }

  /**
   * Moshi maps the lowercase JSON strings "today" and "tomorrow" to these constants.
   */
  enum class DailyTab {
    @Json(name = "today") Today,
    @Json(name = "tomorrow") Tomorrow
  }

  data class DailyWeatherForecastDTO(
    @Json(name = "date_text") val dateText: String,
    @Json(name = "highest_temperature") val highestTemperature: String,
    @Json(name = "highest_temperature_difference") val highestTemperatureDifference: String,
    @Json(name = "lowest_temperature") val lowestTemperature: String,
    @Json(name = "lowest_temperature_difference") val lowestTemperatureDifference: String,
    @Json(name = "weather_image_url") val weatherImageUrl: String,
    @Json(name = "probability_of_rain_every_6_hours") val probabilityOfRainEvery6Hours: List<String>,
    @Json(name = "probability_of_rain_on_the_day") val probabilityOfRainOnTheDay: String,
    @Json(name = "weather_telop") val weatherTelop: String,
    @Json(name = "outfit_comment") val outfitComment: String,
    val humidity: String,
    @Json(name = "wind_speed") val windSpeed: String,
    @Json(name = "uv_lv_image_url") val uvLvImageUrl: String,
    @Json(name = "pollen_lv_image_url") val pollenLvImageUrl: String,
    @Json(name = "washing_lv_image_url") val washingLvImageUrl: String,
    @Json(name = "current_outfit_tab") val currentOutfitTab: OutfitTab,
    val outfits: Outfits,
    @Json(name = "is_different_outfit_lv") val isDifferentOutfitLv: Boolean,
    @Json(name = "prepared_image_url") val preparedImageUrl: String,
    @Json(name = "selected_outfit_taste_title") val selectedGardaRoTitle: String
  ) : Serializable {
    /**
     * An empty string or exactly "0" gives no mark, and a leading "+" gives an up arrow. Anything
     * else gives a down arrow, so "+3" gives "▲", while "-1" and also "0.0" give "▼".
     */
    val highestTemperatureDifferenceImage: String
      get() {
        return if (highestTemperatureDifference.isEmpty() || highestTemperatureDifference == "0") {
          ""
        } else if (highestTemperatureDifference.startsWith("+")) {
          "▲"
        } else {
          "▼"
        }
      }
    val highestTemperatureDifferenceText: String
      get() = highestTemperatureDifference.formatEmptyStringToHyphen()
    val highestTemperatureText: String
      get() = highestTemperature.formatEmptyStringToHyphen()
    val humidityText: String
      get() = humidity.formatEmptyStringToHyphen()
    /**
     * Follows the same rules as the highest-temperature mark.
     */
    val lowestTemperatureDifferenceImage: String
      get() {
        return if (lowestTemperatureDifference.isEmpty() || lowestTemperatureDifference == "0") {
          ""
        } else if (lowestTemperatureDifference.startsWith("+")) {
          "▲"
        } else {
          "▼"
        }
      }
    val lowestTemperatureDifferenceText: String
      get() = lowestTemperatureDifference.formatEmptyStringToHyphen()
    val lowestTemperatureText: String
      get() = lowestTemperature.formatEmptyStringToHyphen()
    /**
     * Index 0 is the first six-hour slot. getOrNull passes null to the formatter instead of
     * throwing, so a two-element list sends null for indices 2 and 3.
     */
    val probabilityOfRain0To6Text: String
      get() = probabilityOfRainEvery6Hours.getOrNull(0).formatEmptyStringToHyphenForPercentText()
    val probabilityOfRain12To18Text: String
      get() = probabilityOfRainEvery6Hours.getOrNull(2).formatEmptyStringToHyphenForPercentText()
    val probabilityOfRain18To24Text: String
      get() = probabilityOfRainEvery6Hours.getOrNull(3).formatEmptyStringToHyphenForPercentText()
    val probabilityOfRain6To12Text: String
      get() = probabilityOfRainEvery6Hours.getOrNull(1).formatEmptyStringToHyphenForPercentText()
    val probabilityOfRainOnTheDayText: String
      get() = if (probabilityOfRainOnTheDay.isEmpty()) "-" else probabilityOfRainOnTheDay
    /**
     * Keeps the text after the last "/", so "5/12" gives "12". Without any "/", the whole string
     * is returned.
     */
    val shortDateText: String
      get() = dateText.split("/").last()
    val windSpeedText: String
      get() = windSpeed.formatEmptyStringToHyphen()

    /**
     * Takes the tab as an argument instead of reading currentOutfitTab, so callers can fetch
     * either outfit.
     */
    fun getOutfit(outfitTab: OutfitTab): Outfits.Outfit {
      return when (outfitTab) {
        OutfitTab.Day -> {
          outfits.day
        }
        OutfitTab.Night -> {
          outfits.night
        }
      }
    }
    fun getOutfitCommentForToday(): String {
      // Removes only "\n"; any "\r" stays in the text.
      return outfitComment.replace("\n", "")
    }
    /**
     * Returns an empty string when the selected outfit has no image URLs.
     */
    fun getFirstOutfitImageUrl(): String {
      return when (currentOutfitTab) {
        OutfitTab.Day -> {
          outfits.day.outfitImageUrls.firstOrNull() ?: ""
        }
        OutfitTab.Night -> {
          outfits.night.outfitImageUrls.firstOrNull() ?: ""
        }
      }
    }

    data class Outfits(
      val day: Outfit,
      val night: Outfit
    ) : Serializable {

      data class Outfit(
        @Json(name = "outfit_lv_image_url") val outfitLvImageUrl: String,
        @Json(name = "outfit_image_urls") val outfitImageUrls: List<String>,
        @Json(name = "item_image_url") val itemImageUrl: String
      ) : Serializable
    }
  }

  /**
   * Declared on the outer class, but used by the daily forecast's currentOutfitTab and getOutfit.
   */
  enum class OutfitTab {
    @Json(name = "day") Day,
    @Json(name = "night") Night
  }
}
