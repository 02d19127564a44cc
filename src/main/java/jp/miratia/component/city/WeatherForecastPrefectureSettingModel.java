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

import jp.miratia.component.city.prefecure.PrefectureSelectionListener;
import jp.miratia.dto.city.Prefecture;

// @formatter:off
public class WeatherForecastPrefectureSettingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Epoxy model for a prefecture row. The delegate counts only by presence, as the listeners do,
   * in equals, hashCode and rebinding.
   */
  private OnModelBoundListener<WeatherForecastPrefectureSettingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<WeatherForecastPrefectureSettingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<WeatherForecastPrefectureSettingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
  private Prefecture prefecture;

  private PrefectureSelectionListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout lacks the variable. The prefecture is checked
    // first, so a missing prefecture variable throws before the delegate is set.
    if (!binding.setVariable(BindingVariables.prefecture, prefecture)) {
      throw new IllegalStateException("The attribute prefecture was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only variables that differ from the previously bound model are set again.
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so both variables are
    // set.
    if (!(previousModel instanceof WeatherForecastPrefectureSettingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastPrefectureSettingModel that = (WeatherForecastPrefectureSettingModel) previousModel;
    Prefecture setPrefecture = prefecture;
    // Compared with Prefecture.equals. A null prefecture on both sides counts as unchanged.
    if ((setPrefecture != null ? !setPrefecture.equals(that.prefecture) : that.prefecture != null)) {
      binding.setVariable(BindingVariables.prefecture, prefecture);
    }

    PrefectureSelectionListener setDelegate = delegate;
    // Rebound only when the delegate turns null or non-null. A different non-null delegate leaves
    // the earlier one bound.
    if ((setDelegate == null) != (that.delegate == null)) {
      binding.setVariable(BindingVariables.delegate, delegate);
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
  public WeatherForecastPrefectureSettingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastPrefectureSettingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastPrefectureSettingModel prefecture(Prefecture prefecture) {
    onMutation();
    this.prefecture = prefecture;
    return this;
  }

  public WeatherForecastPrefectureSettingModel delegate(PrefectureSelectionListener delegate) {
    // onMutation runs before the assignment, so Epoxy can reject a change once the model has been
    // added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public WeatherForecastPrefectureSettingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return CityItemLayouts.weather_forecast_prefecture_setting_list_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time. handlePreBind compares against it, so prefecture and
    // delegate presence must stay in hashCode.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder vh, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so a listener that changes the model is reported as a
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
    if (!(o instanceof WeatherForecastPrefectureSettingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastPrefectureSettingModel that = (WeatherForecastPrefectureSettingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (prefecture != null ? !prefecture.equals(that.prefecture) : that.prefecture != null) {
      return false;
    }
    // Presence only, matching the rebinding rule. Models with different non-null delegates still
    // compare equal.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must agree with equals. Example with super hash 0, only the delegate set and prefecture
    // null: every step gives 0 until the delegate, which adds 1. Being last, it is not multiplied,
    // so the result is 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // an empty listener slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (prefecture != null ? prefecture.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeatherForecastPrefectureSettingListItemBindingModel_{"
        + "prefecture=" + prefecture
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
// @formatter:on
