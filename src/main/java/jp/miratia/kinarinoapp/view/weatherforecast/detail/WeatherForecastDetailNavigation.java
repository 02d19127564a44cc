/*
 * Lets the forecast detail screen be asked to navigate back.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

public interface WeatherForecastDetailNavigation {
    void navigateBack();
}
