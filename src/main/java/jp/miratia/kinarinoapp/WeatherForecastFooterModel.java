/*
 * Describes an Epoxy list row, inflated from the weather_forecast_detail_footer_content_bottom
 * layout, that passes no data binding variables, so its state is only identity, span settings and
 * optional bind, unbind and visibility listeners. It is configured through the chained id and
 * spanSizeOverride calls and added with addTo. Epoxy then drives the bind hooks, which notify the
 * listeners and check that the model did not change after it was added. equals and hashCode see
 * only the base state and which listeners are present.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;

public class WeatherForecastFooterModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel
{
    /**
     * Called after each bind from notifyChangeDuringBind; nothing in this class sets it.
     */
    private com.airbnb.epoxy.OnModelBoundListener changeListener;
    /**
     * Called from unbind after the base class has unbound the holder.
     */
    private com.airbnb.epoxy.OnModelUnboundListener boundListener;
    /**
     * Called before the base class on each visibility state change.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityListener;


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        callOnVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        notifyVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Empty because the layout gets no variables from this model, so a full bind writes nothing.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel epoxyModel2) {
        // A previous model of this class cannot differ, so nothing is written; any other previous
        // model falls back to the empty full bind.
        if (!(epoxyModel2 instanceof WeatherForecastFooterModel)) {
            setDataBindingVariables(viewDataBinding);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder is cast, so a non-DataBindingHolder throws ClassCastException.
        notifyChangeDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        notifyChangeBeforeBind(epoxyViewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The base unbind runs before the listener is told.
        super.unbind(epoxyHolder);
        com.airbnb.epoxy.OnModelUnboundListener listener = this.boundListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    public void notifyChangeDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int itemPosition) {
        com.airbnb.epoxy.OnModelBoundListener listener = this.changeListener;
        // The listener runs first, then the mutation check, so changes a listener makes during
        // bind are caught.
        if (listener != null) {
            listener.onModelBound(this, epoxyHolder, itemPosition);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", itemPosition);
    }

    public void notifyChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int oldPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", oldPosition);
    }

    @Override
    public WeatherForecastFooterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastFooterModel weatherForecastDetailFooterContentBottomBindingModel_ = (WeatherForecastFooterModel) o;
        // Only listener presence is compared, so models with different non-null listeners are
        // equal.
        if ((this.changeListener == null) != (weatherForecastDetailFooterContentBottomBindingModel_.changeListener == null)) {
            return false;
        }
        if ((this.boundListener == null) != (weatherForecastDetailFooterContentBottomBindingModel_.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (weatherForecastDetailFooterContentBottomBindingModel_.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public WeatherForecastFooterModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registration with the controller comes first, then the reference state for later
        // mutation checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public WeatherForecastFooterModel id(Number... ids) {
        // The base class builds a single id from the numbers; this override only narrows the
        // return type for chaining.
        super.id(ids);
        return this;
    }

    public void callOnVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // Reaches the base implementation with super so the override above does not recurse.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    @Override
    public int hashCode() {
        int i;
        // Example with base hash 0 and all three listeners set: (0*31+1)*31 = 31, plus 1 gives 32,
        // times 31 gives 992, and the final step gives (992+1)*31 = 30783. Larger values wrap on
        // int overflow.
        int hashCode = ((((super.hashCode() * 31) + (this.changeListener != null ? 1 : 0)) * 31) + (this.boundListener != null ? 1 : 0)) * 31;
        if (this.visibilityListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        return (hashCode + i) * 31;
    }

    public void notifyVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            // The listener runs before the base class handles the new state.
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    @Override
    public WeatherForecastFooterModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.weather_forecast_detail_footer_content_bottom;
    }

    @Override
    public String toString() {
        return "WeatherForecastDetailFooterContentBottomBindingModel_{}" + super.toString();
    }
}
