/*
 * Abstract binding base for an hourly forecast cell. It holds the time, temperature and rain text
 * views plus two @Bindable variables, the forecast data and a highlighted flag, which subclasses
 * set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;

public abstract class HourlyWeatherForecastBinding extends ViewDataBinding {

    public final TextView timeText;

    public final TextView tempText;

    public final TextView rainText;

    @Bindable
    protected WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO forecast;

    /**
     * A boxed Boolean, so unlike a primitive it can be null.
     */
    @Bindable
    protected Boolean highlighted;

    protected HourlyWeatherForecastBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView timeText,
        TextView tempText,
        TextView rainText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.tempText = tempText;
        this.rainText = rainText;
    }

}
