/*
 * Lets the forecast detail screen switch the bottom view it shows, using the view model's bottom
 * view type.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel;

public interface WeatherForecastDetailBottomView {
    void setBottomViewType(WeatherForecastDetailViewModel.BottomViewType bottomViewType);
}
