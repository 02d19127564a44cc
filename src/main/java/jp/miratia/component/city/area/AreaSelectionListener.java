/*
 * Callback contract for an area picker: reports a chosen area, an error message, or a loaded
 * weather forecast.
 */
package jp.miratia.component.city.area;

import jp.miratia.dto.city.Area;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

public interface AreaSelectionListener {
  void onAreaSelected(Area area);
  void onAreaError(String errorMessage);
  void onWeatherForecastLoaded(WeatherForecastDTO weatherForecast);
}
