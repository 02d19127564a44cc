/*
 * Describes an Epoxy list row, inflated from the press_part_items_list layout, that has no data
 * binding variables of its own, so it carries only identity, span settings and optional bind,
 * unbind and visibility listeners. It is configured through the chained id, spanSizeOverride and
 * listener setters and added with addTo. Epoxy then drives the bind hooks, which notify the
 * listeners and check that the model did not change after it was added. equals and hashCode look
 * only at the base state and at which listeners are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;

public class PressPartItemsListModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel
{
    /**
     * Called after each bind from notifyChangeDuringBind; set through setChangeListener.
     */
    private com.airbnb.epoxy.OnModelBoundListener changeListener;
    /**
     * Called from unbind after the base class; set through setBoundListener.
     */
    private com.airbnb.epoxy.OnModelUnboundListener boundListener;
    /**
     * Called before the base class on each visibility state change; nothing in this class sets it.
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
        // A previous model of this class cannot differ in any variable, so nothing is written; any
        // other previous model falls back to the empty full bind.
        if (!(epoxyModel2 instanceof PressPartItemsListModel)) {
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
    public PressPartItemsListModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PressPartItemsListModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PressPartItemsListModel pressPartItemsListBindingModel_ = (PressPartItemsListModel) o;
        // Only listener presence is compared, so two models with different non-null listeners are
        // equal.
        if ((this.changeListener == null) != (pressPartItemsListBindingModel_.changeListener == null)) {
            return false;
        }
        if ((this.boundListener == null) != (pressPartItemsListBindingModel_.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (pressPartItemsListBindingModel_.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public PressPartItemsListModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registration with the controller comes first, then the state that later validation
        // checks compare against.
        addWithDebugValidation(epoxyController);
    }

    public PressPartItemsListModel setChangeListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        // Setting a listener counts as a mutation, because it flips that listener's 1-or-0 term in
        // hashCode.
        onMutation();
        this.changeListener = listener;
        return this;
    }

    public PressPartItemsListModel setBoundListener(com.airbnb.epoxy.OnModelUnboundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int i;
        // Example with base hash 7 and only changeListener set: (7*31+1)*31 = 6758, times 31 gives
        // 209498, and the final step gives (209498+0)*31 = 6494438. Larger values wrap on int
        // overflow.
        int hashCode = ((((super.hashCode() * 31) + (this.changeListener != null ? 1 : 0)) * 31) + (this.boundListener != null ? 1 : 0)) * 31;
        if (this.visibilityListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        return (hashCode + i) * 31;
    }

    public void callOnVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // Reaches the base implementation with super so the override above does not recurse.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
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
    public PressPartItemsListModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Returns this class so the call can sit in a setter chain.
        super.spanSizeOverride(callback);
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.press_part_items_list;
    }

    @Override
    public String toString() {
        return "PressPartItemsListBindingModel_{}" + super.toString();
    }
}
