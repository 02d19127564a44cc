/*
 * Builds one Epoxy list item for the weather forecast detail screen that binds a title, a
 * SearchConditionButton, a WeatherForecastDetailView handler and a Boolean flag into the
 * weather_forecast_recommended_items layout. Callers chain the setters, including optional bound
 * and unbound listeners, set an id and add the model to a controller. Epoxy then calls
 * handlePreBind, setDataBindingVariables and handlePostBind. The delegate is compared only by
 * nullness while every other field is compared by value, and equals, hashCode and the partial
 * rebind all follow that same rule, so the diff and the view updates stay consistent.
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
import jp.miratia.dto.core.SearchConditionButton;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

/**
 * Epoxy data binding model that binds the {@code frameTitle}, {@code moreButton},
 * {@code delegate} and {@code isExist} layout variables.
 */
public class WeatherForecastRecommendedItemsBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

  /**
   * Set through setModelBoundListener. It takes part in equals and hashCode only by whether it is
   * null.
   */
  private OnModelBoundListener modelBoundListener;

  /**
   * Set through setModelUnboundListener. Like the bound listener, only its nullness affects
   * equality.
   */
  private OnModelUnboundListener modelUnboundListener;

  /**
   * Only read here. When it is null, visibility state changes reach only the base class.
   */
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * Compared with String.equals, so any change in text, including letter case, triggers a rebind.
   */
  private String frameTitle;

  /**
   * Compared with SearchConditionButton.equals, so a rebind depends on how that type defines
   * equality.
   */
  private SearchConditionButton moreButton;

  /**
   * Compared only by nullness, so replacing one non-null view with another is neither a diff
   * change nor a rebind.
   */
  private WeatherForecastDetailView delegate;

  /**
   * Three states are possible: null, TRUE and FALSE. A change from null to FALSE counts as a
   * difference and rebinds.
   */
  private Boolean isExist;

  public WeatherForecastRecommendedItemsBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_recommended_items;
  }

  @Override
  public WeatherForecastRecommendedItemsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastRecommendedItemsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // Each setVariable must succeed, and a false return means the layout lacks that variable.
    // Binding stops at the first missing one, so later variables stay unset when an earlier one
    // fails.
    if (!viewDataBinding.setVariable(BR.frameTitle, this.frameTitle)) {
      throw new IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.moreButton, this.moreButton)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.isExist, this.isExist)) {
      throw new IllegalStateException("The attribute isExist was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Sets only the variables that differ from the previously bound model; binds all of them when
   * the previous model is of another type.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
      EpoxyModel previousModel) {
    // A previous model of another class gives no reliable prior values, so all four variables are
    // bound.
    if (!(previousModel instanceof WeatherForecastRecommendedItemsBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }

    WeatherForecastRecommendedItemsBindingModel that = (WeatherForecastRecommendedItemsBindingModel) previousModel;
    {
      String __model = this.frameTitle;
      String __existingModel = that.frameTitle;
      // Null-safe check: the title is pushed only when old and new differ.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.frameTitle, this.frameTitle);
      }
    }
    {
      SearchConditionButton __model = this.moreButton;
      SearchConditionButton __existingModel = that.moreButton;
      // Same check for moreButton, relying on its equals.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.moreButton, this.moreButton);
      }
    }
    // Nullness only: the view is pushed when it goes from absent to present or the reverse, and a
    // different non-null view is not pushed.
    if ((this.delegate == null) != (that.delegate == null)) {
      viewDataBinding.setVariable(BR.delegate, this.delegate);
    }
    {
      Boolean __model = this.isExist;
      Boolean __existingModel = that.isExist;
      // Example: an old value of TRUE and a new value of TRUE skip the call, while an old null and
      // a new FALSE rebind.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.isExist, this.isExist);
      }
    }
  }

  public WeatherForecastRecommendedItemsBindingModel setFrameTitle(String frameTitle) {
    // Called before each assignment so that Epoxy can detect edits made after the model was added
    // to a controller.
    this.onMutation();
    this.frameTitle = frameTitle;
    return this;
  }

  public WeatherForecastRecommendedItemsBindingModel setMoreButton(SearchConditionButton moreButton) {
    this.onMutation();
    this.moreButton = moreButton;
    return this;
  }

  public WeatherForecastRecommendedItemsBindingModel setDelegate(WeatherForecastDetailView delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public WeatherForecastRecommendedItemsBindingModel setIsExist(Boolean isExist) {
    this.onMutation();
    this.isExist = isExist;
    return this;
  }

  public WeatherForecastRecommendedItemsBindingModel setModelBoundListener(
      OnModelBoundListener<WeatherForecastRecommendedItemsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Setting a listener counts as a mutation because it changes equals and hashCode, through the
    // listener's nullness.
    this.onMutation();
    this.modelBoundListener = listener;
    return this;
  }

  public WeatherForecastRecommendedItemsBindingModel setModelUnboundListener(
      OnModelUnboundListener listener) {
    this.onMutation();
    this.modelUnboundListener = listener;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: the bound listener runs, then the model is checked for changes made during
    // binding.
    this.dispatchModelBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  public void dispatchModelBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, holder, position);
    }
    // This runs after the listener, so a listener that mutates the model fails this check too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectChangeBeforeBind(
      EpoxyViewHolder previouslyBoundModelViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Compares the current state with the baseline recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModelViewHolder,
                Object object, int position) {
    // Pre-bind hook that rejects edits made between addTo and binding.
    this.rejectChangeBeforeBind(previouslyBoundModelViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind completes before the unbound listener is notified.
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WeatherForecastRecommendedItemsBindingModel)) return false;
    // The base class decides id and layout equality first, so no field comparison happens for
    // different ids.
    if (!super.equals(o)) return false;
    WeatherForecastRecommendedItemsBindingModel that = (WeatherForecastRecommendedItemsBindingModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) return false;
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null) {
      return false;
    }
    if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
      return false;
    }
    // Two models with different non-null views still compare equal here.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (isExist != null ? !isExist.equals(that.isExist) : that.isExist != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state that both validate calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    // Worked example: with base hash h, no listeners, a null frameTitle, a null moreButton, a
    // non-null delegate and a null isExist, the result is h·31⁸ + 31, because the delegate's 1 is
    // multiplied by 31 once more before isExist's 0 is added.
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
    result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
    // The hash uses only the delegate's nullness, matching equals, so equal models always hash
    // equally.
    result = 31 * result + ((delegate == null) ? 0 : 1);
    result = 31 * result + (isExist != null ? isExist.hashCode() : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified before the base class handles the state change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public String toString() {
    // Lists all four fields in binding order, then the base class's description.
    return "WeatherForecastRecommendedItemsBindingModel_{"
        + "frameTitle=" + frameTitle
        + ", moreButton=" + moreButton
        + ", delegate=" + delegate
        + ", isExist=" + isExist +
        "}" +
        super.toString();
  }

  @Override
  public WeatherForecastRecommendedItemsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Returns this as the subclass so the override can be set inside a setter chain.
    super.spanSizeOverride(callback);
    return this;
  }
}
