/*
 * Describes one list row for an Epoxy list whose layout gets its data through Android data
 * binding, as two variables: a CouponDTO named couponDTO and a CouponView named delegate. A
 * controller fills the fields with the chained setters and then calls addTo. Epoxy calls
 * handlePreBind before binding and handlePostBind after it, and both check that no setter ran
 * after the model was added. One of the two setDataBindingVariables methods then pushes the fields
 * into the layout, and unbind notifies an optional listener. equals, hashCode and the diffing bind
 * compare couponDTO by value, but delegate and the listener fields only by whether they are null.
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
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponInfoBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Bound to the layout variable couponDTO. Its own equals and hashCode decide whether two
     * models match and whether the diffing bind sends it again. Null is allowed, and two nulls
     * count as equal.
     */
    private CouponDTO couponDTO;

    /**
     * Only whether this is null is seen by equals, hashCode and the diffing bind. So if one
     * non-null view replaces another, the model still counts as equal and the diffing bind does
     * not resend it.
     */
    private CouponView delegate;

    /**
     * Called from bindWithListener with this model, the holder and the position. equals and
     * hashCode look only at whether it is null.
     */
    private OnModelBoundListener onBoundListener;

    /**
     * Read only by unbind, equals and hashCode; the last two look only at whether it is null.
     */
    private OnModelUnboundListener onVisibilityChangedListener;

    /**
     * Receives this model, the holder and the new state from dispatchVisibilityStateChanged. Like
     * the other listener fields, it counts in equality only by being null or not.
     */
    private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener;

    /**
     * Goes through dispatchVisibilityChanged, which passes the four size values unchanged to the
     * superclass.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * Goes through dispatchVisibilityStateChanged, so the optional state listener sees each state
     * before the superclass does.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        dispatchVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * Binds couponDTO first, then delegate. A false result from setVariable throws IllegalStateException,
     * so a couponDTO failure leaves delegate unbound. The diffing setDataBindingVariables must use the same keys, 45 and 51.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.couponDTO, couponDTO)) {
            throw new IllegalStateException("The attribute couponDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Epoxy calls this after the variables are bound. The cast assumes the holder is the
     * DataBindingHolder this model uses.
     */
    @Override
    public void handlePostBind(Object epoxyHolder, int position) {
        bindWithListener((DataBindingHolder) epoxyHolder, position);
    }

    /**
     * Epoxy calls this before binding. It makes sure the model was not changed between addTo and
     * the bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object epoxyHolder, int position) {
        bindWithoutListener(epoxyViewHolder, (DataBindingHolder) epoxyHolder, position);
    }

    /**
     * The unbound listener is held in onVisibilityChangedListener. It is notified only after
     * super.unbind returns.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * Every setter calls onMutation() before writing its field; keep that order in new setters. Setters
     * return this so calls can be chained.
     */
    public CouponInfoBindingModel setCouponDTO(CouponDTO couponDTO) {
        onMutation();
        this.couponDTO = couponDTO;
        return this;
    }

    public CouponInfoBindingModel setDelegate(CouponView delegate) {
        this.onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so a chain of setter calls keeps this class.
     */
    @Override
    public CouponInfoBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The visibility-state listener, if set, runs before super.onVisibilityStateChanged.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener listener = onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * Hands all the numbers to the superclass id(Number...), so several numbers together form one
     * id. Returns this for chaining.
     */
    public CouponInfoBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * The bound listener, if set, runs before validateStateHasNotChangedSinceAdded is called with the same position.
     */
    public void bindWithListener(DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, epoxyHolder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The model is added through super.addTo first, and only then is addWithDebugValidation called
     * with the same controller.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Both holders are ignored; only the position is passed to validateStateHasNotChangedSinceAdded.
     */
    public void bindWithoutListener(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Checks run in this order: identity, type, the superclass state, whether each of the three
     * listeners is null, couponDTO by equals, and delegate by whether it is null. Example: two
     * models with equal DTOs and two different non-null delegates are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CouponInfoBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        CouponInfoBindingModel couponInfoBindingModel = (CouponInfoBindingModel) object;
        if ((null == this.onBoundListener) != (null == couponInfoBindingModel.onBoundListener)) {
            return false;
        }
        if ((null == this.onVisibilityChangedListener) != (null == couponInfoBindingModel.onVisibilityChangedListener)) {
            return false;
        }
        if ((null == this.onVisibilityStateChangedListener) != (null == couponInfoBindingModel.onVisibilityStateChangedListener)) {
            return false;
        }
        CouponDTO couponDTO = this.couponDTO;
        if (couponDTO != null ? !couponDTO.equals(couponInfoBindingModel.couponDTO) : couponInfoBindingModel.couponDTO != null) {
            return false;
        }
        return (null == this.delegate) == (null == couponInfoBindingModel.delegate);
    }

    @Override
    public CouponInfoBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CouponInfoBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Uses the same inputs as equals, so equal models hash alike. Each listener and the delegate
     * add 1 when non-null, and couponDTO adds its own hash, or 0 when null. Sums wrap on int
     * overflow.
     */
    @Override
    public int hashCode() {
        // 961 == 31 * 31, as if one more slot contributed 0
        int hashCode = ((((((super.hashCode() * 31) + (null != this.onBoundListener ? 1 : 0)) * 31) + (null != this.onVisibilityChangedListener ? 1 : 0)) * 31) + (null != this.onVisibilityStateChangedListener ? 1 : 0)) * 961;
        CouponDTO couponDTO = this.couponDTO;
        return ((hashCode + (couponDTO != null ? couponDTO.hashCode() : 0)) * 31) + (null != this.delegate ? 1 : 0);
    }

    /**
     * The layout inflated for this model. It must declare both couponDTO and delegate, or the full
     * bind throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.coupon_info;
    }

    /**
     * Rebinds only the variables whose values changed since the previous model. If the previous
     * model is another type, the full setDataBindingVariables does a full bind instead. Unlike the full setDataBindingVariables, this method ignores a false
     * result from setVariable.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof CouponInfoBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        CouponInfoBindingModel couponInfoBindingModel = (CouponInfoBindingModel) epoxyModel;
        CouponDTO couponDTO = this.couponDTO;
        if (couponDTO != null ? !couponDTO.equals(couponInfoBindingModel.couponDTO) : couponInfoBindingModel.couponDTO != null) {
            viewDataBinding.setVariable(BR.couponDTO, this.couponDTO);
        }
        if ((null == this.delegate) != (null == couponInfoBindingModel.delegate)) {
            viewDataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    /**
     * Prints couponDTO and delegate through their toString, or as null, and then appends the
     * superclass text.
     */
    @Override
    public String toString() {
        return "CouponInfoBindingModel_{couponDTO=" + couponDTO
                + ", delegate=" + delegate
                + "}" + super.toString();
    }
}
