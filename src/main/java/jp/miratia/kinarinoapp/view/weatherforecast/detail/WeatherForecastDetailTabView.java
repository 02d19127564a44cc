/*
 * Lets the detail screen select a daily tab taken from forecast data.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

public interface WeatherForecastDetailTabView {
    void selectDailyTab(WeatherForecastDTO.DailyTab dailyTab);
}
