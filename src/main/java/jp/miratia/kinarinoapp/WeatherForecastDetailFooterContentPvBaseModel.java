/*
 * Binds a weather forecast footer element into the weather_forecast_detail_footer_content_pv_base
 * layout. It passes three data-binding variables: an Integer index, a WeatherForecastDTO.DailyTab
 * and a CatalystTrackActionDTO. Each value has a getter and a chained setter. The setters call
 * onMutation, so values must be set before addTo, which records the hash that the bind-time checks
 * compare against. A full bind pushes all three variables and throws on the first one the layout
 * lacks. A rebind against an earlier model of this class pushes only the values whose equals
 * reports a change.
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
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

public class WeatherForecastDetailFooterContentPvBaseModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastDetailFooterContentPvBaseModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  private OnModelUnboundListener<WeatherForecastDetailFooterContentPvBaseModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<WeatherForecastDetailFooterContentPvBaseModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * A boxed Integer, so null is a valid value and comparison is by numeric value; two separate
   * Integer objects holding 3 count as equal.
   */
  private Integer index;

  /**
   * Compared with its own equals in diffing, equals and hashCode, so its equality decides when the
   * tab is rebound.
   */
  private WeatherForecastDTO.DailyTab tab;

  /**
   * Bound like the other values and compared with its own equals.
   */
  private CatalystTrackActionDTO catalyst;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that handlePreBind and handlePostBind later require to be
    // unchanged.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A missing layout variable throws here; the checks run in the order index, tab, catalyst, so
    // a failure leaves later variables unset.
    if (!binding.setVariable(BR.index, index)) {
      throw new IllegalStateException("The attribute index was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.tab, tab)) {
      throw new IllegalStateException("The attribute tab was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModelUntyped) {
    // Without a previous model of this class there is no earlier value to diff with, so all
    // variables are set.
    if (!(previousModelUntyped instanceof WeatherForecastDetailFooterContentPvBaseModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastDetailFooterContentPvBaseModel previousModel = (WeatherForecastDetailFooterContentPvBaseModel) previousModelUntyped;
    // Example: an index of 2 against a previous 2 is skipped, while 2 against null or 3 is pushed;
    // tab and catalyst follow the same rule.
    if (index != null ? !index.equals(previousModel.index) : previousModel.index != null) {
      binding.setVariable(BR.index, this.index);
    }
    if (tab != null ? !tab.equals(previousModel.tab) : previousModel.tab != null) {
      binding.setVariable(BR.tab, this.tab);
    }
    if (catalyst != null ? !catalyst.equals(previousModel.catalyst) : previousModel.catalyst != null) {
      binding.setVariable(BR.catalyst, this.catalyst);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Reads the field without any check, so it can be used at any time, even after the model was
   * added.
   */
  public Integer getIndex() {
    return this.index;
  }

  public WeatherForecastDetailFooterContentPvBaseModel setIndex(Integer index) {
    // Must precede the write so that changing an added model is rejected before the value changes;
    // the tab and catalyst setters do the same.
    onMutation();
    this.index = index;
    return this;
  }

  public WeatherForecastDTO.DailyTab getTab() {
    return this.tab;
  }

  public WeatherForecastDetailFooterContentPvBaseModel setTab(WeatherForecastDTO.DailyTab tab) {
    onMutation();
    this.tab = tab;
    return this;
  }

  public CatalystTrackActionDTO getCatalyst() {
    return this.catalyst;
  }

  public WeatherForecastDetailFooterContentPvBaseModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailFooterContentPvBaseModel)) {
      return false;
    }
    // The base class's own state, such as the id, must match before the three values are compared.
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailFooterContentPvBaseModel that = (WeatherForecastDetailFooterContentPvBaseModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    // Null-aware value comparisons: both null counts as equal, and exactly one null counts as
    // different.
    if (index != null ? !index.equals(that.index) : that.index != null) {
      return false;
    }
    if (tab != null ? !tab.equals(that.tab) : that.tab != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws when the hash differs from the one taken in addTo, meaning a setter ran after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // This runs after the bound listener, so a listener that changes the model is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // the extra factor of 31 is an always-empty listener slot
    result = 31 * 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (tab != null ? tab.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    return result;
  }

  @Override
  public WeatherForecastDetailFooterContentPvBaseModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public WeatherForecastDetailFooterContentPvBaseModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastDetailFooterContentPvBaseModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastDetailFooterContentPvBaseModel setIds(Number... vararg) {
    // The numbers are combined by the base varargs id into a single id.
    super.id(vararg);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_footer_content_pv_base;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    // Only passes to the base class; no listener is notified of these measurements.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder view) {
    // Notified with the model, holder and state before the base class handles the change.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    // Lists the three bound values, then appends the base model's description.
    return "WeatherForecastDetailFooterContentPvBaseBindingModel_{"
        + "index=" + index
        + ", tab=" + tab
        + ", catalyst=" + catalyst
        + "}"
        + super.toString();
  }
}
