/*
 * An Epoxy row that binds four values into the bottom section of a weather detail layout: a
 * WeatherForecastDetailView delegate, the current bottom view type, an hourly table and a weekly
 * table. Each value and the bound listener have chainable setters. Because every setter calls
 * onMutation, all values must be set before addTo. addTo records the hash code, and the pre- and
 * post-bind hooks check it to detect edits after adding. Binding either sets all four layout
 * variables, requiring each to exist, or sets only those that differ from the previous row of this
 * type. The delegate counts only by whether it is null, in equality, hashing and diff binding
 * alike.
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
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel;

/**
 * Unlike the other row models, this one also exposes onBind, so callers can attach a bound
 * listener.
 */
public class WeatherForecastDetailBottomViewModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastDetailBottomViewModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<WeatherForecastDetailBottomViewModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<WeatherForecastDetailBottomViewModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Only null versus non-null is ever compared for this field, so one non-null delegate is treated
   * as equal to any other.
   */
  private WeatherForecastDetailView delegate;

  /**
   * Compared with equals in the diff, so an equal value skips the rebind.
   */
  private WeatherForecastDetailViewModel.BottomViewType currentBottomViewType;

  /**
   * Compared by its own equals; which of the two tables the layout shows is decided in the layout,
   * not here.
   */
  private WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO hourlyWeatherForecastTable;

  private WeatherForecastDetailDTO.WeeklyWeatherForecastTableDTO weeklyWeatherForecastTable;

  public WeatherForecastDetailBottomViewModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration first, then the hash snapshot used by both validation calls.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is called before the base handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // Listener notification comes after the base unbind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_bottom_view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder view,
      final int position) {
    // Fails when a setter ran between addTo and this bind, since each setter changes a hashed
    // field.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The four variables are set in order and each must exist in the layout. If, say,
    // hourlyWeatherForecastTable is missing, delegate and currentBottomViewType are already set
    // when the exception is thrown.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.currentBottomViewType, currentBottomViewType)) {
      throw new IllegalStateException("The attribute currentBottomViewType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.hourlyWeatherForecastTable, hourlyWeatherForecastTable)) {
      throw new IllegalStateException("The attribute hourlyWeatherForecastTable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.weeklyWeatherForecastTable, weeklyWeatherForecastTable)) {
      throw new IllegalStateException("The attribute weeklyWeatherForecastTable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Another model type gives nothing to diff against, so all four variables get the checked full
    // bind.
    if (!(previousModel instanceof WeatherForecastDetailBottomViewModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // The diff writes only what changed and skips setVariable's result check. For example, a row
    // whose only change is the weekly table rebinds that table alone.
    WeatherForecastDetailBottomViewModel that = (WeatherForecastDetailBottomViewModel) previousModel;
    // The delegate is only compared by presence, not by value
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (currentBottomViewType != null ? !currentBottomViewType.equals(that.currentBottomViewType) : that.currentBottomViewType != null) {
      binding.setVariable(BR.currentBottomViewType, currentBottomViewType);
    }
    if (hourlyWeatherForecastTable != null ? !hourlyWeatherForecastTable.equals(that.hourlyWeatherForecastTable) : that.hourlyWeatherForecastTable != null) {
      binding.setVariable(BR.hourlyWeatherForecastTable, hourlyWeatherForecastTable);
    }
    if (weeklyWeatherForecastTable != null ? !weeklyWeatherForecastTable.equals(that.weeklyWeatherForecastTable) : that.weeklyWeatherForecastTable != null) {
      binding.setVariable(BR.weeklyWeatherForecastTable, weeklyWeatherForecastTable);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener set through onBind runs before the check, so any change it makes to this model
    // is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This second check catches mutations made during the bind itself, including those made by the
    // listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public WeatherForecastDetailBottomViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailBottomViewModel)) {
      return false;
    }
    // Base state is compared first, then listener presence, delegate presence and the three values
    // in that order.
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailBottomViewModel that = (WeatherForecastDetailBottomViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (currentBottomViewType != null ? !currentBottomViewType.equals(that.currentBottomViewType) : that.currentBottomViewType != null) {
      return false;
    }
    if (hourlyWeatherForecastTable != null ? !hourlyWeatherForecastTable.equals(that.hourlyWeatherForecastTable) : that.hourlyWeatherForecastTable != null) {
      return false;
    }
    if (weeklyWeatherForecastTable != null ? !weeklyWeatherForecastTable.equals(that.weeklyWeatherForecastTable) : that.weeklyWeatherForecastTable != null) {
      return false;
    }
    return true;
  }

  /**
   * Delegate presence is multiplied by 31^3 in the chain, so giving a delegate to a model that had
   * none adds 29791, while swapping one delegate for another adds nothing.
   */
  @Override
  public int hashCode() {
    // 961 == 31 * 31
    int result = ((((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31
        + (unboundListener != null ? 1 : 0)) * 31
        + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961
        + (delegate == null ? 0 : 1)) * 31;
    result = (result + (currentBottomViewType != null ? currentBottomViewType.hashCode() : 0)) * 31;
    result = (result + (hourlyWeatherForecastTable != null ? hourlyWeatherForecastTable.hashCode() : 0)) * 31;
    return result + (weeklyWeatherForecastTable != null ? weeklyWeatherForecastTable.hashCode() : 0);
  }

  @Override
  public WeatherForecastDetailBottomViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeatherForecastDetailBottomViewModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Setting or clearing the listener changes the hash, because the hash includes whether the
   * listener is null. Calling this after addTo is therefore caught by the bind checks.
   */
  public WeatherForecastDetailBottomViewModel onBind(
      OnModelBoundListener<WeatherForecastDetailBottomViewModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * The delegate is stored as given; only whether it is null affects later comparisons.
   */
  public WeatherForecastDetailBottomViewModel delegate(WeatherForecastDetailView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Each setter calls onMutation before assigning, so debug validation can reject edits to an
   * added model.
   */
  public WeatherForecastDetailBottomViewModel currentBottomViewType(
      WeatherForecastDetailViewModel.BottomViewType currentBottomViewType) {
    onMutation();
    this.currentBottomViewType = currentBottomViewType;
    return this;
  }

  /**
   * null is accepted and is passed to the layout as null.
   */
  public WeatherForecastDetailBottomViewModel hourlyWeatherForecastTable(
      WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO hourlyWeatherForecastTable) {
    onMutation();
    this.hourlyWeatherForecastTable = hourlyWeatherForecastTable;
    return this;
  }

  public WeatherForecastDetailBottomViewModel weeklyWeatherForecastTable(
      WeatherForecastDetailDTO.WeeklyWeatherForecastTableDTO weeklyWeatherForecastTable) {
    onMutation();
    this.weeklyWeatherForecastTable = weeklyWeatherForecastTable;
    return this;
  }

  @Override
  public WeatherForecastDetailBottomViewModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // The fixed label can differ from the class name; the four values follow in field order.
    return "WeatherForecastDetailBottomViewBindingModel_{" +
        "delegate=" + delegate +
        ", currentBottomViewType=" + currentBottomViewType +
        ", hourlyWeatherForecastTable=" + hourlyWeatherForecastTable +
        ", weeklyWeatherForecastTable=" + weeklyWeatherForecastTable +
        "}" + super.toString();
  }
}
