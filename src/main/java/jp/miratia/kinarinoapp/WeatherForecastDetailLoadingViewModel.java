/*
 * Shows the loading view from the weather_forecast_detail_loading_view layout, with one input:
 * marginTopDp, a nullable Float passed to the layout's marginTopDp variable. The margin is set
 * with setMarginTopDp before the model is added to a controller. addTo records the model's state,
 * and handlePreBind and handlePostBind compare the current state against that record. This relies
 * on hashCode including both the margin and whether each listener is set. When a view is rebound
 * from an earlier model of this class, only a changed margin is written. Any other previous model
 * triggers a full bind, which requires the layout to declare the variable.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class WeatherForecastDetailLoadingViewModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WeatherForecastDetailLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<WeatherForecastDetailLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<WeatherForecastDetailLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * The value is boxed so it can be null. Float.equals compares bit patterns, so 0.0f and -0.0f
   * are treated as different margins and NaN matches NaN.
   */
  private Float marginTopDp;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 104 is the data binding variable id of marginTopDp
    if(!dataBinding.setVariable(BR.marginTopDp, marginTopDp)) {
      // setVariable returns false when the layout lacks a marginTopDp variable. The exception
      // surfaces that mismatch at the first full bind.
      throw new IllegalStateException("The attribute marginTopDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another type has no margin to compare against, so the full bind sets it.
    if (!(previousModel instanceof WeatherForecastDetailLoadingViewModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    WeatherForecastDetailLoadingViewModel that = (WeatherForecastDetailLoadingViewModel) previousModel;
    // Example: a previous margin of 12.0 and a new one of 12.0 skip the write. Going from 12.0 to
    // 0.0, or from null to 12.0, writes the new value. The result of setVariable is not checked on
    // this path.
    if((this.marginTopDp != null ? !this.marginTopDp.equals(that.marginTopDp) : that.marginTopDp != null)) {
      dataBinding.setVariable(BR.marginTopDp, this.marginTopDp);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is notified after the base class unbind has run.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Calling the listener before the validation means a model change made by the listener during
    // the bind is caught too.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // This flags changes such as a setMarginTopDp call made after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param id The new value for the id
   */
  @Override
  public WeatherForecastDetailLoadingViewModel id(long id) {
    // This override only narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WeatherForecastDetailLoadingViewModel)) return false;
    if (!super.equals(o)) return false;
    WeatherForecastDetailLoadingViewModel that = (WeatherForecastDetailLoadingViewModel) o;
    // Listeners match when both are null or both are set; the listener objects themselves are not
    // compared.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if((marginTopDp != null ? !marginTopDp.equals(that.marginTopDp) : that.marginTopDp != null)) return false;
    return true;
  }

  @Override
  public WeatherForecastDetailLoadingViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, then its state is recorded as the baseline for the bind-time
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * @param id The new value for the id
   */
  public WeatherForecastDetailLoadingViewModel setIdNumbers(Number... id) {
    // Because id is a Number array, this calls the base id(Number...) overload, which folds all
    // the numbers into one id.
    super.id(id);
    return this;
  }

  public WeatherForecastDetailLoadingViewModel setMarginTopDp(Float marginTopDp) {
    // onMutation runs before the field changes, so the base class can reject the change first.
    onMutation();
    this.marginTopDp = marginTopDp;
    return this;
  }

  @Override
  public int hashCode() {
    // Like equals, this counts each listener as 1 or 0 and the margin by Float.hashCode (its raw
    // bits), with null adding 0. With no listeners and a null margin, the result is the base hash
    // times 31^5 (28629151), with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (marginTopDp != null ? marginTopDp.hashCode() : 0);
    return result;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new visibility state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WeatherForecastDetailLoadingViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The layout inflated here must declare a marginTopDp variable, or the full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.weather_forecast_detail_loading_view;
  }

  @Override
  public String toString() {
    // For example, a margin of 12.0 prints as
    // WeatherForecastDetailLoadingViewBindingModel_{marginTopDp=12.0}, followed directly by the
    // base class text.
    return "WeatherForecastDetailLoadingViewBindingModel_{"
        + "marginTopDp=" + marginTopDp
        + "}"
        + super.toString();
  }
}
