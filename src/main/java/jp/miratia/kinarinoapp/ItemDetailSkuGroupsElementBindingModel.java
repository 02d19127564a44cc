/*
 * Describes one Epoxy list row for an element of an item's SKU groups. It feeds a SkuGroup DTO, an
 * ItemDetailView delegate, a position and two flags into the item_detail_sku_groups_element layout
 * through data binding. A caller sets these through the chained setters, each guarded by
 * onMutation, and adds the model with addTo. Epoxy then checks the model in handlePreBind, binds
 * either all variables or only the changed ones, notifies the listener in handlePostBind and
 * checks again. equals and hashCode cover the same fields, except that the delegate is judged only
 * by whether it is null.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailSkuGroupsElementBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Passed to the layout's dto variable; the SkuGroup's own equals decides whether a rebind
     * pushes it again and whether two models are equal.
     */
    private MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup dto;
    /**
     * Passed to the layout's delegate variable; in this class only whether it is null matters for
     * equality, hashing and partial rebinds.
     */
    private ItemDetailView delegate;
    /**
     * Boxed so it can stay null; this is the value given to the layout, not the adapter position
     * that the bind hooks receive.
     */
    private Integer position;
    /**
     * Both flags are boxed and may be null, which reaches the layout unchanged.
     */
    private Boolean isSelected;
    private Boolean hasNext;


    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // The five variables are set in order, and the first one the layout lacks throws, so any
        // variables after it are left unset.
        if (!dataBinding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.position, position)) {
            throw new IllegalStateException("The attribute position was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.isSelected, isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.hasNext, hasNext)) {
            throw new IllegalStateException("The attribute hasNext was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding,
            EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared field by field, so all five
        // variables are set through the full bind.
        if (!(previousModel instanceof ItemDetailSkuGroupsElementBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        ItemDetailSkuGroupsElementBindingModel that = (ItemDetailSkuGroupsElementBindingModel) previousModel;
        // dto is set again only when it differs by equals or when exactly one side is null.
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            dataBinding.setVariable(BR.dto, dto);
        }
        // Only a change between null and non-null pushes the delegate. If the previous model held
        // delegate A and this one holds B, B is not set and the binding keeps A.
        if ((delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, delegate);
        }
        // Integer and Boolean compare by value, so 2 to 2 or true to true sets nothing, while 2 to
        // 3 or null to false sets the variable.
        if (position != null ? !position.equals(that.position) : that.position != null) {
            dataBinding.setVariable(BR.position, position);
        }
        if (isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null) {
            dataBinding.setVariable(BR.isSelected, isSelected);
        }
        if (hasNext != null ? !hasNext.equals(that.hasNext) : that.hasNext != null) {
            dataBinding.setVariable(BR.hasNext, hasNext);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The unbound listener is notified only after the base class has unbound.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener
                    .onModelUnbound(this, holder);
        }
    }

    public ItemDetailSkuGroupsElementBindingModel setDto(
            @NonNull MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup dto) {
        // Each setter calls onMutation before writing, so Epoxy's validation can reject changes
        // made after addTo.
        onMutation();
        this.dto = dto;
        return this;
    }

    public ItemDetailSkuGroupsElementBindingModel setDelegate(
            @NonNull ItemDetailView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Unlike setDto and setDelegate, this accepts null, and null is passed to the layout as it is.
     */
    public ItemDetailSkuGroupsElementBindingModel setPosition(
            @Nullable Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    public ItemDetailSkuGroupsElementBindingModel setIsSelected(
            @Nullable Boolean isSelected) {
        onMutation();
        this.isSelected = isSelected;
        return this;
    }

    public ItemDetailSkuGroupsElementBindingModel setHasNext(
            @Nullable Boolean hasNext) {
        onMutation();
        this.hasNext = hasNext;
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_detail_sku_groups_element;
    }

    private OnModelBoundListener boundListener;

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The position parameter shadows the field, so the listener and the check get the adapter
        // position, not the value bound to the layout.
        if (boundListener != null) {
            boundListener
                    .onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model is caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemDetailSkuGroupsElementBindingModel)) {
            return false;
        }
        // The base class's state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        ItemDetailSkuGroupsElementBindingModel that = (ItemDetailSkuGroupsElementBindingModel) o;
        // Listeners count only by presence: models with different non-null listeners are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        // Matches the partial rebind rule: models with different non-null delegates are equal, so
        // a delegate swap alone triggers no rebind.
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        if (position != null ? !position.equals(that.position) : that.position != null) {
            return false;
        }
        if (isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null) {
            return false;
        }
        if (hasNext != null ? !hasNext.equals(that.hasNext) : that.hasNext != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, this registers the model for the checks that handlePreBind and
        // handlePostBind run later.
        addWithDebugValidation(controller);
    }

    @Override
    public ItemDetailSkuGroupsElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // 961 is 31 × 31. With a base hash of 1 and no listeners, the three steps give 29791, then
        // 961 × 29791 = 28629151 plus the dto's hash; int overflow wraps.
        result = 961 * result + (dto != null ? dto.hashCode() : 0);
        // Adds only 0 or 1 for the delegate, which keeps the hash consistent with equals.
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (isSelected != null ? isSelected.hashCode() : 0);
        result = 31 * result + (hasNext != null ? hasNext.hashCode() : 0);
        return result;
    }

    @Override
    public ItemDetailSkuGroupsElementBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemDetailSkuGroupsElementBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public ItemDetailSkuGroupsElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The dto and delegate are printed through their own toString.
        return "ItemDetailSkuGroupsElementBindingModel_{"
                + "dto=" + dto + ", "
                + "delegate=" + delegate + ", "
                + "position=" + position + ", "
                + "isSelected=" + isSelected + ", "
                + "hasNext=" + hasNext +
                "}" + super.toString();
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DataBindingEpoxyModel.DataBindingHolder dataBindingModel, final int position) {
        // Here too the position parameter shadows the field; the check uses the adapter position.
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

    private OnModelUnboundListener unboundListener;

}
