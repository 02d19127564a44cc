/*
 * Backs an Epoxy list row for the weather_forecast_setting_area_search layout and binds a
 * WeatherForecastSettingViewModel into the layout's viewModel variable. setViewModel goes through
 * onMutation, so it belongs before addTo. After addTo, the recorded hash is checked before and
 * after binding. The view model is compared only by whether it is null, in equals, in hashCode and
 * when rebinding from a previous model of this type. Two models holding different view models can
 * therefore count as equal.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel;

public class WeatherForecastSettingAreaSearchBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
  /**
   * Compared by presence only, never by identity or content.
   */
  private WeatherForecastSettingViewModel viewModel;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false if the layout has no viewModel variable, and the full bind then
    // throws IllegalStateException.
    if (!binding.setVariable(BR.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type, the view model is always set in full.
    if (!(previousModel instanceof WeatherForecastSettingAreaSearchBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastSettingAreaSearchBindingModel that = (WeatherForecastSettingAreaSearchBindingModel) previousModel;
    // The variable is pushed only when the view model goes from null to set or back. A different
    // non-null view model alone leaves the earlier one bound.
    if ((viewModel == null) != (that.viewModel == null)) {
      binding.setVariable(BR.viewModel, viewModel);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    // Comes after the listener, so a listener that changes the model during binding is reported
    // when debug validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
      int position) {
    // Compares against the hash recorded in addTo to catch changes made between adding and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WeatherForecastSettingAreaSearchBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastSettingAreaSearchBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastSettingAreaSearchBindingModel that = (WeatherForecastSettingAreaSearchBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // Two models holding different non-null view models pass this test.
    if ((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastSettingAreaSearchBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash for the later bind checks, so it must run after super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public WeatherForecastSettingAreaSearchBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
    // Only forwards to the base class; no listener is told about percentage changes.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // empty hash slot
    result = 31 * result;
    // With base hash h and no listeners, the result is h*28629151 (31^5) + 1 when a view model is
    // set, and h*28629151 when it is null, wrapping on overflow.
    result = 31 * result + (viewModel != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
    if (onModelVisibilityChangedListener != null) {
      // The listener is told before the base class processes the state.
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, epoxyHolder);
  }

  @Override
  public WeatherForecastSettingAreaSearchBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public WeatherForecastSettingAreaSearchBindingModel setViewModel(
      WeatherForecastSettingViewModel viewModel) {
    // The change is checked before the field is assigned, so a rejected change leaves the old view
    // model in place.
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.weather_forecast_setting_area_search;
  }

  public String toString() {
    // Prints the view model through its own toString, followed by the base description.
    return "WeatherForecastSettingAreaSearchBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
