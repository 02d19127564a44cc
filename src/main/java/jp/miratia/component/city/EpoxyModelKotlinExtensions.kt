package jp.miratia.component.city

import com.airbnb.epoxy.EpoxyController

/**
 * Kotlin builders for the city list's models, in the form Epoxy generates for a package: each
 * builds a model, lets the block set it up, and adds it to the controller.
 */
inline fun EpoxyController.weatherForecastCitySettingCaption(modelInitializer: WeatherForecastCitySettingCaptionModel.() -> Unit) {
    WeatherForecastCitySettingCaptionModel().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.weatherForecastCitySettingCity(modelInitializer: WeatherForecastCitySettingCityModel.() -> Unit) {
    WeatherForecastCitySettingCityModel().apply { modelInitializer() }.addTo(this)
}
