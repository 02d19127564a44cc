/*
 * Process-wide relay, created on first access, carrying Unit update signals.
 */
package jp.miratia.repository.weatherforecast

import app.common.ActionRelay

object WeatherForecastUpdateEventBusHolder {
    // 天気情報更新イベントを伝えるためのイベントバス
    val bus:
        ActionRelay<Unit> by lazy { ActionRelay<Unit>() }
}
