/*
 * An Epoxy model for the daily detail row of the weather forecast detail list, built on
 * WeatherForecastDetailModel with the weather_forecast_detail_daily_detail layout. Epoxy's bind,
 * unbind and visibility callbacks are routed through dispatch methods, which run the superclass
 * behaviour and an optional listener in a fixed order. Each setter calls onMutation before it
 * assigns a value, so Epoxy can reject changes made after the model is added to a controller.
 * equals and hashCode cover the inherited view state, delegate and store, plus whether each
 * listener is set. Epoxy uses them to diff models and to detect a model changed after it was
 * added.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailStore;

public class WeatherForecastDetailDailyDetailModel extends WeatherForecastDetailModel
        implements GeneratedModel<WeatherForecastDetailModel.WeatherForecastDetailHolder> {

    /**
     * Optional callback run after each bind, skipped when null. Only whether it is set, not which
     * listener it is, counts in equals and hashCode.
     */
    private OnModelBoundListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> onBindListener;
    private OnModelUnboundListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> onVisibilityListener;

    /**
     * Runs the bind listener first and then checks that the model state is unchanged, so a
     * listener that mutates the model during binding is caught by the check.
     */
    @Override
    public void handlePostBind(WeatherForecastDetailModel.WeatherForecastDetailHolder holder, int position) {
        OnModelBoundListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Before binding, checks that the model still matches the state recorded when it was added to
     * the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, WeatherForecastDetailModel.WeatherForecastDetailHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Routes through dispatchVisibilityChanged, passing every argument unchanged and in the same
     * order.
     */
    @Override
    public void onVisibilityChanged(float previouslyVisibleDx, float previouslyVisibleDy, int totalWidth, int totalHeight, WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        dispatchVisibilityChanged(previouslyVisibleDx, previouslyVisibleDy, totalWidth, totalHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int state, WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        dispatchVisibilityStateChanged(state, holder);
    }

    /**
     * Goes through dispatchUnbind, so the superclass unbind runs before the unbind listener is
     * told.
     */
    @Override
    public void unbind(WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        dispatchUnbind(holder);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Calls the listener before the superclass, so the listener sees the new state first.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        OnModelVisibilityStateChangedListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> listener = this.onVisibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void dispatchUnbind(WeatherForecastDetailModel.WeatherForecastDetailHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<WeatherForecastDetailDailyDetailModel, WeatherForecastDetailModel.WeatherForecastDetailHolder> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * Listeners are compared only by whether each is set, so two models holding different non-null
     * listeners can still be equal. The remaining checks compare the inherited view state,
     * delegate and store, and a null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastDetailDailyDetailModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastDetailDailyDetailModel that = (WeatherForecastDetailDailyDetailModel) o;
        if ((this.onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        if (this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        if (this.delegate != null ? !this.delegate.equals(that.delegate) : that.delegate != null) {
            return false;
        }
        if (this.store != null ? !this.store.equals(that.store) : that.store != null) {
            return false;
        }

        return true;
    }

    /**
     * Mirrors equals so that equal models hash alike. Each listener adds 1 if set or 0 if not,
     * then the three inherited fields' hashes follow, and each step multiplies the running result
     * by 31 first. For example, with a base hash h and only the bind listener set, the first step
     * gives 31*h+1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.viewState != null ? this.viewState.hashCode() : 0);
        result = 31 * result + (this.delegate != null ? this.delegate.hashCode() : 0);
        result = 31 * result + (this.store != null ? this.store.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeatherForecastDetailDailyDetailBindingModel_{"
                + "viewState=" + viewState
                + ", delegate=" + delegate
                + ", store=" + store
                + "}"
                + super.toString();
    }

    /**
     * Adds the model, then records its current state so later bind checks can tell whether it was
     * changed after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Calls onMutation before assigning so a change after adding can be rejected, and returns this
     * for chaining. The other setters follow the same pattern.
     */
    public WeatherForecastDetailDailyDetailModel setStore(WeatherForecastDetailStore store) {
        onMutation();
        this.store = store;
        return this;
    }

    public WeatherForecastDetailDailyDetailModel setDelegate(WeatherForecastDetailView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public WeatherForecastDetailDailyDetailModel setViewState(app.viewstate.DetailViewState viewState) {
        onMutation();
        this.viewState = viewState;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.weather_forecast_detail_daily_detail;
    }

    /**
     * Builds a fresh holder each time; the parent view is not used.
     */
    @Override
    protected WeatherForecastDetailModel.WeatherForecastDetailHolder createNewHolder(ViewParent parent) {
        return new WeatherForecastDetailModel.WeatherForecastDetailHolder();
    }

    @Override
    public WeatherForecastDetailDailyDetailModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from the character sequence rather than storing it, and returns this for
     * chaining.
     */
    public WeatherForecastDetailDailyDetailModel setText(CharSequence value) {
        super.id(value);
        return this;
    }
}
