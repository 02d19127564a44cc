/*
 * Binds a WeatherForecastDetailView reference into the weather_forecast_detail_retry_view layout
 * as the delegate variable of an Epoxy data-binding row. Callers set delegate and id, addTo
 * records state, and the bind hooks check that it did not change afterward. delegate is judged
 * only by whether it is null. equals, hashCode and the partial rebind all ignore which instance is
 * held. A change between null and non-null rebinds; swapping one non-null delegate for another on
 * a reused view makes no setVariable call.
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
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public class WeatherForecastDetailRetryBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastDetailRetryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<WeatherForecastDetailRetryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<WeatherForecastDetailRetryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Nullable; only its null state takes part in equality, hashing and partial rebinding.
   */
  private WeatherForecastDetailView delegate;

  public WeatherForecastDetailRetryBindingModel_ delegate(WeatherForecastDetailView delegate) {
    // Lets the base model detect a delegate change made after the model was added.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the state that handlePreBind and handlePostBind validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      // The visibility listener is notified before the base class.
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
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_retry_view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onBoundListener != null) {
      // Listener runs before validation, so edits it makes to this model are reported.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 51 is the data binding variable id of "delegate"
    if (!binding.setVariable(BR.delegate, delegate)) {
      // Raised when the layout has no delegate variable, since setVariable then returns false.
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model, or one of another type, triggers the full checked bind.
    if (!(previousModel instanceof WeatherForecastDetailRetryBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastDetailRetryBindingModel_ that = (WeatherForecastDetailRetryBindingModel_) previousModel;
    // Rebinds only on a null/non-null switch. A previous delegate A and a new delegate B, both
    // non-null, mean no setVariable call.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WeatherForecastDetailRetryBindingModel_)) return false;
    if (!super.equals(o)) return false;
    WeatherForecastDetailRetryBindingModel_ that = (WeatherForecastDetailRetryBindingModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    // Two models holding different non-null delegates compare equal here.
    if ((delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // Adds 1 for a set delegate and 0 otherwise after the 961 (31 squared) step, so the hash never
    // depends on the delegate's own hashCode.
    result = 961 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public WeatherForecastDetailRetryBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastDetailRetryBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeatherForecastDetailRetryBindingModel_ id(Number... ids) {
    // The varargs id form, returned as this type for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public WeatherForecastDetailRetryBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Prints the delegate through its own toString, or null, then the base model's string.
    return "WeatherForecastDetailRetryViewBindingModel_{" +
        "delegate=" + delegate +
        "}" + super.toString();
  }
}
