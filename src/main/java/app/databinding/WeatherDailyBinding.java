/*
 * Binds a two-part daily selector: today and tomorrow each have a layout with a background
 * drawable resource and a date text, all read from a DetailViewState. Each layout gets a
 * ClickHandler built with this binding and an id that onClick switches on, and onClick asks the
 * presenter held in forecastDetail to select the matching daily tab. setWeather and setPresenter
 * set dirty bits and request a rebind. executeBindings walks the nested state with a null check at
 * each level, so a missing level leaves the values below it at their defaults, and then passes
 * those values to the four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.viewstate.DetailViewState;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class WeatherDailyBinding extends ForecastDetailBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout todayLayout;
    private final android.widget.TextView todayDateText;
    private final android.widget.LinearLayout tomorrowLayout;
    private final android.widget.TextView tomorrowDateText;
    // listeners
    private final android.view.View.OnClickListener mCallback42;
    /**
     * The handler ids 1 and 2 match the two cases in onClick.
     */
    private final android.view.View.OnClickListener mCallback43;

    public WeatherDailyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 today layout, 2 today date, 3 tomorrow layout, 4 tomorrow date;
        // none is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WeatherDailyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.todayLayout = (android.widget.LinearLayout) bindings[1];
        this.todayLayout.setTag(null);
        this.todayDateText = (android.widget.TextView) bindings[2];
        this.todayDateText.setTag(null);
        this.tomorrowLayout = (android.widget.LinearLayout) bindings[3];
        this.tomorrowLayout.setTag(null);
        this.tomorrowDateText = (android.widget.TextView) bindings[4];
        this.tomorrowDateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new ClickHandler(this, 1);
        mCallback43 = new ClickHandler(this, 2);
        // The dirty mask starts as all ones and is narrowed here to 0x4. Setters OR their bits in
        // under the same lock that executeBindings uses to take and clear the mask.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 1 comes from todayLayout and selects Today, and 2 comes from tomorrowLayout and
        // selects Tomorrow; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailTabView presenter = forecastDetail;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // trigger callback
                presenterJavaLangObjectNull = (presenter) != (null);
                // forecastDetail is read at tap time, so the latest presenter is used; if it is
                // null, the tap does nothing.
                if (presenterJavaLangObjectNull) {


                    presenter.selectDailyTab(jp.miratia.dto.weatherforecast.WeatherForecastDTO.DailyTab.Today);
                }
                break;
            }
            case 2: {
                // presenter
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailTabView presenter = forecastDetail;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // trigger callback
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.selectDailyTab(jp.miratia.dto.weatherforecast.WeatherForecastDTO.DailyTab.Tomorrow);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 205 and 51 go to setWeather and setPresenter; other ids return false, and a
            // value of the wrong type fails at the cast.
            if (205 == variableId) {
                setWeather((DetailViewState) variable);
            }
            else if (51 == variableId) {
                setPresenter((jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which no view update in executeBindings tests. The stored presenter is used
     * only by onClick when a layout is tapped.
     */
    public void setPresenter(jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView Presenter) {
        this.forecastDetail = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x1 makes the next pass read every nested value again.
     */
    public void setWeather(DetailViewState Weather) {
        this.viewState = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // weather.tomorrowBackgroundRes
        int weatherTomorrowBackgroundRes = 0;
        // weather.todayBackgroundRes
        int weatherTodayBackgroundRes = 0;
        // weather.forecast
        jp.miratia.dto.weatherforecast.WeatherForecastDTO weatherForecast = null;
        // weather.forecast.tomorrow
        jp.miratia.dto.weatherforecast.WeatherForecastDTO.DailyWeatherForecastDTO weatherForecastTomorrow = null;
        // weather.forecast.today.dateText
        java.lang.String weatherForecastTodayDateText = null;
        // weather.forecast.today
        jp.miratia.dto.weatherforecast.WeatherForecastDTO.DailyWeatherForecastDTO weatherForecastToday = null;
        // weather.forecast.tomorrow.dateText
        java.lang.String weatherForecastTomorrowDateText = null;
        // weather
        DetailViewState weather = viewState;

        // Defaults are background resource 0 and null date texts. Example: if the forecast has
        // today but a null tomorrow, today's date text is read, tomorrow's date stays null, and
        // both background resources still come from weather.
        if ((dirtyFlags & 0x5L) != 0) {

                if (weather != null) {
                    // read weather.forecast
                    weatherForecast = weather.getForecast();
                    // read weather.todayBackgroundRes
                    weatherTodayBackgroundRes = weather.getTodayBackgroundRes();
                    // read weather.tomorrowBackgroundRes
                    weatherTomorrowBackgroundRes = weather.getTomorrowBackgroundRes();
                }


                // The forecast is checked on its own, because a non-null state may still return a
                // null forecast.
                if (weatherForecast != null) {
                    // read weather.forecast.tomorrow
                    weatherForecastTomorrow = weatherForecast.getTomorrow();
                    // read weather.forecast.today
                    weatherForecastToday = weatherForecast.getToday();
                }


                if (weatherForecastTomorrow != null) {
                    // read weather.forecast.tomorrow.dateText
                    weatherForecastTomorrowDateText = weatherForecastTomorrow.getDateText();
                }
                if (weatherForecastToday != null) {
                    // read weather.forecast.today.dateText
                    weatherForecastTodayDateText = weatherForecastToday.getDateText();
                }
        }
        // Listeners are attached only on the setup pass 0x4, not on each weather change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.todayLayout.setOnClickListener(mCallback42);
            this.tomorrowLayout.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null weather both background resources are 0, and that value is passed to
            // setBackgroundDrawableRes.
            ViewExtensionKt.setBackgroundDrawableRes(this.todayLayout, weatherTodayBackgroundRes);
            TextViewBindingAdapter.setText(this.todayDateText, weatherForecastTodayDateText);
            ViewExtensionKt.setBackgroundDrawableRes(this.tomorrowLayout, weatherTomorrowBackgroundRes);
            TextViewBindingAdapter.setText(this.tomorrowDateText, weatherForecastTomorrowDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weather
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
