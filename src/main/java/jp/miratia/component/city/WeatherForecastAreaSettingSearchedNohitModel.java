/*
 * Epoxy model for the empty-search row; it holds no data fields, so binding sets no variables at
 * all. It keeps the same bind, unbind and visibility hooks as the other row models: listeners are
 * called when present, and the state is checked before and after binding. Equality and hashing
 * depend only on the superclass and on which listeners are non-null.
 */
package jp.miratia.component.city;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class WeatherForecastAreaSettingSearchedNohitModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Called by bindChecked after binding when not null.
     */
    private OnModelBoundListener changeListener;
    /**
     * Called by unbind after the superclass unbind.
     */
    private OnModelUnboundListener bindListener;
    /**
     * Called by handleVisibilityStateChanged before the superclass sees the state.
     */
    private OnModelVisibilityStateChangedListener visibilityListener;

    /**
     * The visibility and bind hooks hand the holder on to the methods below.
     */
    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int currentVisibility, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(currentVisibility, object);
    }


    /**
     * The layout is given no variables, so no missing-variable check is made either.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // With a previous model of this class there is nothing to compare, so nothing is done;
        // otherwise the empty full bind runs.
        if (!(previousModel instanceof WeatherForecastAreaSettingSearchedNohitModel)) {
            setDataBindingVariables(binding);
        }
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        bindChecked(object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateChangeBeforeBind(epoxyViewHolder, object, position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener hears of the unbind only after the superclass has finished.
        super.unbind(holder);
        OnModelUnboundListener bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onModelBound(this, holder, position);
        }
        // Checked after the listener, so a listener that changes the model makes this fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void validateChangeBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder previouslyBoundModelHolder, int position) {
        // Only the position is passed on; both holders go unused.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public WeatherForecastAreaSettingSearchedNohitModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastAreaSettingSearchedNohitModel)) {
            return false;
        }
        // The superclass state has to match first; after that, only listener null-ness can tell
        // two of these models apart.
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastAreaSettingSearchedNohitModel that = (WeatherForecastAreaSettingSearchedNohitModel) o;
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public WeatherForecastAreaSettingSearchedNohitModel id(CharSequence key) {
        // Returns the concrete type so calls can keep chaining.
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Superclass registration comes first, then the debug validation.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void handleVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    public void handleVisibilityStateChanged(int currentVisibility, DataBindingEpoxyModel.DataBindingHolder object) {
        OnModelVisibilityStateChangedListener visibilityListener = this.visibilityListener;
        // The listener is given the new state before the superclass records it.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object, currentVisibility);
        }
        super.onVisibilityStateChanged(currentVisibility, object);
    }

    @Override
    public int hashCode() {
        // Apart from the superclass hash, only listener presence adds anything, so models with
        // matching superclass state and no listeners hash alike.
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // slot of a listener this model does not hold, always 0
        result = 31 * result;
        return result;
    }

    @Override
    public WeatherForecastAreaSettingSearchedNohitModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // DataBinderMapperImpl maps this resource id to 3, whose tag check creates an
        // EmptyFrameBinding.
        return CityItemLayouts.weather_forecast_area_setting_searched_nohit;
    }

    @Override
    public String toString() {
        // Nothing of this model's own is printed; the text is a fixed prefix followed by the
        // superclass string.
        return "WeatherForecastAreaSettingSearchedNohitBindingModel_{"
                + "}" + super.toString();
    }
}
