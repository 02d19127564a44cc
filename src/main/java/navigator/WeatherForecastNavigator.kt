package navigator

import android.content.Context
import android.content.Intent
import jp.miratia.component.city.area.WeatherForecastAreaSettingActivity
import jp.miratia.component.settingnotification.SettingNotificationActivity
import jp.miratia.component.settingoutfittaste.SettingGardaRoActivity
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity

/**
 * Intents of the screens that the weather forecast screens and the tutorial open.
 */
class WeatherForecastNavigator private constructor() {

    companion object {
        private val instance = WeatherForecastNavigator()

        fun get(): WeatherForecastNavigator = instance
    }

    /**
     * The area list, first step of choosing the forecast's place by area, prefecture and city.
     */
    fun createAreaSettingIntent(context: Context, isFromTutorial: Boolean): Intent =
        WeatherForecastAreaSettingActivity.createIntent(context, isFromTutorial)

    fun createCityPickerIntent(context: Context): Intent =
        createAreaSettingIntent(context, isFromTutorial = false)

    fun startPushNotificationSettingActivity(context: Context): Intent =
        SettingNotificationActivity.createIntent(
            context,
            SettingNotificationActivity.Companion.ViewType.WeatherForecast,
        )

    /**
     * The forecast screen for the place just chosen.
     */
    fun createWeatherForecastIntent(context: Context, dto: WeatherForecastDTO): Intent =
        WeatherForecastDetailActivity.createIntent(context, dto)

    fun startGardaRoPicker(context: Context): Intent = SettingGardaRoActivity.createIntent(context)
}
