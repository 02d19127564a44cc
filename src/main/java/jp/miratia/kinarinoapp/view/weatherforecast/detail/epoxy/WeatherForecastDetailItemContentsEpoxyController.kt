package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import jp.miratia.dto.weatherforecast.WeatherForecastItem
import jp.miratia.kinarinoapp.WeatherForecastRecommendedItemsElementModel
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView

/**
 * One day's recommended items in a horizontal row. The outfit type (day or night) keys the models,
 * so switching it replaces the row's cells.
 */
internal class WeatherForecastDetailItemContentsEpoxyController(
    private val delegate: WeatherForecastDetailView,
    private val dayType: String,
) : TypedEpoxyController<List<WeatherForecastItem>>() {

    private var outfitType = ""

    fun setOutfitType(outfitType: String) {
        this.outfitType = outfitType
    }

    override fun buildModels(items: List<WeatherForecastItem>) {
        items.forEachIndexed { i, item ->
            WeatherForecastRecommendedItemsElementModel()
                .id("${dayType}_${outfitType}_$i")
                .item(item)
                .isFirst(i == 0)
                .isLast(i == items.lastIndex)
                .delegate(delegate)
                .addTo(this)
        }
    }
}
