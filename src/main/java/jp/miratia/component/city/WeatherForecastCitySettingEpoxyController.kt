/*
 * Builds the Epoxy list from the ViewModel's city groups: each group gets a caption row followed
 * by one row per city, and nothing is built while no groups are loaded.
 */
package jp.miratia.component.city

import com.airbnb.epoxy.TypedEpoxyController

class WeatherForecastCitySettingEpoxyController : TypedEpoxyController<WeatherForecastCitySettingViewModel>() {

    override fun buildModels(viewModel: WeatherForecastCitySettingViewModel) {

        viewModel.citiesGroups.value?.let { citiesGroups ->
            citiesGroups.citiesGroups.forEach { group ->

                weatherForecastCitySettingCaption {
                    // The caption_ and city_ prefixes keep the two kinds of row ids from
                    // colliding.
                    id("caption_${group.caption}")
                    caption(group.caption)
                }

                group.cities.forEach { city ->
                    weatherForecastCitySettingCity {
                        id("city_${city.id}")
                        viewModel(viewModel)
                        caption(group.caption)
                        city(city)
                    }
                }
            }
        }
    }
}
