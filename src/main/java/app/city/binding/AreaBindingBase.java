package app.city.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.city.area.WeatherForecastAreaSettingViewModel;
import jp.miratia.dto.city.Area;

/**
 * Holds the variables AreaItemBinding's setters write. executeBindings() and the click handler read them back.
 */
public abstract class AreaBindingBase extends ViewDataBinding {
    protected Area area;

    protected WeatherForecastAreaSettingViewModel viewModel;

    protected AreaBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
