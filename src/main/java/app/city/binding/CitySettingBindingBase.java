package app.city.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.city.WeatherForecastCitySettingViewModel;
import jp.miratia.dto.city.CityDTO;

/**
 * Holds title, city and view model for a city setting binding. The fields are protected so a
 * subclass's setters and executeBindings() can use them.
 */
public abstract class CitySettingBindingBase extends ViewDataBinding {
    protected String title;

    protected CityDTO city;

    protected WeatherForecastCitySettingViewModel viewModel;

    protected CitySettingBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
