/*
 * Epoxy list-item model for one search result row, binding a view model and a CityDTO into its
 * layout through data binding. Each setter calls onMutation before the field changes. The bind
 * hooks check the state before and after binding, so a change made after the model is added, or
 * during bind, is reported with the position. With a previous model of the same class, only
 * changed variables reach the binding. Equality and hashing use the city's own equals and hashCode
 * but only the null-ness of the view model and listeners.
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

import jp.miratia.component.city.area.WeatherForecastAreaSettingViewModel;
import jp.miratia.dto.city.CityDTO;

public class WeatherForecastAreaSettingSearchedListItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Invoked by bindChecked, when set, with the holder and position of each bind.
     */
    private OnModelBoundListener changeListener;
    /**
     * Invoked by unbind once the superclass has finished unbinding.
     */
    private OnModelUnboundListener bindListener;
    /**
     * Hears each visibility state change before the superclass does.
     */
    private OnModelVisibilityStateChangedListener visibilityListener;
    /**
     * Only whether this is null takes part in equals, hashCode and incremental binding.
     */
    private WeatherForecastAreaSettingViewModel viewModel;
    private CityDTO city;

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


    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each failing setVariable throws, naming the missing variable. The city is attempted only
        // once viewModel has been accepted.
        if (!binding.setVariable(BindingVariables.viewModel, viewModel)) {
            throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(BindingVariables.city, city)) {
            throw new IllegalStateException("The attribute city was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model, or one of another class, falls back to setting every variable.
        if (!(previousModel instanceof WeatherForecastAreaSettingSearchedListItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        WeatherForecastAreaSettingSearchedListItemModel that = (WeatherForecastAreaSettingSearchedListItemModel) previousModel;
        // Two different non-null view models count as unchanged, so the binding keeps the earlier
        // one on this path.
        if ((this.viewModel == null) != (that.viewModel == null)) {
            binding.setVariable(BindingVariables.viewModel, this.viewModel);
        }
        // A city equal to the previous one, or null in both, is not pushed again.
        if (this.city != null ? !this.city.equals(that.city) : that.city != null) {
            binding.setVariable(BindingVariables.city, this.city);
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
        // The listener is told only after the superclass has unbound the holder.
        super.unbind(holder);
        OnModelUnboundListener bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    public WeatherForecastAreaSettingSearchedListItemModel setCity(CityDTO city) {
        // Called before the assignment, so a model already added fails before the city is
        // replaced.
        onMutation();
        this.city = city;
        return this;
    }

    public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onModelBound(this, holder, position);
        }
        // The check follows the listener call, so a listener that mutates the model causes this
        // failure.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void validateChangeBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder previouslyBoundModelHolder, int position) {
        // The position is the only argument used.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastAreaSettingSearchedListItemModel)) {
            return false;
        }
        // The superclass state must match before the fields below are looked at.
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastAreaSettingSearchedListItemModel that = (WeatherForecastAreaSettingSearchedListItemModel) o;
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((viewModel == null) != (that.viewModel == null)) {
            return false;
        }
        if (city != null ? !city.equals(that.city) : that.city != null) {
            return false;
        }
        return true;
    }

    @Override
    public WeatherForecastAreaSettingSearchedListItemModel id(long id) {
        // Returns the concrete type so calls can go on chaining setters.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public WeatherForecastAreaSettingSearchedListItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void handleVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public int hashCode() {
        // Hash slots follow the same order as the checks in equals: 1 or 0 for each listener and
        // the view model, then the city's hash or 0. For example, two models with no listeners, a
        // non-null view model and equal cities produce the same value.
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // slot of a listener this model does not hold, always 0
        result = 31 * result;
        result = 31 * result + (viewModel != null ? 1 : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        return result;
    }

    public void handleVisibilityStateChanged(int currentVisibility, DataBindingEpoxyModel.DataBindingHolder object) {
        // The listener runs first, then the superclass records the state.
        OnModelVisibilityStateChangedListener visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object, currentVisibility);
        }
        super.onVisibilityStateChanged(currentVisibility, object);
    }

    @Override
    public WeatherForecastAreaSettingSearchedListItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public WeatherForecastAreaSettingSearchedListItemModel setViewModel(WeatherForecastAreaSettingViewModel viewModel) {
        onMutation();
        this.viewModel = viewModel;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // DataBinderMapperImpl maps this resource id to 2, whose tag check creates a
        // CityItemBinding.
        return CityItemLayouts.weather_forecast_area_setting_searched_list_item;
    }

    @Override
    public String toString() {
        // The listeners are not included in the printed text.
        return "WeatherForecastAreaSettingSearchedListItemBindingModel_{"
                + "viewModel=" + viewModel
                + ", city=" + city
                + "}" + super.toString();
    }
}
