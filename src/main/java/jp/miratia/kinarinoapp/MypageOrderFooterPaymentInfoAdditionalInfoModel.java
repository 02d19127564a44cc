/*
 * Epoxy row model that binds one additional-info entry of an order's payment info, held as dto,
 * into the mypage_order_footer_payment_info_additional_info data-binding layout. dto is set
 * through a fluent setter guarded by onMutation, and the bind hooks compare the model's state with
 * what it was when added to a controller, so the value must be in place before adding. The first
 * bind of a holder pushes dto and throws if the layout does not declare it. Later binds against a
 * model of the same class push dto only when the two values are not equal. Equality and hashing
 * combine dto by value with whether each listener is present.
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
import jp.miratia.dto.order.OrderDetailRootDTO;

public class MypageOrderFooterPaymentInfoAdditionalInfoModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Compared with equals and hashed with hashCode, so this type's own equality decides when the
     * row rebinds.
     */
    private OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo dto;
    /**
     * Lifecycle callbacks that are optional; equals and hashCode see only whether each is set.
     */
    private OnModelBoundListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    private OnModelUnboundListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

    /**
     * The bound listener runs first and the state check last, so a setter called from the listener
     * or during binding is reported.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, epoxyHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Rejects a model whose dto changed between being added and being bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Plain forward to the parent; no listener exists for this callback.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The listener is told of the state change before the parent processes it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * Parent unbind happens before the unbound listener is notified.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener<MypageOrderFooterPaymentInfoAdditionalInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * Layout resource for this row; it needs a dto variable for the full bind to succeed.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.mypage_order_footer_payment_info_additional_info;
    }

    /**
     * Besides adding to the controller, records the state that later validation compares against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws when the layout ignores the dto variable, which setVariable reports by returning
     * false.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Falls back to a full bind when the previous model is of another class. Example: old dto X
     * and new dto Y with X.equals(Y) push nothing, while a new null after a non-null old value
     * pushes null.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof MypageOrderFooterPaymentInfoAdditionalInfoModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo = this.dto;
        OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo2 = ((MypageOrderFooterPaymentInfoAdditionalInfoModel) epoxyModel).dto;
        if (additionalInfo != null) {
            if (!additionalInfo.equals(additionalInfo2)) {
                viewDataBinding.setVariable(BR.dto, this.dto);
            }
        } else if (additionalInfo2 != null) {
            viewDataBinding.setVariable(BR.dto, this.dto);
        }
    }

    /**
     * Returns this type so an id call can be followed by dto().
     */
    @Override
    public MypageOrderFooterPaymentInfoAdditionalInfoModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MypageOrderFooterPaymentInfoAdditionalInfoModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Chaining override for a multi-number id, which the parent folds into one id.
     */
    @Override
    public MypageOrderFooterPaymentInfoAdditionalInfoModel id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Chaining override for the span-size callback.
     */
    @Override
    public MypageOrderFooterPaymentInfoAdditionalInfoModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Runs identity, type, parent equality and listener-presence checks before the null-aware
     * value comparison of dto.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MypageOrderFooterPaymentInfoAdditionalInfoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MypageOrderFooterPaymentInfoAdditionalInfoModel that = (MypageOrderFooterPaymentInfoAdditionalInfoModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo = this.dto;
        if (additionalInfo != null) {
            if (!additionalInfo.equals(that.dto)) {
                return false;
            }
        } else if (that.dto != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: with super at 0 and only the visibility-state listener set, the listener terms give
     * 1 * 961 = 961, which is added to dto's hash, or to 0 for a null dto.
     */
    @Override
    public int hashCode() {
        // 961 (31 * 31) leaves room for one slot that is always 0
        int result = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961) + (dto != null ? dto.hashCode() : 0);
        return result;
    }

    /**
     * Shows dto, followed by the parent's own description.
     */
    @Override
    public String toString() {
        return "MypageOrderFooterPaymentInfoAdditionalInfoBindingModel_{dto=" + this.dto + "}" + super.toString();
    }

    /**
     * Guarded by onMutation so that setting dto after the model is added is caught; null is
     * accepted.
     */
    public MypageOrderFooterPaymentInfoAdditionalInfoModel dto(OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo) {
        onMutation();
        this.dto = additionalInfo;
        return this;
    }
}
