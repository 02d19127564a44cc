/*
 * Describes one Epoxy list row that binds an OrderDTO to the order variable of the
 * mypage_order_list_header layout. onBind and onUnbind store listeners typed to this class, which
 * handlePostBind and unbind then call. Every setter, including the listener setters, calls
 * onMutation, and handlePreBind and handlePostBind check that the model is unchanged since addTo.
 * All setup therefore has to finish before the model is added. equals and hashCode combine the
 * order with whether each listener is present.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.order.OrderDTO;

public class MypageOrderListHeaderBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Passed to the layout's order variable; it stays null until setOrder is called.
     */
    private OrderDTO order;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no order variable, so a missing variable
        // fails on the first full bind.
        if (!dataBinding.setVariable(BR.order, order)) {
            throw new IllegalStateException("The attribute order was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding,
            EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare, so the order is set through
        // the full bind.
        if (!(previousModel instanceof MypageOrderListHeaderBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        MypageOrderListHeaderBindingModel that = (MypageOrderListHeaderBindingModel) previousModel;
        // Null-safe comparison: the order is set again only when OrderDTO's equals reports a
        // difference or exactly one side is null.
        if (order != null ? !order.equals(that.order) : that.order != null) {
            dataBinding.setVariable(BR.order, order);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The unbound listener runs only after the base class has unbound.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener
                    .onModelUnbound(this, holder);
        }
    }

    public MypageOrderListHeaderBindingModel setOrder(
            @NonNull OrderDTO order) {
        onMutation();
        this.order = order;
        return this;
    }

    /**
     * Storing a listener goes through onMutation like any other field, so it must be set before
     * addTo; passing null removes it.
     */
    public MypageOrderListHeaderBindingModel onBind(OnModelBoundListener<MypageOrderListHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    public MypageOrderListHeaderBindingModel onUnbind(OnModelUnboundListener<MypageOrderListHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.mypage_order_list_header;
    }

    private OnModelBoundListener<MypageOrderListHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener receives this model, the holder and the adapter position, and the check
        // after it catches any change the listener makes.
        if (boundListener != null) {
            boundListener
                    .onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public MypageOrderListHeaderBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MypageOrderListHeaderBindingModel)) {
            return false;
        }
        // The base class's state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        MypageOrderListHeaderBindingModel that = (MypageOrderListHeaderBindingModel) o;
        // Listeners count only by presence, so replacing one non-null bound listener with another
        // leaves the models equal and forces no rebind.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (order != null ? !order.equals(that.order) : that.order != null) {
            return false;
        }
        return true;
    }

    @Override
    public MypageOrderListHeaderBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, this registers the model for the checks that handlePreBind and
        // handlePostBind run later.
        addWithDebugValidation(controller);
    }

    @Override
    public MypageOrderListHeaderBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // With a base hash of 1 and only a bound listener: 31 + 1 = 32, then 992, then 30752, then
        // 961 × 30752 = 29552672 plus the order's hash.
        result = 961 * result + (order != null ? order.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public MypageOrderListHeaderBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The order is printed through OrderDTO's own toString.
        return "MypageOrderListHeaderBindingModel_{"
                + "order=" + order +
                "}" + super.toString();
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DataBindingEpoxyModel.DataBindingHolder dataBindingModel, final int position) {
        // Catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The listener is told before the base class handles the state change.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener
                    .onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    private OnModelUnboundListener<MypageOrderListHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

}
