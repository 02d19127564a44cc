/*
 * Wraps an Analytics instance to send one tap action for the weather detail screen, with page and
 * tap-area attributes.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail

import catalyst.Analytics
import jp.miratia.analytics.AnalyticsInputImpl

data class WeatherForecastDetailAnalytics(private val analytics: Analytics) {

    fun trackClothingTestSettingsTap() {
        analytics.track(AnalyticsInputImpl.Action(
            "天気_詳細_服装テイストの設定タップ", "action_page" to "天気_詳細", "tap_area" to "服装テイストの設定"
        ))
    }
}
