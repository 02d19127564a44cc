/*
 * Models a weather forecast detail payload as nested immutable data classes, mapped from
 * snake_case JSON keys through Moshi @Json annotations. The root holds daily forecasts, an hourly
 * table grouped by day, a weekly table and today/tomorrow footer lists. Each derived value is a
 * computed getter over the stored strings, with no shared state. Hourly and weekly display text
 * passes through formatEmptyStringToHyphen, and weekly date text is split with a regex. Footer and
 * link payloads are sealed hierarchies, each ending in an Undefined object that carries no data.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.extensions.formatEmptyStringToHyphen
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import com.google.gson.annotations.SerializedName

/**
 * The last property is nullable, so consumers must handle null as well as true and false.
 */
data class WeatherForecastDetailDTO(
    @Json(name = "daily_weather_forecasts") val dailyWeatherForecasts: WeatherForecastDTO,
    @Json(name = "hourly_weather_forecast_table") val hourlyWeatherForecastTable: HourlyWeatherForecastTableDTO,
    @Json(name = "weekly_weather_forecast_table") val weeklyWeatherForecastTable: WeeklyWeatherForecastTableDTO,
    @Json(name = "footer_contents") val footerContents: FooterContents,
    @Json(name = "hide_outfit_taste") val hideGardaRo: Boolean?
) {
    data class HourlyWeatherForecastTableDTO(
        val contents: List<HourlyWeatherForecastTableContentPerDayDTO>
    ) {
        /**
         * Pairs one date label with that day's hourly rows, kept in the order the list holds them.
         */
        data class HourlyWeatherForecastTableContentPerDayDTO(
            @Json(name = "date_text") val dateText: String,
            @Json(name = "hourly_weather_forecasts") val hourlyWeatherForecasts: List<HourlyWeatherForecastDTO>
        ) {
            /**
             * The four scroll-target flags are independent booleans; nothing here enforces that
             * only one row per list sets a given flag.
             */
            data class HourlyWeatherForecastDTO(
                val hour: String,
                @Json(name = "weather_image_url") val weatherImageUrl: String,
                val temperature: String,
                @Json(name = "probability_of_rain") val probabilityOfRain: String,
                val type: Type,
                @Json(name = "is_today_day_scroll_target") val isTodayDayScrollTarget: Boolean,
                @Json(name = "is_today_night_scroll_target") val isTodayNightScrollTarget: Boolean,
                @Json(name = "is_tomorrow_day_scroll_target") val isTomorrowDayScrollTarget: Boolean,
                @Json(name = "is_tomorrow_night_scroll_target") val isTomorrowNightScrollTarget: Boolean
            ) {
                /**
                 * Display getters recompute on every read, and data class equality and copy use
                 * only the raw constructor values, never these derived texts.
                 */
                val temperatureText: String
                    get() = temperature.formatEmptyStringToHyphen()

                val probabilityOfRainText: String
                    get() = probabilityOfRain.formatEmptyStringToHyphen()

                enum class Type {
                    @Json(name = "past") @SerializedName("past") Past,
                    @Json(name = "current") @SerializedName("current") Current,
                    @Json(name = "future") @SerializedName("future") Future
                }
            }
        }
    }

    data class WeeklyWeatherForecastTableDTO(
        val contents: List<WeeklyWeatherForecastTableContentDTO>
    ) {
        data class WeeklyWeatherForecastTableContentDTO(
            @Json(name = "date_text") val dateText: String,
            @Json(name = "weather_image_url") val weatherImageUrl: String,
            @Json(name = "highest_temperature") val highestTemperature: String,
            @Json(name = "lowest_temperature") val lowestTemperature: String,
            @Json(name = "probability_of_rain") val probabilityOfRain: String
        ) {
            // Text after the leading day number
            val dayOfTheWeek: String
                get() {
                    // find() is not anchored, so the first digit run anywhere in the text is used;
                    // for "12(Tue)" group 1 is "12" and group 2 is "(Tue)", and text with no digit
                    // gives an empty string. The pattern is rebuilt on every read, and the
                    // trailing group stops at a line break.
                    val matcher = Regex("(\\d+)(.*)").toPattern().matcher(dateText)
                    return if (matcher.find()) matcher.group(2) else ""
                }

            // Leading day number of the date text
            val dateTextNum: String
                get() {
                    // Uses the same pattern as dayOfTheWeek, so both getters split on the same
                    // digit run; for "5Mon" this returns "5".
                    val matcher = Regex("(\\d+)(.*)").toPattern().matcher(dateText)
                    return if (matcher.find()) matcher.group(1) else ""
                }

            val highestTemperatureText: String
                get() = highestTemperature.formatEmptyStringToHyphen()

            val lowestTemperatureText: String
                get() = lowestTemperature.formatEmptyStringToHyphen()

            val probabilityOfRainText: String
                get() = probabilityOfRain.formatEmptyStringToHyphen()
        }
    }

    data class FooterContents(
        val today: List<FooterContent>,
        val tomorrow: List<FooterContent>
    ) {
        data class FooterContent(
            val type: String,
            val catalyst: CatalystTrackActionDTO,
            val content: FooterContentObject
        ) {
            /**
             * Footer payload is one of three closed cases, so a when over it needs no else branch.
             */
            sealed class FooterContentObject {
                data class Weather(val weather: WeatherDTO) : FooterContentObject()
                data class Press(val press: PressListItemDTO) : FooterContentObject()
                object Undefined : FooterContentObject()
            }

            data class WeatherDTO(
                val title: String,
                val image: ImageDTO,
                val comment: String,
                @Json(name = "sub_comment") val subComment: String,
                val link: Link?,
                @Json(name = "prepared_message") val preparedMessage: String
            ) {
                data class Link(
                    val supervisor: String,
                    val content: LinkObject,
                    val catalyst: CatalystTrackActionDTO
                ) {
                    sealed class LinkObject {
                        abstract val imageUrl: String

                        abstract val title: String

                        /**
                         * A null eyeCatchUrl becomes an empty string, the same value Undefined
                         * returns.
                         */
                        data class Press(val press: PressListItemDTO) : LinkObject() {
                            override val imageUrl: String
                                get() = press.eyeCatchUrl ?: ""

                            override val title: String
                                get() = press.title
                        }

                        data class Magazine(val magazine: MagazineListItemDTO) : LinkObject() {
                            override val imageUrl: String
                                get() = magazine.eyeCatchImageUrl

                            override val title: String
                                get() = magazine.title
                        }

                        /**
                         * Fixed empty strings let callers read imageUrl and title on any
                         * LinkObject without checking its type.
                         */
                        object Undefined : LinkObject() {
                            override val imageUrl: String = ""

                            override val title: String = ""
                        }
                    }
                }

                /**
                 * True for any non-empty string, including one made only of spaces.
                 */
                val shouldDisplayPreparedMessage: Boolean
                    get() = preparedMessage.isNotEmpty()
            }
        }
    }
}
