/*
 * Turns a LinearLayout into a save button for a weather forecast setting view model. The click
 * listener is created once in the constructor and attached on the first binding pass. Each click
 * makes onClick read whatever view model is set at that moment and call its onSaveClick. Setting a
 * new view model therefore needs no change to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel;

public class WeatherForecastSettingBinding2 extends WeatherForecastSettingBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    /**
     * Created with this binding as its listener and the argument 1, and the same instance is
     * reused on every pass.
     */
    private final View.OnClickListener mCallback8;

    public WeatherForecastSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WeatherForecastSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 1);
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
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((WeatherForecastSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WeatherForecastSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate bit 0x2 matters here: setViewModel sets 0x1, and 0x1 & 0x2 = 0, so
        // it leaves the listener alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        WeatherForecastSettingViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set the click does nothing; neither argument is read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSaveClick();
        }
    }

    /**
     * Set to all bits before the constructor body runs; invalidateAll in the constructor then sets
     * it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
