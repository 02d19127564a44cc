/*
 * Describes one coupon detail row of R.layout.miratia_coupon_detail and binds coupon constraint
 * info and a CouponView delegate into the layout. The setters record values and call onMutation. A
 * full bind requires both layout variables. A partial rebind pushes constraintInfo when it differs
 * by equals, but pushes the delegate only when it changes between null and non-null. The bind
 * hooks run the optional listeners and validate against changes made after the model was added.
 * Equality and hashing use constraintInfo's value but only the delegate's presence.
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
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

/**
 * Coupon detail row that binds constraint info and a CouponView delegate into
 * R.layout.miratia_coupon_detail. The delegate takes part in equality and hashing only
 * through whether it is set.
 */
public class MiratiaCouponDetailBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * Called from handlePostBind. Its presence alone affects equality and hashing.
     */
    private OnModelBoundListener<MiratiaCouponDetailBindingModel, DataBindingHolder> boundListener;
    /**
     * Called from unbind after the superclass has finished unbinding.
     */
    private OnModelUnboundListener<MiratiaCouponDetailBindingModel, DataBindingHolder> unboundListener;
    /**
     * Called from onVisibilityStateChanged before the superclass.
     */
    private OnModelVisibilityStateChangedListener<MiratiaCouponDetailBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * Bound to the layout's constraintInfo variable and compared null-safely with equals.
     */
    private CouponConstraintInfo constraintInfo;
    /**
     * Bound to the layout's delegate variable. Two models with different non-null delegates are
     * still equal if everything else matches.
     */
    private CouponView delegate;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Throws if the layout lacks constraintInfo. Because of the else-if, delegate is attempted
        // only after that succeeds, and a missing delegate variable throws its own exception.
        if (!viewDataBinding.setVariable(BR.constraintInfo, this.constraintInfo)) {
            throw new IllegalStateException("The attribute constraintInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Falls back to the full bind for a previous model of another type. Otherwise constraintInfo
     * is set only when it differs. Replacing one non-null delegate with another non-null delegate
     * does not re-set the variable in this path, while null to non-null, or non-null to null,
     * does.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof MiratiaCouponDetailBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        MiratiaCouponDetailBindingModel miratiaCouponDetailBindingModel = (MiratiaCouponDetailBindingModel) epoxyModel;
        CouponConstraintInfo currentInfo = this.constraintInfo;
        CouponConstraintInfo previousInfo = miratiaCouponDetailBindingModel.constraintInfo;
        if (!(currentInfo != null ? currentInfo.equals(previousInfo) : previousInfo == null)) {
            viewDataBinding.setVariable(BR.constraintInfo, this.constraintInfo);
        }
        CouponView couponView = this.delegate;
        // The delegate is only compared by presence, not by equality
        if (!(couponView == null) != !(miratiaCouponDetailBindingModel.delegate == null)) {
            viewDataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The superclass unbinds first, and the listener is told afterwards.
        super.unbind(holder);
        OnModelUnboundListener<MiratiaCouponDetailBindingModel, DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public MiratiaCouponDetailBindingModel setConstraintInfo(CouponConstraintInfo couponConstraintInfo) {
        // onMutation precedes each assignment so that the validation can report changes made after
        // addTo.
        onMutation();
        this.constraintInfo = couponConstraintInfo;
        return this;
    }

    public MiratiaCouponDetailBindingModel setDelegate(CouponView couponView) {
        // Only whether the delegate is null changes equals and hashCode, so swapping one non-null
        // delegate for another leaves both unchanged.
        onMutation();
        this.delegate = couponView;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener runs before validation, so a listener that changes the model is reported.
        OnModelBoundListener<MiratiaCouponDetailBindingModel, DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Identity, type, superclass, listener presence and constraintInfo are checked before the
     * delegate, which is compared only by presence.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MiratiaCouponDetailBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MiratiaCouponDetailBindingModel miratiaCouponDetailBindingModel = (MiratiaCouponDetailBindingModel) o;
        if ((this.boundListener == null) != (miratiaCouponDetailBindingModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (miratiaCouponDetailBindingModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (miratiaCouponDetailBindingModel.visibilityStateChangedListener == null)) {
            return false;
        }
        CouponConstraintInfo couponConstraintInfo = this.constraintInfo;
        if (couponConstraintInfo == null ? miratiaCouponDetailBindingModel.constraintInfo != null : !couponConstraintInfo.equals(miratiaCouponDetailBindingModel.constraintInfo)) {
            return false;
        }
        if ((this.delegate == null) != (miratiaCouponDetailBindingModel.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and binding, together with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The superclass adds the model, and debug validation is then registered for the bind
        // hooks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public MiratiaCouponDetailBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MiratiaCouponDetailBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared. Listener presence adds 1 or 0 at each step.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 31 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 961;
        CouponConstraintInfo couponConstraintInfo = this.constraintInfo;
        // The delegate contributes only 1 or 0. For example, a prefix of 0, a null constraintInfo
        // and a set delegate give (0 + 0) * 31 + 1 = 1.
        return ((hashCode + (couponConstraintInfo != null ? couponConstraintInfo.hashCode() : 0)) * 31) + (this.delegate == null ? 0 : 1);
    }

    @Override
    public MiratiaCouponDetailBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Passes several numbers to the superclass varargs id and returns this type.
     */
    public MiratiaCouponDetailBindingModel setIds(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.miratia_coupon_detail;
    }

    @Override
    public String toString() {
        // Prints both fields, including the delegate's own toString, then appends the superclass
        // string.
        StringBuilder sb = new StringBuilder();
        sb.append("MiratiaCouponDetailBindingModel_{constraintInfo=");
        sb.append(this.constraintInfo);
        sb.append(", delegate=");
        sb.append(this.delegate);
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
        // The listener runs before the superclass handles the state change.
        OnModelVisibilityStateChangedListener<MiratiaCouponDetailBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
