/*
 * Abstract base for a notification row binding, exposing an icon, a title, an arrow and a toggle
 * switch as final fields set once by the constructor. It declares setters for a handler and a
 * notification DTO, which a subclass implements. The static bind methods attach an already
 * inflated view to the binding registered for the push-request dialog layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public abstract class WeatherForecastNotificationBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView arrowView;
    public final SwitchCompat toggleSwitch;

    protected WeatherForecastDetailView handler;

    protected WeatherForecastNotificationDTO weatherNotification;

    protected WeatherForecastNotificationBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView, TextView titleView, ImageView arrowView, SwitchCompat toggleSwitch) {

        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * Binds the given view, which must already be inflated from this binding's layout, with the
     * default binding component.
     */
    public static WeatherForecastNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WeatherForecastNotificationBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding registered for the given layout id; the cast
        // throws ClassCastException if that binding is not of this type.
        return (WeatherForecastNotificationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_weather_push_request);
    }

    public abstract void setHandler(WeatherForecastDetailView view);

    public abstract void setNotification(WeatherForecastNotificationDTO notification);
}
