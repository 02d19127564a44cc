/*
 * Binds one hourly forecast entry and a highlighted flag to a forecast cell: hour text, weather
 * image, temperature and rain texts, visibility flags for current and past hours, and a pair of
 * views whose flags come from the highlight state and whether the hour is "23". setHighlighted
 * sets dirty bit 0x1, setForecast 0x2 and invalidateAll 0x4, each storing into inherited fields.
 * executeBindings first picks helper bits from the highlight state, then reads forecast fields on
 * 0x6, evaluates the hour check only under helper bits 0x50, and finally sets the paired views on
 * 0x7.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.kinarinoapp.R;

public class WeatherForecastItemBinding2 extends HourlyWeatherForecastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView10;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final View mboundView9;

    public WeatherForecastItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven tag-located views; slots 1, 5 and 3 are handed to the superclass and the other
        // eight stay in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WeatherForecastItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.timeText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tempText.setTag(null);
        this.rainText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which is inside both the 0x6 and 0x7 masks, so a
                // full pass touches every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 83 routes to setHighlighted and 54 to setForecast; other ids return false, and a
        // wrongly typed value throws ClassCastException.
        if (83 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setForecast((jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlighted = this.highlighted;
        WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO forecast = this.forecast;
        boolean notHighlighted;
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset highlight behaves like not
            // highlighted.
            boolean highlightedUnboxed = safeUnbox(highlighted);
            notHighlighted = !highlightedUnboxed;
            // the highlight state selects which of the hour checks below are evaluated
            if (!highlightedUnboxed) {
                // Not highlighted adds bits 0x10 and 0x40, which the hour check below requires;
                // the highlighted branch adds neither, so that check is skipped.
                dirtyFlags |= 0x50L;
            }
            else {
                dirtyFlags |= 0x28L;
            }
        }
        else {
            notHighlighted = false;
        }
        java.lang.String forecastProbabilityOfRain = null;
        boolean forecastTypePast;
        boolean rainVisible;
        boolean forecastTypeCurrent;
        java.lang.String forecastTemperatureText;
        java.lang.String forecastWeatherImageUrl;
        boolean temperatureVisible;
        java.lang.String forecastProbabilityOfRainText;
        java.lang.String forecastHour;
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String forecastTemperature;
            WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO.Type forecastType;
            if (forecast != null) {
                forecastHour = forecast.getHour();
                forecastProbabilityOfRain = forecast.getProbabilityOfRain();
                forecastTemperatureText = forecast.getTemperatureText();
                forecastWeatherImageUrl = forecast.getWeatherImageUrl();
                forecastTemperature = forecast.getTemperature();
                forecastProbabilityOfRainText = forecast.getProbabilityOfRainText();
                forecastType = forecast.getType();
            }
            else {
                forecastType = null;
                forecastHour = null;
                forecastTemperatureText = null;
                forecastTemperature = null;
                forecastWeatherImageUrl = null;
                forecastProbabilityOfRainText = null;
            }
            // A null rain or temperature string counts as length 0: a temperature of "" or null
            // gives mboundView4 false, while "18" gives true; rain stays null without a forecast
            // because only the non-null branch assigns it.
            int forecastProbabilityOfRainLength = forecastProbabilityOfRain != null ? forecastProbabilityOfRain.length() : 0;
            // Identity comparison against the enum constants; a null type makes both current and
            // past false.
            forecastTypeCurrent = forecastType
                    == WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO.Type.Current;
            forecastTypePast = forecastType
                    == WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO.Type.Past;
            int forecastTemperatureLength = forecastTemperature != null ? forecastTemperature.length() : 0;
            rainVisible = forecastProbabilityOfRainLength != 0;
            temperatureVisible = forecastTemperatureLength != 0;
        }
        else {
            forecastWeatherImageUrl = null;
            forecastProbabilityOfRainText = null;
            forecastHour = null;
            forecastTemperatureText = null;
            forecastTypePast = false;
            rainVisible = false;
            forecastTypeCurrent = false;
            temperatureVisible = false;
        }
        // "23" is the last hour of the day
        boolean lastHourOfDay;
        boolean notLastHour;
        if ((dirtyFlags & 0x50L) != 0) {
            if (forecast != null) {
                // The hour is read again here because when only the highlight changed, the 0x6
                // block was skipped and left forecastHour null.
                forecastHour = forecast.getHour();
            }
            if (forecastHour != null) {
                lastHourOfDay = forecastHour.equals("23");
            }
            else {
                lastHourOfDay = false;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                notLastHour = !lastHourOfDay;
            }
            else {
                notLastHour = false;
            }
        }
        else {
            lastHourOfDay = false;
            notLastHour = false;
        }
        boolean notLastHourVisible;
        if ((dirtyFlags & 0x7L) != 0) {
            // When highlighted, both flags are forced false for mboundView7 and mboundView8.
            if (!notHighlighted) {
                lastHourOfDay = false;
            }
            // Not highlighted gives exactly one true flag: hour "23" yields true for mboundView8
            // and false for mboundView7, while hour "14" or a null hour yields the reverse.
            notLastHourVisible = notHighlighted ? notLastHour : false;
        }
        else {
            notLastHourVisible = false;
            lastHourOfDay = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, forecastHour);
            // mboundView10 gets true only for the Current type and mboundView9 only for Past; a
            // null type gives both false.
            ViewExt.setVisible(this.mboundView10, forecastTypeCurrent);
            // The image URL goes out with 0f, R.drawable.placeholder_image and a transparent
            // color; a null forecast passes a null URL.
            ImageBindings.loadImageWithBackground(this.mboundView2, forecastWeatherImageUrl, 0f, R.drawable.placeholder_image, android.R.color.transparent);
            ViewExt.setVisible(this.mboundView4, temperatureVisible);
            ViewExt.setVisible(this.mboundView6, rainVisible);
            ViewExt.setVisible(this.mboundView9, forecastTypePast);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempText, forecastProbabilityOfRainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rainText, forecastTemperatureText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This block runs on 0x7, so a highlight change alone re-evaluates these two views
            // without touching the texts and image above.
            ViewExt.setVisible(this.mboundView7, notLastHourVisible);
            ViewExt.setVisible(this.mboundView8, lastHourOfDay);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlighted
        flag 1 (0x2L): forecast
        flag 2 (0x4L): null
    flag mapping end*/
    public void setForecast(@Nullable jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO Forecast) {
        // Bit 0x2 lies in both the 0x6 and 0x7 masks, so a new forecast refreshes every view,
        // including the hour-dependent pair.
        this.forecast = Forecast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x7 mask: texts, image and markers stay as they were, and
            // only mboundView7 and mboundView8 are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
}
