/*
 * Describes one list row whose layout shows a single string through Android data binding. Setters
 * store `name` and call `onMutation`. `addTo` records the model's state once an `EpoxyController`
 * takes it, and the pre-bind and post-bind hooks later check that state against `equals` and
 * `hashCode`. On bind, `setDataBindingVariables` either pushes `name` into the layout or, given
 * the previously bound model of the same class, pushes it only when it differs. The optional
 * bound, unbound and visibility listeners are called only when non-null.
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

public class CartOrderCouponNameBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * The three listeners are only ever null-checked and invoked here, and `equals` and `hashCode`
     * count only whether each one is present, not which object it is.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    // attribute name
    private String name;

    public CartOrderCouponNameBindingModel() {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // `setVariable` returns false when the layout declares no variable with this id, so a full
        // bind fails at once with this exception rather than leaving the row unfilled.
        if (!binding.setVariable(BR.name, name)) {
            throw new IllegalStateException(
                    "The attribute name was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A different model class, or none, falls back to a full bind. The same class rebinds
        // `name` only when the values differ, where null against non-null counts as different and
        // two nulls as equal. This path ignores the return value of `setVariable`, so a missing
        // layout variable is reported only by the full bind.
        if (!(previousModel instanceof CartOrderCouponNameBindingModel)) {
            setDataBindingVariables(binding);
            return;
        } else {
            CartOrderCouponNameBindingModel that = (CartOrderCouponNameBindingModel) previousModel;
            if (name != null ? !name.equals(that.name) : that.name != null) {
                binding.setVariable(BR.name, this.name);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare a data variable named `name` for the
        // full bind to succeed.
        return R.layout.cart_order_coupon_name;
    }

    @Override
    public CartOrderCouponNameBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CartOrderCouponNameBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Hands several numbers to the base id handling, which turns them into the one id used to tell
     * models apart in the list.
     */
    public CartOrderCouponNameBindingModel setIds(Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public CartOrderCouponNameBindingModel spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CartOrderCouponNameBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartOrderCouponNameBindingModel that = (CartOrderCouponNameBindingModel) o;
        // Listener fields affect equality by presence alone, so two models holding different
        // non-null listeners still compare equal.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order as `equals`, each step multiplying by 31. With every
        // listener and `name` null, the result is `super.hashCode()` times 31^5, that is times
        // 28629151, wrapping silently on int overflow.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot, always contributes 0
        result = 31 * result;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public CartOrderCouponNameBindingModel setName(String name) {
        // `onMutation` runs before the write, so a change to a model already added to a controller
        // can be caught.
        onMutation();
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "CartOrderCouponNameBindingModel_{"
                + "name=" + name
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Checks the current state against the one recorded in `addTo`; any setter call in between
        // makes this fail for the given position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state only after the base add, which the pre-bind and post-bind checks
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bound listener runs before the post-bind check, so a listener that changes this
        // model is reported by that check.
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, variableHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, variableHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, variableHolder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Base unbind runs first; the listener then receives the holder after unbinding.
        super.unbind(holder);

        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }

    }
}
