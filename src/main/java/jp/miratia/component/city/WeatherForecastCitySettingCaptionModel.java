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

// @formatter:off
public class WeatherForecastCitySettingCaptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Epoxy model for a single caption row. The listeners count only by presence in equals and
   * hashCode, so swapping one non-null listener for another does not make two models differ.
   */
  private OnModelBoundListener<WeatherForecastCitySettingCaptionModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<WeatherForecastCitySettingCaptionModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<WeatherForecastCitySettingCaptionModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
  private String caption;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id. That is treated
    // as a setup error and not skipped.
    if (!binding.setVariable(BindingVariables.caption, caption)) {
      throw new IllegalStateException("The attribute caption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only variables that differ from the previously bound model are set again.
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so every variable is set.
    if (!(previousModel instanceof WeatherForecastCitySettingCaptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastCitySettingCaptionModel that = (WeatherForecastCitySettingCaptionModel) previousModel;
    String setCaption = caption;
    // Null-safe comparison: two null captions count as equal, and a change from text to null is
    // still rebound.
    if ((setCaption != null ? !setCaption.equals(that.caption) : that.caption != null)) {
      binding.setVariable(BindingVariables.caption, caption);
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
  public WeatherForecastCitySettingCaptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastCitySettingCaptionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastCitySettingCaptionModel caption(String caption) {
    // onMutation runs before the field changes, so Epoxy can reject the change when the model is
    // already in a controller and debug validation is on.
    onMutation();
    this.caption = caption;
    return this;
  }

  @Override
  public WeatherForecastCitySettingCaptionModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return CityItemLayouts.weather_forecast_city_setting_list_item_caption;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time. handlePreBind and handlePostBind check against it, which only
    // works if hashCode covers every bound field.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder vh, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so a listener that changes the model is also reported.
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
    if (!(o instanceof WeatherForecastCitySettingCaptionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastCitySettingCaptionModel that = (WeatherForecastCitySettingCaptionModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must agree with equals. Example with super hash 0, only boundListener set and caption null:
    // 1, then 31, 961, 29791, 923521. Int arithmetic wraps on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // an empty listener slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (caption != null ? caption.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeatherForecastCitySettingListItemCaptionBindingModel_{"
        + "caption=" + caption
        + "}"
        + super.toString();
  }
}
// @formatter:on
