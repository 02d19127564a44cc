/*
 * Binds one Epoxy row from three nullable fields. bind reads viewState to choose today or tomorrow
 * and that day's outfit tab, fills the views that the holder looked up once in bindView, and
 * reports taps through delegate. The daily block is filled only when the chosen day's forecast
 * exists, while the taste row is worked out on every bind and prefers the title held in store. A
 * model that is bound again clears and refills the outfit images, since the holder's views are
 * reused.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.visibility.setVisibleOrGone
import app.common2.loadImageWithBackground
import app.viewstate.DetailViewState
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailStore

/**
 * The row under the day tabs: the selected day's forecast (weather, temperatures, rain, humidity,
 * wind, the UV, pollen and washing levels) and its outfit for the selected day/night outfit tab,
 * then the row that names the outfit taste the outfits follow. The taste row shows only once a
 * taste is set, and a tap opens the outfit taste setting.
 */
abstract class WeatherForecastDetailModel :
    EpoxyModelWithHolder<WeatherForecastDetailModel.WeatherForecastDetailHolder>() {

    /**
     * Holds the row's views, looked up once for each inflated view; requireViewById throws if the
     * layout lacks any of these ids.
     */
    class WeatherForecastDetailHolder : EpoxyHolder() {
        lateinit var dailyLayout: View
        lateinit var weatherImage: ImageView
        lateinit var weatherTelop: TextView
        lateinit var highestTemperature: TextView
        lateinit var highestDifference: TextView
        lateinit var lowestTemperature: TextView
        lateinit var lowestDifference: TextView
        /** 0-6, 6-12, 12-18 and 18-24 hours, then the whole day. */
        lateinit var rainTexts: List<TextView>
        lateinit var humidity: TextView
        lateinit var windSpeed: TextView
        /** UV, pollen and washing. */
        lateinit var levelImages: List<ImageView>
        lateinit var outfitComment: TextView
        lateinit var dayOutfitTab: TextView
        lateinit var nightOutfitTab: TextView
        lateinit var differentOutfitLv: View
        lateinit var preparedImage: ImageView
        lateinit var outfitLayout: View
        lateinit var outfitLvImage: ImageView
        lateinit var outfitImages: LinearLayout
        lateinit var itemImage: ImageView
        lateinit var gardaRoLayout: View
        lateinit var gardaRoTitle: TextView

        override fun bindView(itemView: View) {
            dailyLayout = itemView.requireViewById<View>(R.id.dailyLayout)
            weatherImage = itemView.requireViewById<ImageView>(R.id.weatherImage)
            weatherTelop = itemView.requireViewById<TextView>(R.id.weatherTelop)
            highestTemperature = itemView.requireViewById<TextView>(R.id.highestTemperature)
            highestDifference = itemView.requireViewById<TextView>(R.id.highestDifference)
            lowestTemperature = itemView.requireViewById<TextView>(R.id.lowestTemperature)
            lowestDifference = itemView.requireViewById<TextView>(R.id.lowestDifference)
            // The id order sets each index of rainTexts, which bind fills by position, so the two
            // lists must keep the same order.
            rainTexts = listOf(R.id.rain0To6, R.id.rain6To12, R.id.rain12To18, R.id.rain18To24, R.id.rainOnTheDay)
                .map { itemView.requireViewById<TextView>(it) }
            humidity = itemView.requireViewById<TextView>(R.id.humidity)
            windSpeed = itemView.requireViewById<TextView>(R.id.windSpeed)
            // Same positional pairing as rainTexts: bind loads the UV, pollen and washing urls in
            // this order.
            levelImages = listOf(R.id.uvLvImage, R.id.pollenLvImage, R.id.washingLvImage)
                .map { itemView.requireViewById<ImageView>(it) }
            outfitComment = itemView.requireViewById<TextView>(R.id.outfitComment)
            dayOutfitTab = itemView.requireViewById<TextView>(R.id.dayOutfitTab)
            nightOutfitTab = itemView.requireViewById<TextView>(R.id.nightOutfitTab)
            differentOutfitLv = itemView.requireViewById<View>(R.id.differentOutfitLv)
            preparedImage = itemView.requireViewById<ImageView>(R.id.preparedImage)
            outfitLayout = itemView.requireViewById<View>(R.id.outfitLayout)
            outfitLvImage = itemView.requireViewById<ImageView>(R.id.outfitLvImage)
            outfitImages = itemView.requireViewById<LinearLayout>(R.id.outfitImages)
            itemImage = itemView.requireViewById<ImageView>(R.id.itemImage)
            gardaRoLayout = itemView.requireViewById<View>(R.id.gardaRoLayout)
            gardaRoTitle = itemView.requireViewById<TextView>(R.id.gardaRoTitle)
        }
    }

    /**
     * Read on each bind; when null, the daily block is gone and the taste row is hidden unless
     * store has a title.
     */
    @JvmField
    var viewState: DetailViewState? = null

    /**
     * Receives the taste row tap, and the outfit tab tap only when it is a
     * WeatherForecastDetailActivity.
     */
    @JvmField
    var delegate: WeatherForecastDetailView? = null

    /**
     * Its gardaRoTitle value, when not empty, overrides the day's selected taste title.
     */
    @JvmField
    var store: WeatherForecastDetailStore? = null

    override fun bind(holder: WeatherForecastDetailHolder) {
        super.bind(holder)
        val state = viewState
        // Anything but Tomorrow, including a null state or a null tab, counts as today.
        val isToday = state?.selectedDailyTab != WeatherForecastDTO.DailyTab.Tomorrow
        val forecast = state?.currentWeatherForecast
        val day = if (isToday) forecast?.today else forecast?.tomorrow
        // Each day keeps its own outfit tab; when none is chosen, Day is shown.
        val outfitTab = (if (isToday) state?.selectedTodayOutfitTab else state?.selectedTomorrowOutfitTab)
            ?: WeatherForecastDTO.OutfitTab.Day
        holder.dailyLayout.setVisibleOrGone(day != null)
        if (day != null) {
            holder.weatherImage.load(day.weatherImageUrl)
            holder.weatherTelop.text = day.weatherTelop
            // withUnit adds the unit only when the raw value is set: text 25 with value 25 shows
            // 25℃, while an empty value leaves the text alone.
            holder.highestTemperature.text = withUnit(day.highestTemperatureText, day.highestTemperature, "℃")
            // The difference image and text are joined as plain strings, with the image field
            // first.
            holder.highestDifference.text = day.highestTemperatureDifferenceImage + day.highestTemperatureDifferenceText
            holder.lowestTemperature.text = withUnit(day.lowestTemperatureText, day.lowestTemperature, "℃")
            holder.lowestDifference.text = day.lowestTemperatureDifferenceImage + day.lowestTemperatureDifferenceText
            // Positions match rainTexts; only the whole-day value gets a percent sign, and the
            // four time ranges show their text as served.
            listOf(
                day.probabilityOfRain0To6Text,
                day.probabilityOfRain6To12Text,
                day.probabilityOfRain12To18Text,
                day.probabilityOfRain18To24Text,
                withUnit(day.probabilityOfRainOnTheDayText, day.probabilityOfRainOnTheDay, "%"),
            ).forEachIndexed { i, text -> holder.rainTexts[i].text = text }
            holder.humidity.text = withUnit(day.humidityText, day.humidity, "%")
            holder.windSpeed.text = withUnit(day.windSpeedText, day.windSpeed, "m/s")
            listOf(day.uvLvImageUrl, day.pollenLvImageUrl, day.washingLvImageUrl)
                .forEachIndexed { i, url -> holder.levelImages[i].load(url) }
            holder.outfitComment.text = day.outfitComment

            // The selected outfit tab is drawn as selected; a tap on the other one switches to it.
            holder.dayOutfitTab.setBackgroundResource(tabBackground(outfitTab == WeatherForecastDTO.OutfitTab.Day))
            holder.nightOutfitTab.setBackgroundResource(tabBackground(outfitTab == WeatherForecastDTO.OutfitTab.Night))
            // One listener serves both tabs; it calls onOutfitTabTapped without saying which tab,
            // and does nothing when delegate is not the detail activity.
            val switchTab = View.OnClickListener { (delegate as? WeatherForecastDetailActivity)?.onOutfitTabTapped() }
            // takeIf yields null for the tab already selected, so tapping that tab runs nothing.
            holder.dayOutfitTab.setOnClickListener(switchTab.takeIf { outfitTab != WeatherForecastDTO.OutfitTab.Day })
            holder.nightOutfitTab.setOnClickListener(switchTab.takeIf { outfitTab != WeatherForecastDTO.OutfitTab.Night })
            holder.differentOutfitLv.setVisibleOrGone(day.isDifferentOutfitLv)

            // The prepared image and the outfit block exclude each other: a non-empty
            // preparedImageUrl shows the image and hides the outfit, and an empty one does the
            // reverse.
            holder.preparedImage.setVisibleOrGone(day.preparedImageUrl.isNotEmpty())
            holder.preparedImage.load(day.preparedImageUrl)
            // getOutfit picks the outfit for the chosen tab, and it is read even while the outfit
            // block is hidden.
            val outfit = day.getOutfit(outfitTab)
            holder.outfitLayout.setVisibleOrGone(day.preparedImageUrl.isEmpty())
            holder.outfitLvImage.load(outfit.outfitLvImageUrl)
            holder.itemImage.load(outfit.itemImageUrl)
            // Holders are reused, so the images from an earlier bind are removed before this day's
            // images are added.
            holder.outfitImages.removeAllViews()
            // One image a piece of the outfit, side by side with a gap between them (scrolled where many).
            val density = holder.outfitImages.resources.displayMetrics.density
            outfit.outfitImageUrls.forEach { url ->
                holder.outfitImages.addView(
                    ImageView(holder.outfitImages.context).apply { load(url) },
                    LinearLayout.LayoutParams((density * 72).toInt(), (density * 96).toInt()).apply { setMargins((density * 4).toInt(), 0, (density * 4).toInt(), 0) },
                )
            }
        }

        // takeUnless turns an empty stored title into null so that the day's title is used; if
        // both are empty or missing, the row is hidden.
        val title = store?.gardaRoTitle?.value.takeUnless { it.isNullOrEmpty() } ?: day?.selectedGardaRoTitle
        holder.gardaRoLayout.setVisibleOrGone(!title.isNullOrEmpty())
        holder.gardaRoTitle.text = title
        // The listener is set even when the row is hidden.
        holder.gardaRoLayout.setOnClickListener { delegate?.showEmptyState() }
    }

    /**
     * Every image in the row loads with the same placeholder and a transparent background.
     */
    private fun ImageView.load(url: String) =
        loadImageWithBackground(url, 0f, R.drawable.placeholder, android.R.color.transparent)

    /** The text with its unit, or the text alone ("-") where the served value is empty. */
    private fun withUnit(text: String, value: String, unit: String) =
        if (value.isEmpty()) text else text + unit

    /**
     * Maps a tab's selected state to its background drawable.
     */
    private fun tabBackground(selected: Boolean) =
        if (selected) R.drawable.bg_weather_tab_selected else R.drawable.bg_weather_tab
}
