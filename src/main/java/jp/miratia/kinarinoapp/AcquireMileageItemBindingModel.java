/*
 * Describes one list row of R.layout.acquire_mileage_item and binds an acquire-mile condition and
 * a check image color into it as data-binding variables. The setters record the values and call
 * onMutation. A full bind pushes both values and fails loudly if the layout lacks either variable.
 * A partial rebind against the previously bound model pushes only the values that changed. The
 * bind hooks run the optional listeners and check that the model was not changed after it was
 * added to a controller. Equality and hashing combine the superclass state, which listeners are
 * present, and both field values.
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
import jp.miratia.dto.mileage.MileageWrapperDTO;

/**
 * Epoxy row model that binds an acquire-mile condition and a check image color into
 * R.layout.acquire_mileage_item. Equality, hashing and partial rebinds depend on these two fields
 * and on which listeners are present.
 */
public class AcquireMileageItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * Called from handlePostBind with the adapter position. Only whether it is null, never the
     * listener itself, counts toward equals and hashCode.
     */
    private OnModelBoundListener<AcquireMileageItemBindingModel, DataBindingHolder> boundListener;
    /**
     * Called from unbind after the superclass has unbound the holder.
     */
    private OnModelUnboundListener<AcquireMileageItemBindingModel, DataBindingHolder> unboundListener;
    /**
     * Called from onVisibilityStateChanged before the superclass handles the state change.
     */
    private OnModelVisibilityStateChangedListener<AcquireMileageItemBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * Bound to the layout's acquireMileCondition variable. The partial rebind and equals compare
     * it with its own equals, and null is allowed.
     */
    private MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition acquireMileCondition;
    /**
     * Bound to the layout's checkImageColor variable. Null is allowed and is treated as equal only
     * to another null.
     */
    private String checkImageColor;

    /**
     * setVariable returns false when the layout has no variable with that id, and that case
     * becomes an IllegalStateException. Because of the else-if, checkImageColor is attempted only
     * after acquireMileCondition was accepted.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.acquireMileCondition, this.acquireMileCondition)) {
            throw new IllegalStateException("The attribute acquireMileCondition was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.checkImageColor, this.checkImageColor)) {
            throw new IllegalStateException("The attribute checkImageColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * If the previous model is of another type, every variable is set through the full bind.
     * Otherwise only fields that differ are re-set, and setVariable's result is ignored here. For
     * example, with previous and current color both "red" and a changed condition, only
     * acquireMileCondition is pushed.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof AcquireMileageItemBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        AcquireMileageItemBindingModel acquireMileageItemBindingModel = (AcquireMileageItemBindingModel) epoxyModel;
        MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition currentCondition = this.acquireMileCondition;
        MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition previousCondition = acquireMileageItemBindingModel.acquireMileCondition;
        // Null-safe comparison: two nulls count as equal, while null against a non-null value
        // triggers a rebind.
        if (!(currentCondition != null ? currentCondition.equals(previousCondition) : previousCondition == null)) {
            viewDataBinding.setVariable(BR.acquireMileCondition, this.acquireMileCondition);
        }
        String currentColor = this.checkImageColor;
        String previousColor = acquireMileageItemBindingModel.checkImageColor;
        if (!(currentColor != null ? currentColor.equals(previousColor) : previousColor == null)) {
            viewDataBinding.setVariable(BR.checkImageColor, this.checkImageColor);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The superclass unbind runs first, so the listener sees a holder that is already unbound.
        super.unbind(holder);
        OnModelUnboundListener<AcquireMileageItemBindingModel, DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public AcquireMileageItemBindingModel setAcquireMileCondition(MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition acquireMileCondition) {
        // onMutation comes before the assignment so that a change made after the model was added
        // to a controller can be reported by the later validation.
        onMutation();
        this.acquireMileCondition = acquireMileCondition;
        return this;
    }

    public AcquireMileageItemBindingModel setCheckImageColor(String checkImageColor) {
        onMutation();
        this.checkImageColor = checkImageColor;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener runs before the validation on purpose, so any change the listener makes to
        // the model is caught right after the bind.
        OnModelBoundListener<AcquireMileageItemBindingModel, DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Throws with this message if the model's state differs from what it was when it was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks run cheapest first: identity, type, then superclass equality, then listener presence,
     * then the two fields with null-safe equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AcquireMileageItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AcquireMileageItemBindingModel acquireMileageItemBindingModel = (AcquireMileageItemBindingModel) o;
        if ((this.boundListener == null) != (acquireMileageItemBindingModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (acquireMileageItemBindingModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (acquireMileageItemBindingModel.visibilityStateChangedListener == null)) {
            return false;
        }
        MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition condition = this.acquireMileCondition;
        if (condition == null ? acquireMileageItemBindingModel.acquireMileCondition != null : !condition.equals(acquireMileageItemBindingModel.acquireMileCondition)) {
            return false;
        }
        String color = this.checkImageColor;
        if (color == null ? acquireMileageItemBindingModel.checkImageColor != null : !color.equals(acquireMileageItemBindingModel.checkImageColor)) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder holder, int position) {
        // Runs before the view is bound, so a change made between addTo and binding is reported
        // with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The superclass adds the model first, and the debug validation then records its state for
        // the later pre- and post-bind checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public AcquireMileageItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AcquireMileageItemBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared. With a superclass hash of 0 and no listeners this part is 0. A null
        // condition and the color "a" (hash 97) then give (0 + 0) * 31 + 97 = 97.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 31 + (this.visibilityStateChangedListener == null ? 0 : 1)) * 961;
        MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition condition = this.acquireMileCondition;
        int result = (hashCode + (condition != null ? condition.hashCode() : 0)) * 31;
        String color = this.checkImageColor;
        return result + (color != null ? color.hashCode() : 0);
    }

    @Override
    public AcquireMileageItemBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Builds the id from several numbers through the superclass varargs id and returns this type.
     */
    public AcquireMileageItemBindingModel setIds(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.acquire_mileage_item;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AcquireMileageItemBindingModel_{acquireMileCondition=");
        sb.append(this.acquireMileCondition);
        sb.append(", checkImageColor=");
        sb.append(this.checkImageColor);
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
        OnModelVisibilityStateChangedListener<AcquireMileageItemBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
