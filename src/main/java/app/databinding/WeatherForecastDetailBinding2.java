/*
 * Abstract base for a weather-forecast detail binding. It exposes an hourly RecyclerView and a
 * bottom bar as final fields set once by the constructor. It also holds the handler, the
 * bottom-view type and the hourly and weekly tables as variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel;

public abstract class WeatherForecastDetailBinding2 extends ViewDataBinding {

    public final RecyclerView hourlyRecyclerView;

    public final LinearLayout bottomBar;

    protected WeatherForecastDetailView handler;

    protected WeatherForecastDetailViewModel.BottomViewType bottomViewType;
    protected WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO hourlyTable;
    protected WeatherForecastDetailDTO.WeeklyWeatherForecastTableDTO weeklyTable;

    protected WeatherForecastDetailBinding2(Object bindingComponent, View root, int localFieldCount
            , RecyclerView hourlyRecyclerView, LinearLayout bottomBar) {

        super(bindingComponent, root, localFieldCount);

        // Both views are kept exactly as passed in; callers reach them through these public
        // fields.
        this.hourlyRecyclerView = hourlyRecyclerView;
        this.bottomBar = bottomBar;
    }
}
