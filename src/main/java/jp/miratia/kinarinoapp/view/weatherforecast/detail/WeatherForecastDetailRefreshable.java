/*
 * Lets the forecast detail screen be asked to refresh its content.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

public interface WeatherForecastDetailRefreshable {
    void refreshDetail();
}
