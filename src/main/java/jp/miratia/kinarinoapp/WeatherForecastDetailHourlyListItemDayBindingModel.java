/*
 * Describes one date row in an hourly list, built with Epoxy on the
 * weather_forecast_detail_hourly_list_item_day data binding layout. A controller sets the date
 * string and an id, then registers the model with addTo. Binding pushes date into the layout's
 * binding, in full or only when it differs from the previous model's, and checks before and after
 * the bind that the model was not changed. equals and hashCode compare the date by content and
 * each listener by presence only.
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

public class WeatherForecastDetailHourlyListItemDayBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Optional listener. equals and hashCode only check whether each listener is set, not which
   * instance it is.
   */
  private OnModelBoundListener boundListener;

  private OnModelUnboundListener unboundListener;

  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's date variable and compared by String content.
   */
  private String date_String;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    handleVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Full bind that sets every variable unconditionally. The diffing setDataBindingVariables also falls back to it when the previous
   * model is of another type.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // 50 is the data binding variable id of "date"
    if (!binding.setVariable(BR.date, date_String)) {
      {
        {
          // setVariable returns false when the layout has no date variable, so that mismatch fails
          // on the first full bind.
          throw new IllegalStateException("The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
  }

  /**
   * Partial bind for a view that last showed a model of this type: date is set only when it
   * differs from previousModel's, and setVariable's return value is ignored. Example: an old null
   * date and a new non-null one sets date; two equal strings set nothing.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof WeatherForecastDetailHourlyListItemDayBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    final WeatherForecastDetailHourlyListItemDayBindingModel that = (WeatherForecastDetailHourlyListItemDayBindingModel) previousModel;
    // This is true when exactly one side is null, or when both are non-null and not equal.
    if ((date_String != null ? !date_String.equals(that.date_String) : that.date_String != null)) {
      {
        {
          binding.setVariable(BR.date, date_String);
        }
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after the view is bound. The cast relies on the holder being this model type's
    // DataBindingHolder.
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding, so a change made after addTo is reported with the
    // between-added-and-bound message.
    checkChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  /**
   * The unbound listener is called only after super.unbind has finished.
   */
  @Override
  public void unbind(DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation() runs while the field still holds its old value. Null is accepted and is bound as null.
   */
  public WeatherForecastDetailHourlyListItemDayBindingModel setDate(String getter) {
    {
      {
        onMutation();
        this.date_String = getter;
        return this;
      }
    }
  }

  /**
   * validateStateHasNotChangedSinceAdded receives the during-bind message and runs after the listener, so anything the listener does
   * falls before it.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_hourly_list_item_day;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state against this controller, which both
    // bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailHourlyListItemDayBindingModel)) {
      return false;
    }
    // super.equals compares the base model's fields, such as id and layout, before the date and
    // listeners.
    if (!super.equals(o)) {
      return false;
    }
    final WeatherForecastDetailHourlyListItemDayBindingModel that = (WeatherForecastDetailHourlyListItemDayBindingModel) o;
    // Listeners count only by presence, so models with different listener instances can still be
    // equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((date_String != null ? !date_String.equals(that.date_String) : that.date_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastDetailHourlyListItemDayBindingModel id(long id) {
    // Re-returns this as this class, so the chain can continue with setDate.
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastDetailHourlyListItemDayBindingModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public WeatherForecastDetailHourlyListItemDayBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds 1 or 0, and date adds its String hash after a factor of
    // 961, which is 31 times 31. Example: with super.hashCode() of 1, no listeners and a null
    // date, the result is 961 * 29791 + 0 = 28629151.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 961 * result + (date_String != null ? date_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's own description follows the closing brace.
    return "WeatherForecastDetailHourlyListItemDayBindingModel_{"
        + "date=" + date_String
        + "}" + super.toString();
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class. No listener is involved in this callback.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The listener sees the new state before super.onVisibilityStateChanged is called.
   */
  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public WeatherForecastDetailHourlyListItemDayBindingModel setIds(Number... ids) {
    // All the numbers go to the base id(Number...), which combines them into one id.
    super.id(ids);
    return this;
  }
}
