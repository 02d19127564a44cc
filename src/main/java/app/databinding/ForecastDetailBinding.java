/*
 * Abstract binding base that holds a bindable weather forecast detail view and a detail view
 * state. Subclasses set these fields and bind them to their layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ForecastDetailBinding extends ViewDataBinding {
    @Bindable
    protected jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView forecastDetail;
    @Bindable
    protected app.viewstate.DetailViewState viewState;

    protected ForecastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
