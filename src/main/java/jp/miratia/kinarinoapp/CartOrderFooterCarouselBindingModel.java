/*
 * Describes a list row for the Epoxy RecyclerView library that inflates the
 * cart_order_footer_carousel layout and writes no data-binding variables into it. Callers
 * configure the model through chained setters and then add it to a controller. addTo records the
 * model's state, and handlePreBind and handlePostBind later check that this state has not changed.
 * Optional bound, unbound and visibility listeners live in fields and are invoked from unbind,
 * handlePostBind and onVisibilityStateChanged. equals and hashCode add only listener presence to
 * the base model's state, so diffing treats two such rows as the same when their base state and
 * listener presence match.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class CartOrderFooterCarouselBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Set through onBind and called from handlePostBind once the view has been bound.
     */
    private OnModelBoundListener<CartOrderFooterCarouselBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Set through onUnbind and called from unbind after the base class has released the view.
     */
    private OnModelUnboundListener<CartOrderFooterCarouselBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityStateChanged when present; it counts in equals and hashCode only by
     * whether it is set.
     */
    private OnModelVisibilityStateChangedListener<CartOrderFooterCarouselBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * The model carries no fields to bind, so this full-bind path writes no variable into the
     * binding.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof and takes the full path. A previous model of
        // this same type has nothing to compare, so no call is made.
        if (!(previousModel instanceof CartOrderFooterCarouselBindingModel)) {
            setDataBindingVariables(dataBinding);
        }
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, so the listener receives the holder after the base cleanup.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed during binding.
     */
    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // The listener runs before the check, so if a listener mutates this model, this check
        // reports it with the message above.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that the model was not changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Narrows the return type so that id calls can chain with this class's own setters.
     */
    @Override
    public CartOrderFooterCarouselBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Listeners are compared by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if (!(o instanceof CartOrderFooterCarouselBindingModel)) return false;
        if (!super.equals(o)) return false;
        CartOrderFooterCarouselBindingModel that = (CartOrderFooterCarouselBindingModel) o;
        // Because only presence counts, swapping one non-null listener for another leaves the
        // models equal, and diffing does not rebind for that change.
        if((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        return true;
    }

    @Override
    public CartOrderFooterCarouselBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model to the controller first. addWithDebugValidation then
        // records the model's state for the later pre-bind and post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Every number is passed to the base id(Number...), which forms this model's single id from
     * them.
     */
    public CartOrderFooterCarouselBindingModel addIds(Number... ids) {
        super.id(ids);
        return this;
    }

    public CartOrderFooterCarouselBindingModel onBind(OnModelBoundListener<CartOrderFooterCarouselBindingModel, DataBindingHolder> listener) {
        // onMutation runs before the write so that the base model can flag a change made after the
        // model was added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Each listener adds 1 when set, mixed in with the multiplier 31. For example, with base
        // hash h and only the bound listener set, the result is 923521h + 29791, wrapping on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot without a field of its own
        result = 31 * result;
        return result;
    }

    public CartOrderFooterCarouselBindingModel onUnbind(OnModelUnboundListener<CartOrderFooterCarouselBindingModel, DataBindingHolder> listener) {
        // Like onBind, this goes through onMutation, because a listener appearing or disappearing
        // changes equals and hashCode.
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Pass-through: the percentages and pixel sizes reach the base model unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Notify any listener when the view's visibility state changes
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener hears the new state before the base model handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout resource inflated for this row unless another layout is chosen on the
        // model.
        return R.layout.cart_order_footer_carousel;
    }

    @Override
    public CartOrderFooterCarouselBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
        // Stores the callback in the base model and returns this model so calls can chain.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public String toString() {
        // The model has no fields of its own, so only the empty braces come before the base
        // description.
        return "CartOrderFooterCarouselBindingModel_{"
                + "}"
                + super.toString();
    }
}
