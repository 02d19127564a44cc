/*
 * Binds a WeatherForecastSettingViewModel into the weather_forecast_setting_header layout as its
 * single variable, viewModel. The adapter calls handlePreBind, the data-binding pass, then
 * handlePostBind, which runs the bound listener and re-checks that the model has not changed since
 * addTo. The view model is compared only by whether it is null, in equals, hashCode and the diff
 * bind alike. Visibility state changes go to an optional listener before the base class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel;

public class WeatherForecastSettingHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastSettingHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;

  private OnModelUnboundListener<WeatherForecastSettingHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;

  /**
   * While null, visibility state changes reach only the base class.
   */
  private OnModelVisibilityStateChangedListener<WeatherForecastSettingHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_;

  /**
   * A reused view of this class keeps whatever non-null view model it was bound with, since only a
   * full bind or a change in null-ness sets the variable again.
   */
  private WeatherForecastSettingViewModel viewModel;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    dispatchVisibilityChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false if the layout declares no viewModel variable, which surfaces as
    // this exception at the first full bind.
    if (!binding.setVariable(BR.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // Null or a model of another class falls back to the full bind, which checks the variable
    // exists.
    if (!(previouslyBoundModel instanceof WeatherForecastSettingHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastSettingHeaderBindingModel that = (WeatherForecastSettingHeaderBindingModel)previouslyBoundModel;
    // E.g. old null and new set rebinds; old and new both set skips the call even when they are
    // different instances.
    if ((viewModel == null) != (that.viewModel == null)) {
      binding.setVariable(BR.viewModel, this.viewModel);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    bindModelChecked(view, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view, int position) {
    // Runs before binding and throws if the hash differs from the one saved when the model was
    // added.
    checkNotChangedSinceAdded(holder, view, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  public void bindModelChecked(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, view, position);
    }
    // Runs after the listener, so a listener that mutates this model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkNotChangedSinceAdded(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WeatherForecastSettingHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WeatherForecastSettingHeaderBindingModel)) return false;
    if (!super.equals(o)) return false;
    WeatherForecastSettingHeaderBindingModel that = (WeatherForecastSettingHeaderBindingModel) o;
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_ == null) != (that.onModelVisibilityChangedListener_ == null)) {
      return false;
    }
    // Same presence-only rule as the diff bind, so equality and rebinding agree.
    if ((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastSettingHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the hash used by the later bind checks.
    addWithDebugValidation(controller);
  }

  public WeatherForecastSettingHeaderBindingModel ids(Number... ids) {
    super.id(ids);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_ != null ? 1 : 0);
    // Scaled by 961, then only 1 or 0 is added: a running value of 5 gives 4805, or 4806 when a
    // view model is set.
    result = 31 * 31 * result + (viewModel != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityChangedListener_ != null) {
      onModelVisibilityChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public WeatherForecastSettingHeaderBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public WeatherForecastSettingHeaderBindingModel setViewModel(
      WeatherForecastSettingViewModel viewModel) {
    // onMutation runs before the write, so the base class can refuse the change on a model already
    // added to a controller.
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no other is set; it must declare a viewModel variable.
    return R.layout.weather_forecast_setting_header;
  }

  @Override
  public String toString() {
    // Prints the view model through its own toString.
    return "WeatherForecastSettingHeaderBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
