/*
 * Abstract binding base for a weather forecast detail layout, holding two public text views and a
 * nullable detail view variable that a subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherForecastDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    // variables
    @Nullable
    protected jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView detail;


    /**
     * Both views share a type, so a caller that swaps them still compiles but fills the wrong
     * fields.
     */
    protected WeatherForecastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView firstText, android.widget.TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
