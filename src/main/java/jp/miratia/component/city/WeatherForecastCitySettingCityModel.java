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

import jp.miratia.dto.city.CityDTO;

// @formatter:off
public class WeatherForecastCitySettingCityModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Epoxy model for a city row bound to viewModel, caption and city. The viewModel, like the
   * listeners, counts only by whether it is null in equals, hashCode and rebinding.
   */
  private OnModelBoundListener<WeatherForecastCitySettingCityModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<WeatherForecastCitySettingCityModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<WeatherForecastCitySettingCityModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
  private WeatherForecastCitySettingViewModel viewModel;

  private String caption;

  private CityDTO city;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each variable must exist in the layout. The first missing one throws, and the variables
    // after it are left unset.
    if (!binding.setVariable(BindingVariables.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.caption, caption)) {
      throw new IllegalStateException("The attribute caption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.city, city)) {
      throw new IllegalStateException("The attribute city was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only variables that differ from the previously bound model are set again.
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so all three variables
    // are set.
    if (!(previousModel instanceof WeatherForecastCitySettingCityModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastCitySettingCityModel that = (WeatherForecastCitySettingCityModel) previousModel;
    WeatherForecastCitySettingViewModel setViewModel = viewModel;
    // Rebound only when the view model turns null or non-null. A different non-null instance
    // leaves the earlier one bound.
    if ((setViewModel == null) != (that.viewModel == null)) {
      binding.setVariable(BindingVariables.viewModel, viewModel);
    }

    String setCaption = caption;
    if ((setCaption != null ? !setCaption.equals(that.caption) : that.caption != null)) {
      binding.setVariable(BindingVariables.caption, caption);
    }

    CityDTO setCity = city;
    // Compared with CityDTO.equals, so a new DTO equal to the old one is not rebound. Null on both
    // sides counts as unchanged.
    if ((setCity != null ? !setCity.equals(that.city) : that.city != null)) {
      binding.setVariable(BindingVariables.city, city);
    }

  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }

  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public WeatherForecastCitySettingCityModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastCitySettingCityModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastCitySettingCityModel viewModel(
      WeatherForecastCitySettingViewModel viewModel) {
    // Each setter calls onMutation before assigning, so Epoxy can reject changes to a model
    // already added to a controller.
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public WeatherForecastCitySettingCityModel caption(String caption) {
    onMutation();
    this.caption = caption;
    return this;
  }

  public WeatherForecastCitySettingCityModel city(CityDTO city) {
    onMutation();
    this.city = city;
    return this;
  }

  @Override
  public WeatherForecastCitySettingCityModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return CityItemLayouts.weather_forecast_city_setting_list_item_city;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time. The pre-bind and post-bind checks compare against it, so
    // every bound field must stay in hashCode.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder vh, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so a change made inside the listener is reported as a
    // change during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WeatherForecastCitySettingCityModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastCitySettingCityModel that = (WeatherForecastCitySettingCityModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    // Presence only, matching the rebinding rule above. Two models with different view models
    // still compare equal.
    if ((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
      return false;
    }
    if (city != null ? !city.equals(that.city) : that.city != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must agree with equals field for field. Example with super hash 0, only boundListener set
    // and all other fields null: 1, 31, 961, 29791, 923521, and then three more multiplications by
    // 31 with int wraparound.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // an empty listener slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (viewModel != null ? 1 : 0);
    result = 31 * result + (caption != null ? caption.hashCode() : 0);
    result = 31 * result + (city != null ? city.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeatherForecastCitySettingListItemCityBindingModel_{"
        + "viewModel=" + viewModel
        + ", caption=" + caption
        + ", city=" + city
        + "}"
        + super.toString();
  }
}
// @formatter:on
