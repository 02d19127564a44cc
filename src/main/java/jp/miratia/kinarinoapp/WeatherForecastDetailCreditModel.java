/*
 * Binds a credit string into the weather_forecast_detail_credit layout as an Epoxy data-binding
 * model. The one-argument setDataBindingVariables sets credit on a full bind and throws if the
 * layout lacks it. The two-argument form compares credit with the previous same-type model and
 * rebinds it only when it differs. Bind, unbind and visibility callbacks go through dispatch
 * methods that run a listener if one is set and then the base behavior. credit and whether each
 * listener is set make up equals and hashCode, which Epoxy uses for diffing and for its check that
 * the model did not change after being added.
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

public class WeatherForecastDetailCreditModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Text for the layout's credit variable; null is accepted, bound as is, and equal to another
   * null.
   */
  private String credit;
  /**
   * The listeners count in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight,
      int totalViewVisibleWidth, DataBindingHolder view) {
    // Forwards to dispatchVisibilityChanged, which goes straight to the base method with no
    // listener involved.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // Routed through dispatchVisibilityStateChanged so a set visibilityStateListener is told
    // first.
    dispatchVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result from setVariable throws, so the bind never finishes with credit unset.
    if (!dataBinding.setVariable(BR.credit, credit)) {
      throw new IllegalStateException("The attribute credit was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Without a same-type previous model there is nothing to diff, so every variable is bound
    // through the full setDataBindingVariables and checked there.
    if (!(previousModel instanceof WeatherForecastDetailCreditModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    WeatherForecastDetailCreditModel that = (WeatherForecastDetailCreditModel) previousModel;
    // Rebinds only when credit differs by String.equals, and two nulls count as equal. The result
    // of setVariable is ignored on this path, so a missing variable is caught only by the full bind in the full setDataBindingVariables.
    if ((this.credit != null ? !this.credit.equals(that.credit) : that.credit != null)) {
      dataBinding.setVariable(BR.credit, credit);
    }
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // Epoxy calls this after binding; data must be a DataBindingHolder or the cast throws
    // ClassCastException.
    dispatchBound((DataBindingHolder) data, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding and only validates; nothing is bound here.
    warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the unbound listener is called.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public WeatherForecastDetailCreditModel setCredit(String credit) {
    // onMutation() is called before credit changes, the same order every setter here keeps.
    onMutation();
    this.credit = credit;
    return this;
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded is called after anything the listener changed.
   */
  public void dispatchBound(DataBindingHolder view, int totalViewAdapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, totalViewAdapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalViewAdapterPosition);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object,
      int totalViewAdapterPosition) {
    // holder and object are not read; only the position is passed on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", totalViewAdapterPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailCreditModel)) {
      return false;
    }
    // instanceof above rejects null and other types; super.equals compares the base model state.
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailCreditModel that = (WeatherForecastDetailCreditModel) o;
    // Listeners match when both are null or both are set; their identity is not compared.
    if ((boundListener == null) != (that.boundListener == null)) {
     return false; 
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
     return false; 
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
     return false; 
    }
    if ((credit != null ? !credit.equals(that.credit) : that.credit != null)) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastDetailCreditModel id(long id) {
    // Returns this typed as WeatherForecastDetailCreditModel so setCredit can be chained;
    // id(CharSequence) and spanSizeOverride do the same.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then addWithDebugValidation records what later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public WeatherForecastDetailCreditModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WeatherForecastDetailCreditModel addIds(Number... relatedIds) {
    // All given numbers are combined into one id through EpoxyModel.id(Number...).
    super.id(relatedIds);
    return this;
  }

  @Override
  public int hashCode() {
    // Example with a base hash of 0, only unboundListener set and credit null: 0, 1, 31, then 961
    // after the bare multiply, and 29791 at the end. int overflow wraps silently.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result;
    _result = 31 * _result + (credit != null ? credit.hashCode() : 0);
    return _result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int    totalViewVisibleHeight, int    totalViewVisibleWidth, DataBindingHolder view) {
    // Goes straight to the base method; no listener receives these values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // The listener is told before the base class handles the state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public WeatherForecastDetailCreditModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a credit variable, or the one-argument setDataBindingVariables
    // throws.
    return R.layout.weather_forecast_detail_credit;
  }

  @Override
  public String toString() {
    // credit is printed first and the base class's toString is appended; the label is kept as
    // written.
    return "WeatherForecastDetailCreditBindingModel_{"
        + "credit=" + credit
        + "}" + super.toString();
  }
}
