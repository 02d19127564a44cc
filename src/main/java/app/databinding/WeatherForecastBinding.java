/*
 * Abstract base for bindings whose layout exposes two TextViews, rainfallText and humidityText,
 * both passed in by subclasses; it keeps a WeatherForecastDetailView as the protected handler
 * variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public abstract class WeatherForecastBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final TextView rainfallText;

    public final TextView humidityText;

    protected WeatherForecastDetailView handler;

    protected WeatherForecastBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView rainfallText,
            TextView humidityText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rainfallText = rainfallText;
        this.humidityText = humidityText;
    }
}
