/*
 * Binds the bottom area of a weather forecast detail screen: two tab texts that switch between an
 * hourly RecyclerView and a bottom bar. The bottom view type decides which tab gets the selected
 * background and bold style, and which of the two areas is visible. Tab clicks call
 * setBottomViewType on the handler with Hourly or Weekly. This binding redraws only when its own
 * setBottomViewType is called. The handler and both tables are stored, but executeBindings reads
 * none of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;

public class WeatherForecastBottomBinding extends WeatherForecastDetailBinding2 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;

    // views
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final TextView textView1;
    @NonNull
    private final TextView textView2;
    // listeners
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;

    // dirty flag
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public WeatherForecastBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 tagged views. Indices 3 and 4 go to the parent as the hourly
        // RecyclerView and the bottom bar; indices 0 to 2 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INCLUDES));
    }

    private WeatherForecastBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (LinearLayout) bindings[4]);
        // hourlyRecyclerView and bottomBar are parent fields set by the super call, so their tags
        // can be cleared here.
        this.hourlyRecyclerView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.textView1 = (TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.textView2.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // listeners
        this.callback1 = new ClickHandler(this, 2);
        this.callback2 = new ClickHandler(this, 1);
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
        synchronized (this) {
            // 0x10 alone runs both apply blocks: 0x12 includes it, and the listener block tests it
            // directly.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids of the generated BR class
        if (67 == variableId) {
            setHourlyTable((jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO) variable);
        }
        else if (48 == variableId) {
            setBottomViewType((jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType) variable);
        }
        else if (51 == variableId) {
            setViewModel((jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView) variable);
        }
        else if (207 == variableId) {
            setWeeklyTable((jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.WeeklyWeatherForecastTableDTO) variable);
        }
        else {
            // Any other id returns false and leaves every field as it was.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHourlyTable(@Nullable jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO HourlyTable) {
        // Only stores the table. No dirty bit or property notification follows, and
        // executeBindings reads neither table.
        this.hourlyTable = HourlyTable;
    }
    public void setBottomViewType(@Nullable jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType BottomViewType) {
        this.bottomViewType = BottomViewType;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x12 mask, so the next pass recomputes the tab styles and
            // area visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setViewModel(@Nullable jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView ViewModel) {
        // Stored as handler, which onClick reads. Bit 0x4 is in no apply test, so no view changes.
        this.handler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setWeeklyTable(@Nullable jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.WeeklyWeatherForecastTableDTO WeeklyTable) {
        // Stored like the hourly table, with no dirty bit and no notification.
        this.weeklyTable = WeeklyTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bottomViewType
        jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType bottomViewType = this.bottomViewType;
        boolean bottomViewTypeEqualsHourly = false;
        boolean bottomViewTypeEqualsWeekly;
        int textView1Background;
        int textView2Background;

        // Example: Hourly gives equalsHourly true and equalsWeekly false, so textView1 gets the
        // selected background and bold, the RecyclerView is visible and the bottom bar is gone;
        // Weekly is the mirror case. A null type matches neither, so both tabs are unselected and
        // both areas are hidden.
        if (((dirtyFlags & 0x12L) != 0)) {
            // read bottomViewType == Weekly
            bottomViewTypeEqualsWeekly = bottomViewType == jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType.Weekly;
            // read bottomViewType == Hourly
            bottomViewTypeEqualsHourly = bottomViewType == jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType.Hourly;
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= bottomViewTypeEqualsWeekly ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= bottomViewTypeEqualsHourly ? 0x100L : 0x80L;
            }
            // drawable 2131231059 backs the selected tab, 2131231049 the other one
            textView1Background = bottomViewTypeEqualsHourly ? R.drawable.bg_weather_tab_selected : R.drawable.bg_weather_tab;
            textView2Background = bottomViewTypeEqualsWeekly ? R.drawable.bg_weather_tab_selected : R.drawable.bg_weather_tab;
        } else {
            // These locals need values to compile. Whenever this branch runs, the 0x12 apply block
            // below is skipped too, so these zeros reach no view.
            textView1Background = 0;
            bottomViewTypeEqualsWeekly = false;
            textView2Background = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.visibility.ViewExt.setVisibleOrGone(this.hourlyRecyclerView, bottomViewTypeEqualsHourly);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundDrawableRes(this.textView1, textView1Background);
            app.common2.TextViewExtensions.setBoldStyle(this.textView1, bottomViewTypeEqualsHourly);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundDrawableRes(this.textView2, textView2Background);
            app.common2.TextViewExtensions.setBoldStyle(this.textView2, bottomViewTypeEqualsWeekly);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.bottomBar, bottomViewTypeEqualsWeekly);
        }
        // The listeners are attached once per full rebind, reusing the same two callback
        // instances.
        if ((dirtyFlags & 0x10L) != 0) {
            this.textView1.setOnClickListener(callback2);
            this.textView2.setOnClickListener(callback1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the requested tab: 1 asks for Hourly and 2 for Weekly, and any other id
        // does nothing. The handler is read at click time, so a handler set after binding still
        // receives clicks.
        switch(sourceId) {
            case 1: {
                // handler
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailBottomView handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // A click while no handler is set does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.setBottomViewType(jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType.Hourly);
                }
                break;
            }
            case 2: {
                // handler
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailBottomView handler1 = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull1 = false;

                // Same null guard as the Hourly case.
                handlerJavaLangObjectNull1 = (handler1) != (null);
                if (handlerJavaLangObjectNull1) {

                    handler1.setBottomViewType(jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType.Weekly);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 1 (0x2L): bottomViewType
        flag 2 (0x4L): handler
        flag 4 (0x10L): null
        flag 5 (0x20L): bottomViewType == Weekly is false
        flag 6 (0x40L): bottomViewType == Weekly is true
        flag 7 (0x80L): bottomViewType == Hourly is false
        flag 8 (0x100L): bottomViewType == Hourly is true
    flag mapping end*/
}
