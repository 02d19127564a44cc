/*
 * Describes one row of R.layout.pickup_item_popup_store and binds a single title string into the
 * layout's title variable. Callers can set the title and the bound and unbound listeners, and each
 * setter calls onMutation. A full bind requires the title variable, while a partial rebind pushes
 * the title only when it changed. The bind hooks call the listeners and validate that the model
 * was not changed after it was added. Because listener presence is part of equality and hashing,
 * setting or clearing a listener changes the model's identity for diffing.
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

/**
 * Row model that binds one title string into R.layout.pickup_item_popup_store. Here the bound
 * and unbound listeners can be set, and their presence is part of the model's identity.
 */
public class PickupItemPopupStoreBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * Set through setBoundListener and called from handlePostBind with the position.
     */
    private OnModelBoundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> boundListener;
    /**
     * Set through setUnboundListener and called after the superclass unbind.
     */
    private OnModelUnboundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> unboundListener;
    /**
     * Called from onVisibilityStateChanged before the superclass.
     */
    private OnModelVisibilityStateChangedListener<PickupItemPopupStoreBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * Bound to the layout's title variable. A null title is allowed and matches only another null.
     */
    private String title;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // A layout without a title variable makes setVariable return false, and that raises
        // IllegalStateException.
        if (!viewDataBinding.setVariable(BR.title, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * The full bind runs when the previous model is of another type. Otherwise the title is set
     * only if it differs. For example, "A" to "A" is skipped, while "A" to null is pushed.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof PickupItemPopupStoreBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PickupItemPopupStoreBindingModel pickupItemPopupStoreBindingModel = (PickupItemPopupStoreBindingModel) epoxyModel;
        String currentTitle = this.title;
        String previousTitle = pickupItemPopupStoreBindingModel.title;
        if (!(currentTitle != null ? currentTitle.equals(previousTitle) : previousTitle == null)) {
            viewDataBinding.setVariable(BR.title, this.title);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The superclass unbinds first, and the listener is told afterwards.
        super.unbind(holder);
        OnModelUnboundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener runs before validation, so a change the listener makes to the model is
        // reported.
        OnModelBoundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and binding, together with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Listener presence is compared before the title, and the title's null-safe equality is the
     * final result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PickupItemPopupStoreBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PickupItemPopupStoreBindingModel pickupItemPopupStoreBindingModel = (PickupItemPopupStoreBindingModel) o;
        if ((this.boundListener == null) != (pickupItemPopupStoreBindingModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (pickupItemPopupStoreBindingModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (pickupItemPopupStoreBindingModel.visibilityStateChangedListener == null)) {
            return false;
        }
        String currentTitle = this.title;
        return currentTitle == null ? pickupItemPopupStoreBindingModel.title == null : currentTitle.equals(pickupItemPopupStoreBindingModel.title);
    }

    @Override
    public PickupItemPopupStoreBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PickupItemPopupStoreBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adds through the superclass, then registers the debug validation that both bind hooks
        // check.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Builds the id from several numbers through the superclass varargs id.
     */
    public PickupItemPopupStoreBindingModel setIds(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public PickupItemPopupStoreBindingModel setBoundListener(OnModelBoundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> onModelBoundListener) {
        // Goes through onMutation, so setting a listener after the model was added is reported.
        // Going from null to non-null also changes equals and hashCode.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    public PickupItemPopupStoreBindingModel setUnboundListener(OnModelUnboundListener<PickupItemPopupStoreBindingModel, DataBindingHolder> onModelUnboundListener) {
        // Same rules as setBoundListener. Only null versus non-null affects identity.
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared. Listener presence adds 1 or 0 at each step.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 31 + (this.visibilityStateChangedListener == null ? 0 : 1)) * 961;
        String currentTitle = this.title;
        // For example, a prefix of 0 and the title "a" give 0 + 97 = 97, while a null title adds
        // 0.
        return hashCode + (currentTitle != null ? currentTitle.hashCode() : 0);
    }

    public PickupItemPopupStoreBindingModel setTitle(String title) {
        // onMutation precedes the assignment so that the validation can catch a change made after
        // addTo.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public PickupItemPopupStoreBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.pickup_item_popup_store;
    }

    @Override
    public String toString() {
        // Shows the title first, then appends the superclass string after the closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("PickupItemPopupStoreBindingModel_{title=");
        sb.append(this.title);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener is notified before the superclass handles the state change.
        OnModelVisibilityStateChangedListener<PickupItemPopupStoreBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
