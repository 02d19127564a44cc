/*
 * Describes one cart order row for an Epoxy list. Three setters store a view state, a CartView
 * delegate and a divider flag, each after onMutation(), and setDataBindingVariables hands them to
 * the cart_order_item layout. On a first bind every variable is written, and a variable missing
 * from the layout throws. On a rebind against an earlier model of this class, only the values that
 * differ are written. equals and hashCode decide when the list treats the row as changed, while
 * handleChangedBeforeBind and handleBind check the model against the state recorded in addTo.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import cart.viewstate.CartOrderItemViewState;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class CartOrderItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
    private CartOrderItemViewState viewState;
    private CartView delegate;
    /**
     * Because this is a boxed Boolean, null is a third value. It is compared with equals, hashes
     * to 0 when null, and is handed to the layout as it is.
     */
    private Boolean shouldDisplayDivider;
    public CartOrderItemBindingModel() {
    }

    /**
     * This runs after the base bind. The holder arrives as Object and is cast, so a holder of any
     * other type fails here with ClassCastException.
     */
    @Override
    public void handlePostBind(Object dataBinding, final int position) {
        handleBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    /**
     * Every id form feeds the base id, and returning this lets id calls chain with the setters.
     */
    public CartOrderItemBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public CartOrderItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CartOrderItemBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation() runs before the field changes so that the base class can catch edits to a model
     * that is already added. Every setter here keeps the same order.
     */
    public CartOrderItemBindingModel setViewState(CartOrderItemViewState viewState) {
        onMutation();
        this.viewState = viewState;
        return this;
    }

    public CartOrderItemBindingModel setDelegate(CartView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public CartOrderItemBindingModel setShouldDisplayDivider(Boolean shouldDisplayDivider) {
        onMutation();
        this.shouldDisplayDivider = shouldDisplayDivider;
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.cart_order_item;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with that id. Throwing
        // turns a layout and model that disagree into a failure on the first bind.
        if (!dataBinding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.shouldDisplayDivider, shouldDisplayDivider)) {
            throw new IllegalStateException("The attribute shouldDisplayDivider was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A null previous model, or one of another class, cannot be compared field by field, so
        // this falls back to a full bind.
        if (!(previousModel instanceof CartOrderItemBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        CartOrderItemBindingModel that = (CartOrderItemBindingModel) previousModel;
        // This is a null-safe value test. For example, an old view state X and an equal new X
        // write nothing, while a change from X to null writes null.
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            dataBinding.setVariable(BR.viewState, viewState);
        }
        // The delegate is compared only by whether it is null. Replacing one non-null CartView
        // with another therefore leaves the layout holding the one it already has.
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            dataBinding.setVariable(BR.delegate, delegate);
        }
        // Unlike the full bind, this path does not check the return value of setVariable.
        if (shouldDisplayDivider != null ? !shouldDisplayDivider.equals(that.shouldDisplayDivider) : that.shouldDisplayDivider != null) {
            dataBinding.setVariable(BR.shouldDisplayDivider, shouldDisplayDivider);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
        // Called before binding, this only checks that the model has not changed since it was
        // added.
        handleChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, then the unbound listener if one is set.
        super.unbind(holder);
        OnModelUnboundListener listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    public void handleBind(DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        // The listener runs before the check below. If it changes the model, that check reports a
        // change during the bind call.
        OnModelBoundListener listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handleChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null, and super.equals compares the base model state
        // before any field of this class.
        if (!(o instanceof CartOrderItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartOrderItemBindingModel that = (CartOrderItemBindingModel) o;
        if ((boundListener == null ? 1 : 0) != (that.boundListener == null ? 1 : 0)) {
            return false;
        }
        if ((unboundListener == null ? 1 : 0) != (that.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateChangedListener == null ? 1 : 0) != (that.visibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        // viewState and shouldDisplayDivider are compared by value. The delegate, like the
        // listeners, counts only by presence.
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            return false;
        }
        if (shouldDisplayDivider != null ? !shouldDisplayDivider.equals(that.shouldDisplayDivider) : that.shouldDisplayDivider != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then records the model for the checks
        // made in handleChangedBeforeBind and handleBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        // This goes through notifyVisibilityChanged straight to the base class, with no listener
        // of its own.
        notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(final int position, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        notifyVisibilityStateChanged(position, dataBinding);
    }

    @Override
    public int hashCode() {
        // Each step follows equals field by field, so equal models get equal hashes. For example,
        // with a base hash of 0 and every field null, every step is 31*0+0 and the result is 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // empty slot, no field contributes here
        result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
        // A null delegate adds 0 and any delegate adds 1, matching the presence-only test in
        // equals.
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (shouldDisplayDivider != null ? shouldDisplayDivider.hashCode() : 0);
        return result;
    }

    /**
     * Like the other setters, this calls onMutation() first. Only whether a listener is set affects equals
     * and hashCode, so replacing one non-null listener with another is not seen as a change.
     */
    public CartOrderItemBindingModel setBoundListener(
            OnModelBoundListener<CartOrderItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                        DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    public void notifyVisibilityStateChanged(final int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        // The listener is read into a local once and called before the base handler.
        OnModelVisibilityStateChangedListener listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public CartOrderItemBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returning this as the subclass type lets span settings chain with the setters.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // Only the three bound fields are listed, and the base class appends its own text after
        // the closing brace.
        return "CartOrderItemBindingModel_{" +
                "viewState=" + viewState +
                ", delegate=" + delegate +
                ", shouldDisplayDivider=" + shouldDisplayDivider +
                "}" + super.toString();
    }
}
