/*
 * Fills the shared header layout with a weather forecast and gives each label its Hiragino weight.
 * Every per-day value comes from the current daily forecast. When that forecast is null, the
 * labels get null text and both images load with a null url.
 */
package app.common2

import app.databinding.IncludedHeaderBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R

/**
 * The weather card of the Today carousel: city, weather icon and telop, highest and lowest
 * temperatures, and the first outfit image of the day part the forecast shows.
 */
fun IncludedHeaderBinding.bindWeatherForecast(dto: WeatherForecastDTO) {
    primaryLabel.setHiraginoWeight(HiraginoSansWeight.W6)
    primaryLabel.text = dto.cityName

    thumbnailImage.loadImageWithBackground(
        dto.currentDailyWeatherForecastDTO?.weatherImageUrl,
        0.0f,
        R.drawable.placeholder,
        android.R.color.transparent
    )

    badgeLabel.setHiraginoWeight(HiraginoSansWeight.W6)
    badgeLabel.text = dto.currentDailyWeatherForecastDTO?.weatherTelop

    tertiaryLabel.setHiraginoWeight(HiraginoSansWeight.W6)
    tertiaryLabel.text = dto.currentDailyWeatherForecastDTO?.highestTemperatureText

    // The secondary, quaternary and caption labels only get a weight here. Their text is left as
    // it was before this call.
    secondaryLabel.setHiraginoWeight(HiraginoSansWeight.W4)

    quaternaryLabel.setHiraginoWeight(HiraginoSansWeight.W3)

    detailLabel.setHiraginoWeight(HiraginoSansWeight.W6)
    detailLabel.text =
        dto.currentDailyWeatherForecastDTO?.lowestTemperatureText

    captionLabel.setHiraginoWeight(HiraginoSansWeight.W4)

    iconImage.loadImageWithBackground(
        dto.currentDailyWeatherForecastDTO?.getFirstOutfitImageUrl(),
        0.0f,
        R.drawable.placeholder,
        android.R.color.transparent
    )
}
