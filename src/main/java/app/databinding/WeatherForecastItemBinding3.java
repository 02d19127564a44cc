/*
 * Abstract base binding for a forecast row that keeps the forecast item, the detail view, two
 * boxed flags and a boxed index as bindable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public abstract class WeatherForecastItemBinding3 extends ViewDataBinding {
    @Bindable
    protected WeatherForecastItem weatherForecastItem;
    @Bindable
    protected WeatherForecastDetailView viewModel;
    /**
     * These boxed types can stay null until they are set, so a subclass must not unbox them
     * without a null check.
     */
    @Bindable
    protected Boolean isToday;
    @Bindable
    protected Boolean isSelected;
    @Bindable
    protected Integer forecastIndex;

    protected WeatherForecastItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
