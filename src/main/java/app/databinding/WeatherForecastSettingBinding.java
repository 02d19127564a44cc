/*
 * Abstract data-binding base whose only addition is a protected field holding the weather-forecast
 * setting view model that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel;

public abstract class WeatherForecastSettingBinding extends ViewDataBinding {

    protected WeatherForecastSettingViewModel viewModel;

    protected WeatherForecastSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
