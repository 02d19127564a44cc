/*
 * Describes one coupon entry in a bottom-sheet list for Epoxy. setDelegate and setCouponLinkDTO
 * store a CouponsListener and a CouponLinkDTO after onMutation(), and setDataBindingVariables
 * hands both to the item_coupons_bottom_sheet_list_element layout. A first bind writes both and
 * throws if the layout lacks either variable, while a rebind against an earlier model of this
 * class writes only what differs. equals and hashCode compare the coupon by value and the delegate
 * and listeners by presence. handleChangedBeforeBind and handleBind check the model against the
 * state recorded in addTo.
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
import jp.miratia.dto.core.coupon.CouponLinkDTO;
import jp.miratia.kinarinoapp.view.item.coupons.CouponsListener;

public class ItemCouponsBottomSheetListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
    /**
     * This is handed to the layout as the delegate variable. Only its nullness counts in
     * comparisons.
     */
    private CouponsListener delegate;
    private CouponLinkDTO couponLinkDTO;
    public ItemCouponsBottomSheetListElementBindingModel() {
    }

    @Override
    public void handlePostBind(Object dataBinding, final int position) {
        // The holder arrives as Object and is cast. The bound listener and the change check both
        // run in handleBind.
        handleBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    /**
     * Returning this lets id calls chain with the setters.
     */
    public ItemCouponsBottomSheetListElementBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public ItemCouponsBottomSheetListElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemCouponsBottomSheetListElementBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation() comes before the assignment, so the base class can catch a change to a model
     * that is already added.
     */
    public ItemCouponsBottomSheetListElementBindingModel setDelegate(CouponsListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public ItemCouponsBottomSheetListElementBindingModel setCouponLinkDTO(CouponLinkDTO couponLinkDTO) {
        onMutation();
        this.couponLinkDTO = couponLinkDTO;
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_coupons_bottom_sheet_list_element;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // A false return means the layout declares no such variable. Throwing surfaces the
        // mismatch on the first bind instead of leaving the variable unset.
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.couponLinkDTO, couponLinkDTO)) {
            throw new IllegalStateException("The attribute couponLinkDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare against, so every
        // variable is written.
        if (!(previousModel instanceof ItemCouponsBottomSheetListElementBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ItemCouponsBottomSheetListElementBindingModel that = (ItemCouponsBottomSheetListElementBindingModel) previousModel;
        // The delegate is written only when it goes from null to set, or back. A different
        // non-null listener leaves the one already in the layout.
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            dataBinding.setVariable(BR.delegate, delegate);
        }
        // This is a null-safe value test. Equal coupons write nothing, and a change to or from
        // null writes the new value.
        if (couponLinkDTO != null ? !couponLinkDTO.equals(that.couponLinkDTO) : that.couponLinkDTO != null) {
            dataBinding.setVariable(BR.couponLinkDTO, couponLinkDTO);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
        // Called before binding, this only checks that nothing has changed since addTo.
        handleChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, then the listener if one is set.
        super.unbind(holder);
        OnModelUnboundListener listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    public void handleBind(DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        // The listener is called first, so any change it makes to the model is caught by the check
        // that follows.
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
        // first.
        if (!(o instanceof ItemCouponsBottomSheetListElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemCouponsBottomSheetListElementBindingModel that = (ItemCouponsBottomSheetListElementBindingModel) o;
        if ((boundListener == null ? 1 : 0) != (that.boundListener == null ? 1 : 0)) {
            return false;
        }
        if ((unboundListener == null ? 1 : 0) != (that.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateChangedListener == null ? 1 : 0) != (that.visibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        // The delegate counts only by presence, so two entries for the same coupon with different
        // listeners are equal.
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            return false;
        }
        if (couponLinkDTO != null ? !couponLinkDTO.equals(that.couponLinkDTO) : that.couponLinkDTO != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then records the model for the checks
        // in handleChangedBeforeBind and handleBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(final int position, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        notifyVisibilityStateChanged(position, dataBinding);
    }

    @Override
    public int hashCode() {
        // Each step follows equals field by field. For example, with a base hash of 0, no
        // listeners and no delegate, every step before the last is 0, so the result is the
        // coupon's hashCode, or 0 when it is null.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // empty slot, no field contributes here
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (couponLinkDTO != null ? couponLinkDTO.hashCode() : 0);
        return result;
    }

    public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                        DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    public void notifyVisibilityStateChanged(final int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        // The listener is read once into a local and called before the base handler.
        OnModelVisibilityStateChangedListener listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public ItemCouponsBottomSheetListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returning this as the subclass type lets span settings chain with the setters.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // Only delegate and couponLinkDTO are listed, and the base class appends its own text.
        return "ItemCouponsBottomSheetListElementBindingModel_{" +
                "delegate=" + delegate +
                ", couponLinkDTO=" + couponLinkDTO +
                "}" + super.toString();
    }
}
