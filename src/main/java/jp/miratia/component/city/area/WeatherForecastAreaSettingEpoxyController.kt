/*
 * Builds the area-setting list from the view model and the current search query. When the view
 * model holds a city search result, a query-dependent caption, one row per found city and a no-hit
 * row come first. A caption and one row per repository area are then added on every build.
 */
package jp.miratia.component.city.area

import com.airbnb.epoxy.Typed2EpoxyController
import jp.miratia.component.city.WeatherForecastAreaSettingListItemModel
import jp.miratia.component.city.WeatherForecastAreaSettingSearchedListItemModel
import jp.miratia.component.city.WeatherForecastAreaSettingSearchedNohitModel
import jp.miratia.component.core.extension.addCaptionModel
import jp.miratia.repository.city.CityRepository

class WeatherForecastAreaSettingEpoxyController: Typed2EpoxyController<WeatherForecastAreaSettingViewModel, String>() {

    override fun buildModels(viewModel: WeatherForecastAreaSettingViewModel, query: String) {
        viewModel.cities.value?.cities?.let { cities ->
            addCaptionModel(title = "市区町村候補", id = "市区町村候補") { query.isNotEmpty() }
            for (city in cities) {
                WeatherForecastAreaSettingSearchedListItemModel()
                    .setCity(city)
                    .setViewModel(viewModel)
                    .id("WeatherForecastAreaSettingSearchedListItemBinding${city.id}")
                    .addTo(this)
            }
            WeatherForecastAreaSettingSearchedNohitModel()
                .id("WeatherForecastAreaSettingSearchedNohit")
                .addIf((query.isNotEmpty() && cities.isEmpty()), this)
        }

        addCaptionModel(title = "市区町村から選ぶ", id = "市区町村から選ぶ")

        val areas = CityRepository().getAreas().toList()
        for (area in areas) {
            WeatherForecastAreaSettingListItemModel()
                .id("WeatherForecastAreaSettingListItem${area.name}")
                .setViewModel(viewModel)
                .setArea(area)
                .addTo(this)
        }
    }
}
