/*
 * Builds the weather-forecast settings list as Epoxy models from one view model: a header, an area
 * search row, a caption, a search panel and, unless hideGardaRo is set, a cancel panel. Each model
 * takes its id from modelCountBuiltSoFar at the moment it is created, so ids follow the order
 * models are added in each build.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.setting.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.WeatherForecastSettingAreaSearchBindingModel
import jp.miratia.kinarinoapp.WeatherForecastSettingHeaderBindingModel
import jp.miratia.kinarinoapp.WeatherForecastSettingPanelBindingModel
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel

/**
 * hideGardaRo is fixed at construction, so whether the cancel panel appears cannot change between
 * builds of the same controller.
 */
class WeatherForecastSettingEpoxyController(
        private val hideGardaRo: Boolean
) : TypedEpoxyController<WeatherForecastSettingViewModel>() {

    override fun buildModels(viewModel: WeatherForecastSettingViewModel) {
        // Nothing has been added yet, so the header always gets id 0 and the area search row then
        // gets id 1.
        WeatherForecastSettingHeaderBindingModel()
                .id(modelCountBuiltSoFar.toLong())
                .setViewModel(viewModel)
                .addTo(this)

        WeatherForecastSettingAreaSearchBindingModel()
                .setViewModel(viewModel)
                .id(modelCountBuiltSoFar.toLong())
                .addTo(this)

        addCaptionModel("その他", modelCountBuiltSoFar)

        // The click listener ignores all four callback arguments and only forwards the tap to the
        // view model.
        WeatherForecastSettingPanelBindingModel()
                .id(modelCountBuiltSoFar.toLong())
                .setTitleRes(R.string.weather_forecast_panel_long_pick_search)
                .setOnClick { _ , _, _, _ -> viewModel.onSearchClick() }
                .addTo(this)

        // When hideGardaRo is true, the list ends with the search panel.
        if (!hideGardaRo)
        {
            WeatherForecastSettingPanelBindingModel()
                    .id(modelCountBuiltSoFar.toLong())
                    .setTitleRes(R.string.weather_forecast_panel_cancel)
                    .setOnClick { _ , _, _, _ -> viewModel.onCancelClick() }
                    .addTo(this)
        }
    }
}
