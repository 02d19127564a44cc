/*
 * Binds a weather detail button made of a RelativeLayout container and text views held by the base
 * class. The only variable is the listener, id 51; setting it marks bit 1 and requests a rebind,
 * while invalidateAll marks full-rebind bit 2. The full pass attaches a ClickHandler to
 * humidityText. Each click then calls refreshDetail on whatever listener is stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailRefreshable;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

import app.callback.ClickHandler;

public class WeatherDetailButtonBinding extends WeatherForecastBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The rainfall text is found by its id instead of a binding tag, so mapBindings is told to
        // store it at index 2.
        sViewsWithIds.put(R.id.rainfall_text, 2);
    }

    // views
    private final RelativeLayout container;

    // click listeners
    private final View.OnClickListener clickListener;

    // bindings
    private long mDirtyFlags = -1;

    public WeatherDetailButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are used: the container and one text view come from tags at indexes 0 and 1,
        // and the rainfall text comes from its id at index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WeatherDetailButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // humidityText is a base-class field; its binding tag is cleared like the container's.
        this.humidityText.setTag(null);
        setRootTag(root);

        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setListener((WeatherForecastDetailView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit matters here. The click listener is attached once, and a new
        // listener needs no view update because onClick reads the field itself.
        if ((dirtyFlags & 2) != 0) {
            this.humidityText.setOnClickListener(this.clickListener);
        }
    }

    public void setListener(WeatherForecastDetailView listener) {
        this.handler = listener;
        synchronized (this) {
            // Bit 1 drives no view; it only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackNotUsed, View callbackArg_0) {
        WeatherForecastDetailRefreshable weatherForecastDetailRefreshable = this.handler;
        // A click that arrives before any listener is set does nothing.
        if (weatherForecastDetailRefreshable != null) {
            weatherForecastDetailRefreshable.refreshDetail();
        }
    }
}
