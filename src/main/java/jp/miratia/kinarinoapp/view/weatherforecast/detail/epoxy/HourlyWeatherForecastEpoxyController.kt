/*
 * Flattens the table into one horizontal model list. Each day adds a date model and then one model
 * for each hour of that day, so cells appear in day order with each date before its hours. Hour
 * ids join the day index with the hour index, which keeps them distinct across days.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.kinarinoapp.WeatherForecastDetailHourlyListItemBindingModel
import jp.miratia.kinarinoapp.WeatherForecastDetailHourlyListItemDayBindingModel

/**
 * The hourly table as one horizontal row: each day's date cell, then that day's hours.
 */
internal class HourlyWeatherForecastEpoxyController :
    TypedEpoxyController<WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO>() {

    override fun buildModels(table: WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO) {
        table.contents.forEachIndexed { day, content ->
            WeatherForecastDetailHourlyListItemDayBindingModel()
                .id("hourly_day_$day")
                .setDate(content.dateText)
                .addTo(this)
            // isLast holds only for the final hour of each day; with three hours, only index 2
            // gets true.
            content.hourlyWeatherForecasts.forEachIndexed { hour, forecast ->
                WeatherForecastDetailHourlyListItemBindingModel()
                    .id("hourly_${day}_$hour")
                    .dto(forecast)
                    .isLast(hour == content.hourlyWeatherForecasts.lastIndex)
                    .addTo(this)
            }
        }
    }
}
