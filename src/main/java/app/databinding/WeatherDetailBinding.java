/*
 * Makes a text view in the weather-forecast detail layout call refreshDetail on the current detail
 * object when tapped. setState stores that object and sets bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings acts only on 0x2, where it attaches the click listener. onClick reads the
 * detail field at tap time, so a new state takes effect with no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

@SuppressWarnings({"unchecked","deprecation"})
public class WeatherDetailBinding extends WeatherForecastDetailBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id imageView is mapped to slot 2, which the constructor passes to the
        // superclass as its first TextView.
        sViewsWithIds.put(R.id.imageView, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public WeatherDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are both cast to TextView; any other view type in either slot fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    // callback impls
    // callback: 1
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // detail
        jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailRefreshable detail = this.detail;
        // detail != null
        boolean detailJavaLangObjectNull = false;

        // A null detail makes the tap do nothing.
        detailJavaLangObjectNull = (detail) != (null);
        if (detailJavaLangObjectNull) {
            detail.refreshDetail();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // Id 51 routes to setState; any other id returns false.
        if (51 == variableId) {
            setState((WeatherForecastDetailView) variable);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Runs only for a full rebind. setState's bit 0x1 does not match 0x2, so the listener is
        // attached once and left in place.
        if ((dirtyFlags & 0x2L) != 0) {

                this.secondText.setOnClickListener(clickListener);
        }
    }
    public void setState(WeatherForecastDetailView state) {
        // Storing the field is enough for taps to reach the new object, because onClick reads this
        // field each time.
        this.detail = state;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
