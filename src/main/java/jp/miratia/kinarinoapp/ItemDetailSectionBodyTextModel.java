/*
 * Epoxy row model that pushes a single text body part, held as dto, into the
 * item_detail_section_body_text data-binding layout. Its setter calls onMutation, and the pre- and
 * post-bind hooks check that the model's state has not changed since it was added, so dto must be
 * set before the model is added to a controller. A first bind throws if the layout has no dto
 * variable. A diff bind re-pushes dto only when it is not equal to the previous model's dto.
 * equals and hashCode combine dto's own equals and hashCode with whether each listener is set.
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
import jp.miratia.dto.item.MallItemDetailDTO;

public class ItemDetailSectionBodyTextModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Compared by value, so rebinds and model equality depend on this type's own equals and
     * hashCode.
     */
    private MallItemDetailDTO.SectionContent.Body.BodyParts.Text dto;
    /**
     * Optional lifecycle callbacks; only their presence counts in equals and hashCode.
     */
    private OnModelBoundListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    private OnModelUnboundListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

    /**
     * The bound listener runs before the state check, so a change made by the listener or during
     * the bind is reported here.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, epoxyHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if dto was set after the model was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Only forwards to the parent; no listener is kept for percentage visibility.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The listener, if set, hears the new state before the parent handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * The unbound listener is called after the parent's unbind has run.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener<ItemDetailSectionBodyTextModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * The layout must declare a dto variable, or the full bind throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_detail_section_body_text;
    }

    /**
     * addWithDebugValidation records the state at add time that the bind hooks and onMutation
     * later check against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * setVariable returns false when the layout has no dto variable, and that case throws.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model of another class gets a full bind. Otherwise dto is pushed when the two
     * values differ: non-null to unequal or to null, and null to non-null, each push, while equal
     * values or null to null push nothing.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof ItemDetailSectionBodyTextModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        MallItemDetailDTO.SectionContent.Body.BodyParts.Text text = this.dto;
        MallItemDetailDTO.SectionContent.Body.BodyParts.Text text2 = ((ItemDetailSectionBodyTextModel) epoxyModel).dto;
        if (text != null) {
            if (!text.equals(text2)) {
                viewDataBinding.setVariable(BR.dto, this.dto);
            }
        } else if (text2 != null) {
            viewDataBinding.setVariable(BR.dto, this.dto);
        }
    }

    /**
     * Overridden to return this type, so calls chain into dto.
     */
    @Override
    public ItemDetailSectionBodyTextModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemDetailSectionBodyTextModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Chaining override for an id built from several numbers, which the parent combines into one
     * id.
     */
    @Override
    public ItemDetailSectionBodyTextModel id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Chaining override for the span-size callback.
     */
    @Override
    public ItemDetailSectionBodyTextModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Checks identity, type, the parent's equality and listener presence before comparing dto by
     * value with null handled on both sides.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemDetailSectionBodyTextModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemDetailSectionBodyTextModel that = (ItemDetailSectionBodyTextModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        MallItemDetailDTO.SectionContent.Body.BodyParts.Text text = this.dto;
        if (text != null) {
            if (!text.equals(that.dto)) {
                return false;
            }
        } else if (that.dto != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: with super at 0 and only the bound listener set, the listener terms give 1 * 31 *
     * 31 * 961 = 923521, which is added to dto's hash, or to 0 when dto is null.
     */
    @Override
    public int hashCode() {
        // 961 (31 * 31) leaves room for one slot that is always 0
        int result = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961) + (dto != null ? dto.hashCode() : 0);
        return result;
    }

    /**
     * Shows dto and then appends the parent's description.
     */
    @Override
    public String toString() {
        return "ItemDetailSectionBodyTextBindingModel_{dto=" + this.dto + "}" + super.toString();
    }

    /**
     * onMutation runs before the write, so a change after the model is added is caught; null is
     * accepted and is bound as null.
     */
    public ItemDetailSectionBodyTextModel dto(MallItemDetailDTO.SectionContent.Body.BodyParts.Text text) {
        onMutation();
        this.dto = text;
        return this;
    }
}
