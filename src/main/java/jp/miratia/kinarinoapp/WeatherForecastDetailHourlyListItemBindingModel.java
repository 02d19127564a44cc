/*
 * Provides an Epoxy row for the weather_forecast_detail_hourly_list_item layout that binds one
 * hourly forecast entry and an isLast flag. The controller sets dto and isLast through chained
 * setters, each guarded by onMutation, then calls addTo. Epoxy then runs handlePreBind, a full or
 * diffing setDataBindingVariables and handlePostBind, and calls unbind later. Both bound values
 * are compared with equals in the diff, in equals and in hashCode, so the three agree on when the
 * row counts as changed. The listeners are optional and matter to equality only by being set or
 * not.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;

public class WeatherForecastDetailHourlyListItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Runs in onPostBind with the model, holder and position, before the post-bind check; null skips
   * it.
   */
  private OnModelBoundListener boundListener_EpoxyGeneratedModel;

  /**
   * Told from unbind once super.unbind has run; null skips it.
   */
  private OnModelUnboundListener unboundListener_EpoxyGeneratedModel;

  /**
   * Gets each visibility state before the superclass handles it; null skips it.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener_EpoxyGeneratedModel;

  /**
   * The hourly entry bound to the layout's dto variable; its own equals decides whether a new
   * model binds it again.
   */
  private WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO dto;

  /**
   * Boxed Boolean: null, TRUE and FALSE are three distinct values for equals, hashCode and the diffing setDataBindingVariables.
   */
  private Boolean isLast;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx,
      int visibleWidthPx, DataBindingHolder holder) {
    // Passes straight to the superclass through handleVisibilityChanged; no listener is told of
    // this event.
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    handleVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // dto is set before isLast, so a layout without isLast throws after dto has already been
    // written to the binding.
    if(!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(BR.isLast, isLast)) {
      throw new IllegalStateException("The attribute isLast was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A null previous model also fails instanceof, so it takes the full bind with its checks as
    // well.
    if (!(previousModel instanceof WeatherForecastDetailHourlyListItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastDetailHourlyListItemBindingModel that = (WeatherForecastDetailHourlyListItemBindingModel) previousModel;
    // Example: the old dto equals the new one and isLast goes from TRUE to FALSE, so only isLast
    // is set again. A change from TRUE to null also binds again and passes null to the layout.
    if(dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    if(isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
      binding.setVariable(BR.isLast, isLast);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast assumes Epoxy passes a DataBindingHolder; any other holder type throws
    // ClassCastException.
    onPostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    onPreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // super.unbind runs before the unbound listener.
    super.unbind(holder);
    if (unboundListener_EpoxyGeneratedModel != null) { unboundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public WeatherForecastDetailHourlyListItemBindingModel dto(WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO dto) {
    // onMutation() runs before the field changes.
    onMutation();
    this.dto = dto;
    return this;
  }

  public void onPostBind(DataBindingHolder holder, int position) {
    // The listener runs before validateStateHasNotChangedSinceAdded, so its changes are visible when validateStateHasNotChangedSinceAdded is called.
    if (boundListener_EpoxyGeneratedModel != null) {
      boundListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    // A separate message tells a change made between addTo and the bind apart from one made by the
    // bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailHourlyListItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailHourlyListItemBindingModel that = (WeatherForecastDetailHourlyListItemBindingModel) o;
    // Listeners are compared only by whether each is set, not by identity.
    if((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((visibilityChangedListener_EpoxyGeneratedModel == null) != (that.visibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if(dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if(isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastDetailHourlyListItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller before addWithDebugValidation runs.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public WeatherForecastDetailHourlyListItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastDetailHourlyListItemBindingModel id(Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with no listeners and dto and isLast null, the six steps give super.hashCode()
    // times 31 to the sixth. Boolean.TRUE hashes to 1231 and FALSE to 1237, so isLast TRUE adds
    // 1231 in the last step, and int overflow wraps silently.
    result = 31 * result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (isLast != null ? isLast.hashCode() : 0);
    return result;
  }

  /**
   * Takes a boxed Boolean so null can be stored; onMutation runs before the field changes, and the
   * method returns this for chaining.
   */
  public WeatherForecastDetailHourlyListItemBindingModel isLast(Boolean isLast) {
    onMutation();
    this.isLast = isLast;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener is told before super.onVisibilityStateChanged runs.
    if (visibilityChangedListener_EpoxyGeneratedModel != null) {
      visibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WeatherForecastDetailHourlyListItemBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare dto and isLast variables, or the full setDataBindingVariables
    // throws.
    return R.layout.weather_forecast_detail_hourly_list_item;
  }

  @Override
  public String toString() {
    // dto comes before isLast, and the superclass text follows the closing brace.
    return "WeatherForecastDetailHourlyListItemBindingModel_{"
        + "dto=" + dto
        + ", isLast=" + isLast
        + "}"
        + super.toString();
  }
}
