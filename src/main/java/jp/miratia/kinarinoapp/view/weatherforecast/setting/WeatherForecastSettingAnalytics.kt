/*
 * Records analytics for the regional weather settings screen; one method sends the tap on the
 * outfit-taste setting as an action through the given Analytics instance.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.setting

import catalyst.Analytics
import jp.miratia.analytics.AnalyticsInputImpl

/**
 * 地域設定_地方画面の計測
 */
data class WeatherForecastSettingAnalytics(
    private val analytics: Analytics
) {

    /**
     * テイストの設定
     */
    fun trackGardaRoTap() {
        analytics.track(AnalyticsInputImpl.Action(
            "地域設定_地方_服装テイストの設定タップ",
            "action_page" to "地域設定_地方",
            "tap_area" to "服装テイストの設定"
        ))
    }

    companion object

}
