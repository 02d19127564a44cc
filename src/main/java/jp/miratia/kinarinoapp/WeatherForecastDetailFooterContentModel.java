/*
 * Binds one weather entry of a forecast-detail footer into the
 * weather_forecast_detail_footer_content layout as an Epoxy list item, using Android data binding.
 * setDto stores the entry before the model joins a controller. On bind, the one-argument path sets
 * the dto variable and throws if the layout has none. The path given a previous model of this
 * class sets it only when the entries differ by equals. equals and hashCode combine the entry with
 * whether each listener is set, which is what decides whether the list treats the item as changed.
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
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;

public class WeatherForecastDetailFooterContentModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastDetailFooterContentModel, DataBindingHolder> onBindListener;

  private OnModelUnboundListener<WeatherForecastDetailFooterContentModel, DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<WeatherForecastDetailFooterContentModel, DataBindingHolder> visibilityStateListener;

  /**
   * Compared and hashed through WeatherDTO's own equals and hashCode, so those decide when this
   * item rebinds. Null is allowed.
   */
  private WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO dto;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no matching variable, so a layout without
    // dto fails here with an exception.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A first bind, or a previous model of another type, binds everything. The return keeps the
    // cast below from failing.
    if (!(previousModel instanceof WeatherForecastDetailFooterContentModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    WeatherForecastDetailFooterContentModel that = (WeatherForecastDetailFooterContentModel) previousModel;
    // Null-safe comparison: null against null skips the rebind, while null against an entry, or
    // two unequal entries, rebinds. The setVariable result is not checked here.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, dto);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the write so the base class can reject a change to a model already
   * added to a controller. Returns this for chaining.
   */
  public WeatherForecastDetailFooterContentModel setDto(
      WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // The bind listener runs before this check, so a listener that changes the model during
    // binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyViewHolder, final DataBindingHolder holder,
      final int position) {
    // Catches changes made between adding the model to a controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailFooterContentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailFooterContentModel that = (WeatherForecastDetailFooterContentModel) o;
    // Listeners are compared by presence only. Models holding different non-null listeners and
    // equal entries are equal, so swapping a listener does not trigger a rebind.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastDetailFooterContentModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public WeatherForecastDetailFooterContentModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeatherForecastDetailFooterContentModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to agree with equals, which ignores listener identity.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot: only the multiplier is applied
    result = 31 * result;
    // Null contributes 0; otherwise the entry's own hashCode is folded in as the last term.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener is told before the base class handles the state change.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WeatherForecastDetailFooterContentModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_footer_content;
  }

  @Override
  public String toString() {
    return "WeatherForecastDetailFooterContentBindingModel_{"
        + "dto=" + dto
        + "}"
        + super.toString();
  }
}
