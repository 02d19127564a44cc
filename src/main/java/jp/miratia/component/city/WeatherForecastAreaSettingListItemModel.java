/*
 * Epoxy list-item model that binds a view model and an Area into the area-setting row layout
 * through data binding. Setters call onMutation before storing a value. The pre-bind and post-bind
 * hooks both check that the model's state has not changed since it was added to a controller.
 * Given a previous model of the same class, only changed variables are pushed to the binding.
 * Equality and hashing compare the area by value, but the view model and each listener only by
 * whether they are null.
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
import jp.miratia.dto.city.Area;

public class WeatherForecastAreaSettingListItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Run by bindChecked after every bind when it is non-null.
     */
    private OnModelBoundListener changeListener;
    /**
     * Run by unbind after the superclass has unbound the holder.
     */
    private OnModelUnboundListener bindListener;
    /**
     * Told of each new visibility state before the superclass handles it.
     */
    private OnModelVisibilityStateChangedListener visibilityListener;
    /**
     * Compared only by null-ness here, so replacing one non-null view model with another neither
     * breaks equality nor rebinds it in the diff path.
     */
    private WeatherForecastAreaSettingViewModel viewModel;
    private Area area;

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
        // A false result means the layout has no such variable. Because of the else-if, area is
        // set only after viewModel succeeds.
        if (!binding.setVariable(BindingVariables.viewModel, viewModel)) {
            throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(BindingVariables.area, area)) {
            throw new IllegalStateException("The attribute area was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Without a previous model of this class, every variable is set in full.
        if (!(previousModel instanceof WeatherForecastAreaSettingListItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        WeatherForecastAreaSettingListItemModel that = (WeatherForecastAreaSettingListItemModel) previousModel;
        // Only a change between null and non-null sets the view model again.
        if ((this.viewModel == null) != (that.viewModel == null)) {
            binding.setVariable(BindingVariables.viewModel, this.viewModel);
        }
        // Area is compared with equals, and two nulls count as unchanged.
        if (this.area != null ? !this.area.equals(that.area) : that.area != null) {
            binding.setVariable(BindingVariables.area, this.area);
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
        // The superclass unbind runs before the listener is told.
        super.unbind(holder);
        OnModelUnboundListener bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    public WeatherForecastAreaSettingListItemModel setArea(Area area) {
        // onMutation is called before the field is written, so a change to an already added model
        // is reported before any state moves.
        onMutation();
        this.area = area;
        return this;
    }

    public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes this model during bind triggers this
        // error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void validateChangeBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder previouslyBoundModelHolder, int position) {
        // Only the position is used; both holder arguments are ignored.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastAreaSettingListItemModel)) {
            return false;
        }
        // Superclass equality must hold before any field here is compared.
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastAreaSettingListItemModel that = (WeatherForecastAreaSettingListItemModel) o;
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
        if (area != null ? !area.equals(that.area) : that.area != null) {
            return false;
        }
        return true;
    }

    @Override
    public WeatherForecastAreaSettingListItemModel id(long id) {
        // Returns this as the subclass type, so chained setters keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public WeatherForecastAreaSettingListItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void handleVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public int hashCode() {
        // Listener and view model slots add 1 when set and 0 when null, in line with equals, which
        // compares them only by null-ness. The area adds its own hashCode. For example, with only
        // area set, each of the first five steps multiplies by 31 and adds 0 before the area hash
        // is added.
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // slot of a listener this model does not hold, always 0
        result = 31 * result;
        result = 31 * result + (viewModel != null ? 1 : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        return result;
    }

    public void handleVisibilityStateChanged(int currentVisibility, DataBindingEpoxyModel.DataBindingHolder object) {
        OnModelVisibilityStateChangedListener visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object, currentVisibility);
        }
        super.onVisibilityStateChanged(currentVisibility, object);
    }

    @Override
    public WeatherForecastAreaSettingListItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public WeatherForecastAreaSettingListItemModel setViewModel(WeatherForecastAreaSettingViewModel viewModel) {
        onMutation();
        this.viewModel = viewModel;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The same resource id is mapped to 1 in DataBinderMapperImpl, where its tag check builds
        // an AreaItemBinding.
        return CityItemLayouts.weather_forecast_area_setting_list_item;
    }

    @Override
    public String toString() {
        // Only viewModel and area are printed; the listeners are left out.
        return "WeatherForecastAreaSettingListItemBindingModel_{"
                + "viewModel=" + viewModel
                + ", area=" + area
                + "}" + super.toString();
    }
}
