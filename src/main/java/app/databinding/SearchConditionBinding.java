/*
 * Abstract data binding base that exposes an icon, a caption and a container as public final views
 * set once by the constructor. It also holds protected button, label, detail view and enabled
 * variables for subclasses to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.SearchConditionButton;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public abstract class SearchConditionBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView caption;
    public final FrameLayout container;
    protected SearchConditionButton button;
    protected String label;
    protected WeatherForecastDetailView detail;
    /**
     * Being a Boolean rather than a boolean, enabled can be null until a subclass sets it.
     */
    protected Boolean enabled;

    protected SearchConditionBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView caption, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.caption = caption;
        this.container = container;
    }
}
