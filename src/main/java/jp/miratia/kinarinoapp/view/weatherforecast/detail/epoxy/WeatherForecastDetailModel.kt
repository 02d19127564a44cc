package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy

import android.view.View
import android.widget.TextView
import app.binding.visibility.setVisibleOrGone
import app.viewstate.DetailViewState
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailStore

/**
 * The row under the day tabs that names the outfit taste the forecast's outfits follow. It shows
 * only once a taste is set, and a tap opens the outfit taste setting.
 */
abstract class WeatherForecastDetailModel :
    EpoxyModelWithHolder<WeatherForecastDetailModel.WeatherForecastDetailHolder>() {

    class WeatherForecastDetailHolder : EpoxyHolder() {
        lateinit var gardaRoLayout: View
        lateinit var gardaRoTitle: TextView

        override fun bindView(itemView: View) {
            gardaRoLayout = itemView.requireViewById<View>(R.id.gardaRoLayout)
            gardaRoTitle = itemView.requireViewById<TextView>(R.id.gardaRoTitle)
        }
    }

    @JvmField
    var viewState: DetailViewState? = null

    @JvmField
    var delegate: WeatherForecastDetailView? = null

    @JvmField
    var store: WeatherForecastDetailStore? = null

    override fun bind(holder: WeatherForecastDetailHolder) {
        super.bind(holder)
        val title = store?.gardaRoTitle?.value
        holder.gardaRoLayout.setVisibleOrGone(!title.isNullOrEmpty())
        holder.gardaRoTitle.text = title
        holder.gardaRoLayout.setOnClickListener { delegate?.showEmptyState() }
    }
}
