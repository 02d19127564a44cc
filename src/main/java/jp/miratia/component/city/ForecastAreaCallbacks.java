package jp.miratia.component.city;

import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

/**
 * Implementations must provide all three callbacks; none returns a value.
 */
public interface ForecastAreaCallbacks {
    void onQueryChanged(String query);
    void onPositionSelected(int position);
    void onForecastLoaded(WeatherForecastDTO forecast);
}
