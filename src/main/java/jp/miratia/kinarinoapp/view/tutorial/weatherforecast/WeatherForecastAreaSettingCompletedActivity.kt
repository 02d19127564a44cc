/*
 * Shows the result of the first-run forecast area setting and ends the tutorial. createIntent puts
 * the forecast DTO in as a Serializable extra, and the lazy property reads it back the first time
 * onCreate uses it. With a DTO, the city and one forecast line are filled in; without one, the
 * layout's own texts stay. The start button makes the main screen the whole task.
 */
package jp.miratia.kinarinoapp.view.tutorial.weatherforecast

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.main.MainActivity

/**
 * 初回起動: 天気予報の地域設定の完了画面。設定した地域の予報を見せ、ボタンでメイン画面へ進む
 */
class WeatherForecastAreaSettingCompletedActivity : AppCompatActivity() {

    companion object {
        private const val KEY_WEATHER_FORECAST_DTO = "keyWeatherForecastDTO"

        /**
         * The extra key is private, so this is the only way to pass in the DTO that this screen
         * reads.
         */
        fun createIntent(context: Context, weatherForecastDTO: WeatherForecastDTO): Intent =
            Intent(context, WeatherForecastAreaSettingCompletedActivity::class.java).apply {
                putExtra(KEY_WEATHER_FORECAST_DTO, weatherForecastDTO)
            }
    }

    /**
     * Null when the activity is started without the extra; the texts then stay empty.
     */
    private val weatherForecastDTO: WeatherForecastDTO? by lazy {
        // The typed overload exists from API 33 and the untyped one is deprecated there. Below 33
        // the result is cast with as?, so an extra of another type gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_WEATHER_FORECAST_DTO, WeatherForecastDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_WEATHER_FORECAST_DTO) as? WeatherForecastDTO
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_forecast_area_setting_completed)

        // When the DTO has no daily forecast, its error text fills the forecast line instead.
        weatherForecastDTO?.let { dto ->
            ActivityCompat.requireViewById<TextView>(this, R.id.area_setting_completed_city).text = dto.cityName
            // 例: 今日 晴れ 最高 20℃ / 最低 10℃
            ActivityCompat.requireViewById<TextView>(this, R.id.area_setting_completed_forecast).text =
                dto.currentDailyWeatherForecastDTO?.let { daily ->
                    getString(
                        R.string.area_setting_completed_forecast,
                        dto.currentTabText,
                        daily.weatherTelop,
                        daily.highestTemperature,
                        daily.lowestTemperature,
                    )
                } ?: dto.errorText
        }

        // The tutorial is over: the main screen becomes the only screen of the task.
        ActivityCompat.requireViewById<Button>(this, R.id.area_setting_completed_start).setOnClickListener {
            startActivity(
                MainActivity.createIntent(this, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            finish()
        }
    }
}
