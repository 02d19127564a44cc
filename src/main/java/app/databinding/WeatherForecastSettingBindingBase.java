/*
 * Abstract data-binding base that holds only a nullable WeatherForecastSettingViewModel for
 * subclasses to bind; it declares no views, setters or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel;

public abstract class WeatherForecastSettingBindingBase extends ViewDataBinding {

    // data
    @Nullable
    protected WeatherForecastSettingViewModel viewModel;

    protected WeatherForecastSettingBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
