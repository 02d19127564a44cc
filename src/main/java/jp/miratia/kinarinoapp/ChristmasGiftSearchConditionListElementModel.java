/*
 * Epoxy row model that binds a search condition, a ChristmasGiftListener delegate and a Boolean
 * selection flag into the christmas_gift_search_condition_list_element data-binding layout. The
 * fluent setters call onMutation before storing a value, and the pre- and post-bind hooks call
 * validateStateHasNotChangedSinceAdded, so values must be set before the model is added to a
 * controller and left alone afterwards. A first bind pushes all three variables and throws if the
 * layout lacks one of them. A diff bind against the previous model pushes only the variables that
 * count as changed. equals, hashCode and the diff bind compare isSelected by value, but condition
 * and delegate only by whether they are null.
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
import jp.miratia.dto.gift.ChristmasGiftDTO;
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftListener;

public class ChristmasGiftSearchConditionListElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Only its null-ness takes part in equals, hashCode and the diff bind, so replacing one
     * non-null condition with another counts as no change.
     */
    private ChristmasGiftDTO.Header.Condition condition;
    private ChristmasGiftListener delegate;
    /**
     * Boxed so it can be null; null, TRUE and FALSE are three distinct values for equals and for
     * the diff bind.
     */
    private Boolean isSelected;
    /**
     * Optional lifecycle callbacks; equals and hashCode only look at whether each one is set,
     * never at which instance it is.
     */
    private OnModelBoundListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    private OnModelUnboundListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

    /**
     * The bound listener runs first, then the state check, so a listener that calls a setter here
     * fails the check just as a change made inside the bind itself would.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, epoxyHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if any setter ran after the model was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Only forwards to the parent; no listener is held for these percentage-based callbacks.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The registered state listener, if any, hears the new visibility state before the parent
     * handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * The parent unbinds first, so the unbound listener is called only after the parent's unbind
     * has run.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener<ChristmasGiftSearchConditionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * addWithDebugValidation records the model's state at add time, which is the baseline later
     * compared by the bind hooks and guarded by onMutation.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * setVariable returns false when the layout has no variable with that id. The checks run in
     * the order condition, delegate, isSelected, and the first miss throws, leaving any later
     * variables unset.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.condition, this.condition)) {
            throw new IllegalStateException("The attribute condition was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.isSelected, this.isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Diff bind against the model previously bound to this holder. A model of another class gets a
     * full bind instead; otherwise each variable is re-pushed only when it counts as changed, by
     * the same rule that equals uses.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof ChristmasGiftSearchConditionListElementModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ChristmasGiftSearchConditionListElementModel christmasGiftSearchConditionListElementModel = (ChristmasGiftSearchConditionListElementModel) epoxyModel;
        ChristmasGiftDTO.Header.Condition condition = this.condition;
        // Example: an old non-null condition A and a new non-null condition B have the same
        // null-ness, so nothing is pushed and the layout keeps A; only null to non-null or the
        // reverse re-pushes.
        if ((condition == null) != (christmasGiftSearchConditionListElementModel.condition == null)) {
            viewDataBinding.setVariable(BR.condition, condition);
        }
        ChristmasGiftListener christmasGiftListener = this.delegate;
        // The delegate follows the same null-ness rule as the condition.
        if ((christmasGiftListener == null) != (christmasGiftSearchConditionListElementModel.delegate == null)) {
            viewDataBinding.setVariable(51, christmasGiftListener);
        }
        Boolean bool = this.isSelected;
        Boolean bool2 = christmasGiftSearchConditionListElementModel.isSelected;
        // Value comparison with both sides nullable: TRUE to FALSE, TRUE to null and null to FALSE
        // each re-push, while null to null and TRUE to TRUE push nothing.
        if (bool != null) {
            if (!bool.equals(bool2)) {
                viewDataBinding.setVariable(BR.isSelected, this.isSelected);
            }
        } else if (bool2 != null) {
            viewDataBinding.setVariable(BR.isSelected, this.isSelected);
        }
    }

    /**
     * Overridden only to narrow the return type, so id calls can chain into this model's own
     * setters.
     */
    @Override
    public ChristmasGiftSearchConditionListElementModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Same chaining override for a text id.
     */
    @Override
    public ChristmasGiftSearchConditionListElementModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Chaining override for the span-size callback the parent stores.
     */
    @Override
    public ChristmasGiftSearchConditionListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Checks identity, then type, then the parent's equality, then whether each listener is set,
     * then the fields. Two models that differ only in which non-null condition or delegate they
     * hold are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChristmasGiftSearchConditionListElementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChristmasGiftSearchConditionListElementModel that = (ChristmasGiftSearchConditionListElementModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        ChristmasGiftDTO.Header.Condition condition = this.condition;
        if ((condition == null) != (that.condition == null)) {
            return false;
        }
        ChristmasGiftListener christmasGiftListener = this.delegate;
        if ((christmasGiftListener == null) != (that.delegate == null)) {
            return false;
        }
        // isSelected is the only field here whose value, not just its presence, affects the
        // result.
        Boolean bool = this.isSelected;
        if (bool != null) {
            if (!bool.equals(that.isSelected)) {
                return false;
            }
        } else if (that.isSelected != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same terms as equals: a presence bit for each listener, condition and delegate,
     * plus the value hash of isSelected. Example: with super at 0 and only isSelected set to TRUE,
     * every earlier term is 0 and the result is Boolean.TRUE.hashCode(), 1231.
     */
    @Override
    public int hashCode() {
        // 961 (31 * 31) leaves room for one slot that is always 0
        int result = (((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961) + (this.condition != null ? 1 : 0)) * 31) + (this.delegate != null ? 1 : 0)) * 31) + (isSelected != null ? isSelected.hashCode() : 0);
        return result;
    }

    /**
     * Lists the three fields and then appends the parent's own description.
     */
    @Override
    public String toString() {
        return "ChristmasGiftSearchConditionListElementBindingModel_{condition=" + this.condition + ", delegate=" + this.delegate + ", isSelected=" + this.isSelected + "}" + super.toString();
    }

    /**
     * Every setter calls onMutation before writing, so a change after the model is added to a
     * controller is caught there rather than at bind time; each one returns this for chaining.
     */
    public ChristmasGiftSearchConditionListElementModel condition(ChristmasGiftDTO.Header.Condition condition) {
        onMutation();
        this.condition = condition;
        return this;
    }

    public ChristmasGiftSearchConditionListElementModel delegate(ChristmasGiftListener christmasGiftListener) {
        onMutation();
        this.delegate = christmasGiftListener;
        return this;
    }

    /**
     * Null is accepted and counts as a value distinct from FALSE.
     */
    public ChristmasGiftSearchConditionListElementModel isSelected(Boolean bool) {
        onMutation();
        this.isSelected = bool;
        return this;
    }

    /**
     * The layout must declare condition, delegate and isSelected variables, or the full bind
     * throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.christmas_gift_search_condition_list_element;
    }
}
