/*
 * Describes the JSON shape of a weather-forecast detail response as nested Kotlin data classes,
 * read by Moshi through the @Json names wherever the JSON key differs from the property name. A
 * single WeatherForecastDetailDTO holds the daily forecasts, an hourly table grouped per day, a
 * weekly table, footer blocks for today and tomorrow, and optional recommended items. A few
 * computed properties derive display text from the raw strings, and dailyItems picks one group of
 * recommended items from a day tab and a timeframe tab.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.SearchConditionButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.weatherforecast.extensions.formatEmptyStringToHyphen

/**
 * The property hideGardaRo is read from the key "hide_outfit_taste". It and the recommended items
 * are nullable, so a response without those keys still parses.
 */
data class WeatherForecastDetailDTO(

    @Json(name = "daily_weather_forecasts") val dailyWeatherForecasts: WeatherForecastDTO,

    @Json(name = "hourly_weather_forecast_table") val hourlyWeatherForecastTable: HourlyWeatherForecastTableDTO,

    @Json(name = "weekly_weather_forecast_table") val weeklyWeatherForecastTable: WeeklyWeatherForecastTableDTO,

    @Json(name = "footer_contents") val footerContents: FooterContents,

    @Json(name = "hide_outfit_taste") val hideGardaRo: Boolean?,

    @Json(name = "weather_forecast_items") val weatherForecastItems: WeatherForecastRecommendedItems?,

    val catalyst: CatalystTrackStateDTO?

) {
    data class FooterContents(
        val today: List<FooterContent>,
        val tomorrow: List<FooterContent>
    ) {
        /**
         * The payload is a FooterContentObject that is either Undefined, a press item or a weather
         * block. type and catalyst travel alongside it.
         */
        data class FooterContent(
            val type: String,
            val catalyst: CatalystTrackActionDTO,
            val content: FooterContentObject
        ) {
            sealed class FooterContentObject {
                object Undefined : FooterContentObject()
                data class Press(val press: PressListItemDTO) : FooterContentObject()
                data class Weather(val weather: WeatherDTO) : FooterContentObject()
            }

            data class WeatherDTO(
                val title: String,
                val image: ImageDTO,
                val comment: String,
                @Json(name = "sub_comment") val subComment: String,
                val link: Link?,
                @Json(name = "prepared_message") val preparedMessage: String
            ) {
                /**
                 * This is true for any non-empty preparedMessage, including one that holds only
                 * spaces.
                 */
                val shouldDisplayPreparedMessage: Boolean
                    get() = preparedMessage.isNotEmpty()

                data class Link(
                    val supervisor: String,
                    val content: LinkObject,
                    val catalyst: CatalystTrackActionDTO
                ) {
                    // Each variant exposes the same imageUrl and title, so callers can read them
                    // without checking which variant they hold. Undefined gives empty strings for
                    // both.
                    sealed class LinkObject {
                        object Undefined : LinkObject() {
                            override val imageUrl = ""
                            override val title = ""
                        }

                        data class Magazine(val magazine: MagazineListItemDTO) : LinkObject() {
                            override val imageUrl: String
                                get() = magazine.eyeCatchImageUrl
                            override val title: String
                                get() = magazine.title
                        }

                        data class Press(val press: PressListItemDTO) : LinkObject() {
                            /**
                             * A null eyeCatchUrl on the press item becomes an empty string here,
                             * so imageUrl is never null.
                             */
                            override val imageUrl: String
                                get() = press.eyeCatchUrl.orEmpty()
                            override val title: String
                                get() = press.title
                        }

                        abstract val imageUrl: String
                        abstract val title: String
                    }
                }
            }
        }
    }

    data class HourlyWeatherForecastTableDTO(
        val contents: List<HourlyWeatherForecastTableContentPerDayDTO>
    ) {
        data class HourlyWeatherForecastTableContentPerDayDTO(
            @Json(name = "date_text") val dateText: String,
            @Json(name = "hourly_weather_forecasts") val hourlyWeatherForecasts: List<HourlyWeatherForecastDTO>
        ) {
            /**
             * The scroll-target flags arrive as four separate booleans from the JSON rather than
             * being worked out from hour or type.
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
                 * These display getters run the raw strings through formatEmptyStringToHyphen and
                 * leave the original fields unchanged.
                 */
                val probabilityOfRainText: String
                    get() = probabilityOfRain.formatEmptyStringToHyphen()
                val temperatureText: String
                    get() = temperature.formatEmptyStringToHyphen()

                /**
                 * The JSON values "past", "current" and "future" map to these constants.
                 */
                enum class Type {
                    @Json(name = "past")
                    Past,

                    @Json(name = "current")
                    Current,

                    @Json(name = "future")
                    Future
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
            /**
             * The pattern is compiled again on every read. find() matches at the first run of
             * digits, and group 1 keeps those digits. For "12(Mon)" this gives "12". If dateText
             * has no digit, the result is "".
             */
            val dateTextNum: String
                get() = """(\d+)(.*)""".toRegex().toPattern().matcher(dateText).run {
                    if (find()) group(1) else ""
                }

            /**
             * This takes group 2 of the same match, which is everything after the first digit run
             * up to a line break. "12(Mon)" gives "(Mon)", "Mon 12" gives "", and text without
             * digits gives "".
             */
            val dayOfTheWeek: String
                get() = """(\d+)(.*)""".toRegex().toPattern().matcher(dateText).run {
                    if (find()) group(2) else ""
                }

            /**
             * The weekly text getters use the same formatting as the hourly ones.
             */
            val highestTemperatureText: String
                get() = highestTemperature.formatEmptyStringToHyphen()

            val lowestTemperatureText: String
                get() = lowestTemperature.formatEmptyStringToHyphen()

            val probabilityOfRainText: String
                get() = probabilityOfRain.formatEmptyStringToHyphen()
        }
    }

    /**
     * Either day can be missing, and inside a day either timeframe can be missing.
     */
    data class WeatherForecastRecommendedItems(
        val today: TimeframeItems?,
        val tomorrow: TimeframeItems?
    ) {

        data class RecommendedItems(
            @Json(name = "frame_title") val frameTitle: String,
            val items: List<WeatherForecastItem>,
            @Json(name = "more_button") val moreButton: SearchConditionButton?
        )

        data class TimeframeItems(
            val day: RecommendedItems?,
            val night: RecommendedItems?
        )

        /**
         * The day tab selects today or tomorrow, and the timeframe tab then selects day or night,
         * so the result is nullable RecommendedItems. For example, Tomorrow with Night returns
         * tomorrow?.night, which is null if tomorrow or its night entry is absent. Both when
         * blocks have no else branch, so DailyTab and OutfitTab can only have the values shown
         * here.
         */
        fun dailyItems(
            tab: WeatherForecastDTO.DailyTab,
            timeframeTab: WeatherForecastDTO.OutfitTab
        ) =
            when (tab) {
                WeatherForecastDTO.DailyTab.Today -> {
                    when (timeframeTab) {
                        WeatherForecastDTO.OutfitTab.Day -> {
                            today?.day
                        }
                        WeatherForecastDTO.OutfitTab.Night -> {
                            today?.night
                        }
                    }
                }
                WeatherForecastDTO.DailyTab.Tomorrow -> {
                    when (timeframeTab) {
                        WeatherForecastDTO.OutfitTab.Day -> {
                            tomorrow?.day
                        }
                        WeatherForecastDTO.OutfitTab.Night -> {
                            tomorrow?.night
                        }
                    }
                }
            }
    }
}
