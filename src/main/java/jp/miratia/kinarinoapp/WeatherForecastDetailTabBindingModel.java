/*
 * Describes one tab of a weather forecast detail screen as a list row, binding a DetailViewState
 * and a WeatherForecastDetailView delegate into the weather_forecast_detail_tab layout.
 * setViewState and setDelegate store the fields. On bind, setDataBindingVariables writes them into
 * the layout, in full or, when the earlier model is of this class, only those that changed.
 * handlePreBind and handlePostBind verify around each bind that nothing was edited after adding.
 * equals and hashCode compare the view state by value, and the delegate and the three listener
 * fields only by whether they are null. Bound, unbound and visibility events are passed to set
 * listeners.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

/**
 * Setters, id, setIds and spanSizeOverride return this for chaining. All of them belong before the
 * model is added, as onMutation and the validation checks flag later edits.
 */
public class WeatherForecastDetailTabBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * The three listener fields are read only on dispatch. equals and hashCode see them only as
     * null or non-null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelUnboundListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy2;

    /**
     * Only whether this is null takes part in equals, hashCode and the partial bind. Replacing one
     * non-null view with another changes none of them.
     */
    private jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView delegate_WeatherForecastDetailView;

    /**
     * Its equals() decides model equality and whether a partial bind rewrites it. An equal new
     * state is not pushed again.
     */
    private app.viewstate.DetailViewState viewState_DetailViewState;

    // Object-typed entry points that forward to the holder-typed methods
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityStateChanged(visibilityState, object);
    }



    // 205 and 51 are the binding variable ids of viewState and delegate
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
      // A full bind pushes both variables every time, even when they are null. A false result from
      // setVariable is reported as the layout lacking that variable, and the exception aborts the bind.
      if (!viewDataBinding.setVariable(BR.viewState, viewState_DetailViewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

      if (!viewDataBinding.setVariable(BR.delegate, delegate_WeatherForecastDetailView)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

    }

    /**
     * Partial bind used when the view was last bound to an earlier model. setVariable's result is
     * not checked here, so a missing variable is silent.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
      // A previous model of another class may have set anything, so both variables are written
      // from scratch.
      if (!(previousModel instanceof WeatherForecastDetailTabBindingModel)) {
        setDataBindingVariables(viewDataBinding);
        return;
      }

      WeatherForecastDetailTabBindingModel that = (WeatherForecastDetailTabBindingModel) previousModel;

      // The view state is rewritten when only one side is null, or when both are non-null and
      // unequal. With both null, nothing is written.
      if (viewState_DetailViewState != null ? !viewState_DetailViewState.equals(that.viewState_DetailViewState) : that.viewState_DetailViewState != null) {
        viewDataBinding.setVariable(BR.viewState, viewState_DetailViewState);
      }

      // The delegate is rewritten only on a switch between null and non-null.
      if ((delegate_WeatherForecastDetailView == null) != (that.delegate_WeatherForecastDetailView == null)) {
        viewDataBinding.setVariable(BR.delegate, delegate_WeatherForecastDetailView);
      }

    }
    /**
     * Returns this, so it can be chained with setViewState and the id methods.
     */
    public WeatherForecastDetailTabBindingModel setDelegate(WeatherForecastDetailView delegate) {
      // Every setter calls onMutation() before the field is written.
      onMutation();
      this.delegate_WeatherForecastDetailView = delegate;
      return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
      // Runs after the bind. The cast throws ClassCastException for a holder of another type.
      dispatchBound((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      // Runs before the bind, catching edits made after the model was added.
      checkChangedBeforeBind(holder,
                  (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The base unbind completes before the listener, if any, is called.
      super.unbind(holder);
      com.airbnb.epoxy.OnModelUnboundListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_Epoxy2;
      if (listener != null) {
        listener.onModelUnbound(this, holder);
      }
    }

    /**
     * Passes the numbers to the base id(Number...) overload, which turns them into this model's
     * id, and returns this for chaining.
     */
    public WeatherForecastDetailTabBindingModel setIds(java.lang.Number... params) {
      super.id(params);
      return this;
    }

    public void dispatchBound(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
      com.airbnb.epoxy.OnModelBoundListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_Epoxy2;
      // The listener runs before validateStateHasNotChangedSinceAdded receives the position, so validateStateHasNotChangedSinceAdded's "changed during the bind call"
      // check follows any edit the listener makes.
      if (listener != null) {
        listener.onModelBound(this, holder,  position);
      }
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    public void checkChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The check follows the state hashCode reflects, so a changed view state is caught but a
      // swapped non-null delegate is not.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",  position);

    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof WeatherForecastDetailTabBindingModel)) {
        return false;
      }
      // The base class's state must match before this class's fields are compared.
      if (!super.equals(o)) {
        return false;
      }
      WeatherForecastDetailTabBindingModel that = (WeatherForecastDetailTabBindingModel) o;
      // Different listener objects compare equal as long as both sides have one or both lack one.
      if ((onModelBoundListener_Epoxy2 == null) != (that.onModelBoundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelUnboundListener_Epoxy2 == null) != (that.onModelUnboundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelVisibilityChangedListener_Epoxy2 == null) != (that.onModelVisibilityChangedListener_Epoxy2 == null)) {
        return false;
      }
      // Uses the same null-safe test as the partial bind, keeping equals and rebinding consistent.
      if (viewState_DetailViewState != null ? !viewState_DetailViewState.equals(that.viewState_DetailViewState) : that.viewState_DetailViewState != null) {
        return false;
      }
      if ((delegate_WeatherForecastDetailView == null) != (that.delegate_WeatherForecastDetailView == null)) {
        return false;
      }
      return true;
    }

    @Override
    public WeatherForecastDetailTabBindingModel id(long id) {
      super.id(id);
      return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      // The model joins the controller before the debug-validation step runs for it.
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    @Override
    public WeatherForecastDetailTabBindingModel id(CharSequence key) {
      super.id(key);
      return this;
    }

    @Override
    public int hashCode() {
      // Base hash h folded through six slots at factor 31. With everything null it is h·31^6, and
      // a set delegate adds 1. For example, h = 1 gives 887503681, and int overflow wraps.
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_Epoxy2 != null ? 1 : 0);
      // empty slot, contributes only the multiplier
      result = 31 * result;
      result = 31 * result + (viewState_DetailViewState != null ? viewState_DetailViewState.hashCode() : 0);
      result = 31 * result + (delegate_WeatherForecastDetailView != null ? 1 : 0);
      return result;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
        int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Visibility percentages go straight to the base class; no listener field is involved.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,  visibleWidth,  holder);

    }

    public void dispatchVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // A set listener is notified before the base class handles the new state.
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<WeatherForecastDetailTabBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelVisibilityChangedListener_Epoxy2;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, holder,  visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public WeatherForecastDetailTabBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback options) {
      super.spanSizeOverride(options);
      return this;
    }

    public WeatherForecastDetailTabBindingModel setViewState(
        app.viewstate.DetailViewState viewState) {
      // The base class is told of the mutation before the view state is replaced.
      onMutation();
      this.viewState_DetailViewState = viewState;
      return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
      // This layout must declare viewState and delegate variables, or the full bind throws.
      return R.layout.weather_forecast_detail_tab;
    }

    @Override
    public String toString() {
      // Prints both fields inside braces, followed by the base class's own string.
      return "WeatherForecastDetailTabBindingModel_{viewState=" + viewState_DetailViewState
        + ", delegate=" + delegate_WeatherForecastDetailView
        + "}"
        + super.toString();
    }
}
