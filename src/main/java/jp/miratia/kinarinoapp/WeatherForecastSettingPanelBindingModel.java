/*
 * Binds a string resource id and a click listener into the weather_forecast_setting_panel layout
 * as an Epoxy model. setOnClick wraps an OnModelClickListener in a WrappedEpoxyModelClickListener,
 * and that wrapper is what the layout receives as onClick. On rebind, a previous model of another
 * type gets every variable. A model of this type gets titleRes only when the ints differ, and
 * onClick only when it switches between null and non-null. The bind hooks run
 * validateStateHasNotChangedSinceAdded with the adapter position.
 */
package jp.miratia.kinarinoapp;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Binds titleRes and onClick into R.layout.weather_forecast_setting_panel.
 */
public class WeatherForecastSettingPanelBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Receives the model, holder and position after each bind in notifyChangedDuringBind.
   */
  private OnModelBoundListener changeListener;
  /**
   * Called from unbind after the base unbind.
   */
  private OnModelUnboundListener boundListener;
  /**
   * Checked in dispatchVisibilityStateChanged before the base handler; null skips the callback.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;
  /**
   * This is 0 until setTitleRes is called, and the full setDataBindingVariables passes that 0 to the layout as is.
   */
  private int titleRes;

  /**
   * Holds the wrapper built by setOnClick, or null; only its presence takes part in comparisons.
   */
  private View.OnClickListener onClick;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    notifyChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    notifyChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  /**
   * titleRes is set before onClick. If setVariable rejects titleRes, the method throws before onClick is
   * set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // titleRes is passed as an int and boxed through setVariable's Object parameter.
    if (!binding.setVariable(BR.titleRes, titleRes)) {
      // Thrown when setVariable returns false; the message ties this to a missing layout variable.
      throw new IllegalStateException("The attribute titleRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Reached only after titleRes was accepted; onClick gets the same check.
    if (!binding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof WeatherForecastSettingPanelBindingModel)) {
      setDataBindingVariables(binding);
      // Returning here keeps the per-field checks below from running after a full set.
      return;
    }
    WeatherForecastSettingPanelBindingModel that = (WeatherForecastSettingPanelBindingModel) previouslyBoundModel;
    // Example: 0 before and a nonzero resource id after differ, so the new id is set; equal ints
    // skip the call.
    if (titleRes != that.titleRes) {
      binding.setVariable(BR.titleRes, titleRes);
    }
    // A new wrapper that replaces an old non-null one is not pushed, since only null-ness is
    // compared.
    if ((onClick == null) != (that.onClick == null)) {
      binding.setVariable(BR.onClick, onClick);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (boundListener != null) {
      boundListener.onModelUnbound(this, holder);
    }
  }

  public void notifyChangedDuringBind(DataBindingHolder holder, int position) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void notifyChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WeatherForecastSettingPanelBindingModel id(long id) {
    // Returns this as the subclass type so chained calls keep it; id(CharSequence) and
    // spanSizeOverride do the same.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeatherForecastSettingPanelBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastSettingPanelBindingModel that = (WeatherForecastSettingPanelBindingModel) o;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // titleRes is compared by value, the same test the diffing bind uses.
    if (titleRes != that.titleRes) {
      return false;
    }
    // onClick is compared by presence only, matching the diffing setDataBindingVariables and the presence flag in hashCode.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public WeatherForecastSettingPanelBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first, and then addWithDebugValidation receives the same
    // controller.
    addWithDebugValidation(controller);
  }

  /**
   * The numbers go to v as given. Unlike the field setters, this one does not call onMutation().
   */
  public WeatherForecastSettingPanelBindingModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation() runs before onClick is written.
   */
  public WeatherForecastSettingPanelBindingModel setOnClick(OnModelClickListener onClick) {
    onMutation();
    // null clears the listener; any other value gets a new WrappedEpoxyModelClickListener on each
    // call.
    if (onClick == null) {
      this.onClick = null;
    } else {
      this.onClick = new WrappedEpoxyModelClickListener(onClick);
    }
    return this;
  }

  @Override
  public int hashCode() {
    // Example with listeners null, titleRes t, onClick set and super.hashCode() equal to h: the
    // steps give 31h, 961h, 29791h, then 28629151h + t. The last line gives 887503681h + 31t + 1,
    // in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + titleRes;
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    // A plain pass-through: no listener is told about size or percentage changes.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WeatherForecastSettingPanelBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * No range check: any int is stored and reaches the layout unchanged on the next bind.
   */
  public WeatherForecastSettingPanelBindingModel setTitleRes(int titleRes) {
    onMutation();
    this.titleRes = titleRes;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates unless another layout is set on the model.
    return R.layout.weather_forecast_setting_panel;
  }

  @Override
  public String toString() {
    // titleRes prints as a plain int, and onClick prints through the wrapper's toString, or as
    // null when unset.
    return "WeatherForecastSettingPanelBindingModel_{"
        + "titleRes=" + titleRes
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
