/*
 * Describes one list row for an Epoxy list, passing an Info DTO and a Boolean hasNext into its
 * layout through data binding. A controller sets both fields with the chained setters and then
 * calls addTo. Epoxy's pre-bind hook checks that nothing changed since then. A
 * setDataBindingVariables method then pushes dto and hasNext into the layout, and the post-bind
 * hook calls the optional bound listener and checks again. Both data fields are compared by value
 * in equals, hashCode and the diffing bind, so a change to either one is sent again. The listener
 * fields take part in equality only by being null or not.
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

public class ItemDetailSkuGroupsInfoElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Bound to the layout variable dto. Because it is compared with its own equals, that method
     * decides when this row's dto is sent again.
     */
    private MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info dto;

    /**
     * A boxed Boolean, so null is a third state apart from false. It reaches the layout unchanged,
     * and null is equal only to null in equals and the diffing bind.
     */
    private Boolean hasNext;

    /**
     * Called from bindWithListener after binding. Only whether it is null affects equals and
     * hashCode.
     */
    private OnModelBoundListener onBoundListener;

    /**
     * Read by unbind, equals and hashCode; equality looks only at whether it is null.
     */
    private OnModelUnboundListener onVisibilityChangedListener;

    /**
     * Used by dispatchVisibilityStateChanged and, only as null or not, by equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener;

    /**
     * Sends the sizes through dispatchVisibilityChanged, which passes them to the superclass as
     * they are.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder itemDetailSkuGroupsInfoElementHolder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, itemDetailSkuGroupsInfoElementHolder);
    }

    /**
     * Goes through dispatchVisibilityStateChanged, so the optional state listener is called first.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder itemDetailSkuGroupsInfoElementHolder) {
        dispatchVisibilityStateChanged(visibilityState, itemDetailSkuGroupsInfoElementHolder);
    }


    /**
     * Binds dto, then hasNext. A false result from setVariable throws IllegalStateException before any
     * later variable is bound. The keys 54 and 60 must match those in the diffing setDataBindingVariables.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.hasNext, hasNext)) {
            throw new IllegalStateException("The attribute hasNext was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Epoxy calls this once binding is done. The holder is cast to DataBindingHolder, the holder
     * type this model binds with.
     */
    @Override
    public void handlePostBind(Object itemDetailSkuGroupsInfoElementHolder, int position) {
        bindWithListener((DataBindingHolder) itemDetailSkuGroupsInfoElementHolder, position);
    }

    /**
     * Runs before binding, to catch any change made to the model after it was added to the
     * controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object itemDetailSkuGroupsInfoElementHolder, int position) {
        bindWithoutListener(epoxyViewHolder, (DataBindingHolder) itemDetailSkuGroupsInfoElementHolder, position);
    }

    /**
     * The unbound listener in onVisibilityChangedListener runs only after super.unbind has returned.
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
     * onMutation() runs before the field is written; the same order holds in setHasNext.
     */
    public ItemDetailSkuGroupsInfoElementBindingModel setDto(MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info dto) {
        this.onMutation();
        this.dto = dto;
        return this;
    }

    /**
     * Passes the visibility values unchanged to the superclass; no listener is involved.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder itemDetailSkuGroupsInfoElementHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, itemDetailSkuGroupsInfoElementHolder);
    }

    /**
     * The bound listener, if set, is called before validateStateHasNotChangedSinceAdded with the same position.
     */
    public void bindWithListener(DataBindingHolder itemDetailSkuGroupsInfoElementHolder, int position) {
        OnModelBoundListener listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, itemDetailSkuGroupsInfoElementHolder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * super.addTo runs first, and then addWithDebugValidation gets the same controller.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Neither holder is used; only the position goes to validateStateHasNotChangedSinceAdded.
     */
    public void bindWithoutListener(EpoxyViewHolder epoxyViewHolder, DataBindingHolder itemDetailSkuGroupsInfoElementHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The visibility-state listener, if set, is called before super.onVisibilityStateChanged.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder itemDetailSkuGroupsInfoElementHolder) {
        OnModelVisibilityStateChangedListener listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, itemDetailSkuGroupsInfoElementHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, itemDetailSkuGroupsInfoElementHolder);
    }

    /**
     * Overridden only so that chained calls keep the subclass type.
     */
    @Override
    public ItemDetailSkuGroupsInfoElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Checks run in this order: identity, type, superclass state, whether each listener is null,
     * dto by equals, and finally hasNext by value. Example: a hasNext of null against false gives
     * false, while two distinct Boolean objects both holding true are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ItemDetailSkuGroupsInfoElementBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ItemDetailSkuGroupsInfoElementBindingModel itemDetailSkuGroupsInfoElementModel = (ItemDetailSkuGroupsInfoElementBindingModel) object;
        if ((null == this.onBoundListener) != (null == itemDetailSkuGroupsInfoElementModel.onBoundListener)) {
            return false;
        }
        if ((null == this.onVisibilityChangedListener) != (null == itemDetailSkuGroupsInfoElementModel.onVisibilityChangedListener)) {
            return false;
        }
        if ((null == this.onVisibilityStateChangedListener) != (null == itemDetailSkuGroupsInfoElementModel.onVisibilityStateChangedListener)) {
            return false;
        }
        MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info dto = this.dto;
        if (dto != null ? !dto.equals(itemDetailSkuGroupsInfoElementModel.dto) : itemDetailSkuGroupsInfoElementModel.dto != null) {
            return false;
        }
        Boolean hasNext = this.hasNext;
        Boolean otherHasNext = itemDetailSkuGroupsInfoElementModel.hasNext;
        return hasNext != null ? hasNext.equals(otherHasNext) : otherHasNext == null;
    }

    public ItemDetailSkuGroupsInfoElementBindingModel setHasNext(Boolean hasNext) {
        this.onMutation();
        this.hasNext = hasNext;
        return this;
    }

    /**
     * Returns this so that id can sit in a chain of setter calls.
     */
    @Override
    public ItemDetailSkuGroupsInfoElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The same as id(long), for a text id, and it also returns this.
     */
    @Override
    public ItemDetailSkuGroupsInfoElementBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Uses the same inputs as equals. Boolean.hashCode gives 1231 for true and 1237 for false, so
     * hasNext adds one of those numbers, or 0 when null, after dto's hash, or 0, has been
     * multiplied by 31.
     */
    @Override
    public int hashCode() {
        // 961 == 31 * 31, as if one more slot contributed 0
        int hashCode = ((((((super.hashCode() * 31) + (null != this.onBoundListener ? 1 : 0)) * 31) + (null != this.onVisibilityChangedListener ? 1 : 0)) * 31) + (null != this.onVisibilityStateChangedListener ? 1 : 0)) * 961;
        MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info dto = this.dto;
        int withDto = (hashCode + (dto != null ? dto.hashCode() : 0)) * 31;
        Boolean hasNext = this.hasNext;
        return withDto + (hasNext != null ? hasNext.hashCode() : 0);
    }


    /**
     * The numbers go to the superclass id(Number...) and form a single id; returns this.
     */
    public ItemDetailSkuGroupsInfoElementBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * The layout inflated for this model. It must declare dto and hasNext, or the full bind
     * throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_detail_sku_groups_info_element;
    }

    /**
     * Rebinds only the variables that differ from the previous model. Two nulls count as equal,
     * and Boolean values compare by value, not identity. A previous model of another type falls
     * back to the full bind in the full setDataBindingVariables. The return value of setVariable is ignored here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof ItemDetailSkuGroupsInfoElementBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ItemDetailSkuGroupsInfoElementBindingModel previousModel = (ItemDetailSkuGroupsInfoElementBindingModel) epoxyModel;
        MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info info = this.dto;
        if (info != null ? !info.equals(previousModel.dto) : previousModel.dto != null) {
            viewDataBinding.setVariable(BR.dto, this.dto);
        }
        // Example: the previous hasNext is false and this one is null. The null branch sees that
        // the previous value is non-null, so hasNext is sent to the layout as null.
        Boolean hasNext = this.hasNext;
        if (hasNext != null ? !hasNext.equals(previousModel.hasNext) : previousModel.hasNext != null) {
            viewDataBinding.setVariable(BR.hasNext, this.hasNext);
        }
    }

    /**
     * Prints dto and hasNext, or null, followed by the superclass text.
     */
    @Override
    public String toString() {
        return "ItemDetailSkuGroupsInfoElementBindingModel_{dto=" + dto + ", hasNext=" + hasNext + "}" + super.toString();
    }
}
