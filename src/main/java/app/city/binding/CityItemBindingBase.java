package app.city.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.city.area.WeatherForecastAreaSettingViewModel;
import jp.miratia.dto.city.CityDTO;

/**
 * Holds the variables CityItemBinding's setters write. executeBindings() and the click handler read them back.
 */
public abstract class CityItemBindingBase extends ViewDataBinding {
    protected CityDTO cityDto;

    protected WeatherForecastAreaSettingViewModel viewModel;

    protected CityItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
