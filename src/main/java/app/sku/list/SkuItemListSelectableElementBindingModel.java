/*
 * Wraps MallSkuCompactItemModel as an Epoxy model for the main_item layout and adds optional
 * bound, unbound and visibility listeners around the inherited lifecycle hooks. Besides dto,
 * itemImagePartViewState and delegate, it exposes the inherited checked flag and the top and
 * bottom padding flags through setSelectedBoxed, setFirst and setLast. Every setter except setIds
 * calls onMutation first, and addTo together with the bind checks compares hashCode with the value
 * recorded when the model was added. equals and hashCode cover listener presence, the three fields
 * and the three flags, which is what Epoxy uses when diffing rows.
 */
package app.sku.list;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate;
import app.model.cart.ItemImagePartViewState;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import jp.miratia.dto.sku.MallSkuDTO;

/**
 * Reads and writes dto, itemImagePartViewState and delegate as inherited fields, and reaches the
 * checked and padding flags only through inherited getters and setters.
 */
public class SkuItemListSelectableElementBindingModel extends MallSkuCompactItemModel implements GeneratedModel {
    /**
     * Only whether each listener is null counts in equals and hashCode, not which instance is set.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;

    /**
     * Per-pixel visibility goes straight to the inherited handler through
     * dispatchVisibilityChanged, and visibilityListener is not involved.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MallSkuCompactItemModel.MallSkuCompactItemHolder object) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * State changes reach visibilityListener first and then the inherited handler, through the int
     * overload.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MallSkuCompactItemModel.MallSkuCompactItemHolder object) {
        onVisibilityChanged(visibilityState, object);
    }

    /**
     * Routes through onUnbind, so the inherited cleanup runs before the unbind listener.
     */
    @Override
    public void unbind(MallSkuCompactItemModel.MallSkuCompactItemHolder object) {
        onUnbind(object);
    }

    /**
     * The cast assumes a holder made by createNewHolder; any other type throws ClassCastException.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        onBindDelegate((MallSkuCompactItemModel.MallSkuCompactItemHolder) object, position);
    }

    /**
     * Returns the inherited flag unchanged; equals, hashCode and toString call these getters
     * instead of reading fields, so all three see the superclass's value.
     */
    @Override
    public boolean isTopPaddingEnabled() {
        return super.isTopPaddingEnabled();
    }

    /**
     * Checks before binding that hashCode still matches the value from addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        warnChangedBeforeBind(epoxyViewHolder, (MallSkuCompactItemModel.MallSkuCompactItemHolder) object, position);
    }

    @Override
    public boolean isBottomPaddingEnabled() {
        return super.isBottomPaddingEnabled();
    }

    /**
     * Can return null, which equals and hashCode treat as a value distinct from Boolean.FALSE.
     */
    @Override
    public Boolean getChecked() {
        return super.getChecked();
    }

    /**
     * Equal when the inherited state matches, each listener is set on both or on neither, the
     * three fields match with null matching only null, and the checked, top and bottom flags
     * agree.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SkuItemListSelectableElementBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SkuItemListSelectableElementBindingModel skuItemListSelectableElementBindingModel = (SkuItemListSelectableElementBindingModel) object;
        if ((this.bindListener == null) != (skuItemListSelectableElementBindingModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (skuItemListSelectableElementBindingModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (skuItemListSelectableElementBindingModel.visibilityListener == null)) {
            return false;
        }
        MallSkuDTO mallSkuDTO = this.dto;
        if (mallSkuDTO == null ? skuItemListSelectableElementBindingModel.dto != null : !mallSkuDTO.equals(skuItemListSelectableElementBindingModel.dto)) {
            return false;
        }
        ItemImagePartViewState itemImagePartViewState = this.itemImagePartViewState;
        if (itemImagePartViewState == null ? skuItemListSelectableElementBindingModel.itemImagePartViewState != null : !itemImagePartViewState.equals(skuItemListSelectableElementBindingModel.itemImagePartViewState)) {
            return false;
        }
        BookmarkSkusDelegate bookmarkSkusDelegate = this.delegate;
        if (bookmarkSkusDelegate == null ? skuItemListSelectableElementBindingModel.delegate != null : !bookmarkSkusDelegate.equals(skuItemListSelectableElementBindingModel.delegate)) {
            return false;
        }
        // Null-safe check on the boxed flag: a null on this side matches only a null on the other
        // side.
        if (getChecked() == null ? skuItemListSelectableElementBindingModel.getChecked() != null : !getChecked().equals(skuItemListSelectableElementBindingModel.getChecked())) {
            return false;
        }
        if (isTopPaddingEnabled() != skuItemListSelectableElementBindingModel.isTopPaddingEnabled()) {
            return false;
        }
        return isBottomPaddingEnabled() == skuItemListSelectableElementBindingModel.isBottomPaddingEnabled();
    }

    /**
     * Records hashCode at add time so that the pre-bind and post-bind checks can detect later
     * edits.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Ignores viewParent and returns an empty holder, which gets its views when Epoxy binds it.
     */
    @Override
    protected MallSkuCompactItemModel.MallSkuCompactItemHolder createNewHolder(ViewParent viewParent) {
        return new MallSkuCompactItemModel.MallSkuCompactItemHolder();
    }

    /**
     * The state check runs after the bind listener, so changes made while binding are reported
     * with this position.
     */
    public void onBindDelegate(MallSkuCompactItemModel.MallSkuCompactItemHolder mallSkuCompactItemHolder, int position) {
        OnModelBoundListener listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, mallSkuCompactItemHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onUnbind(MallSkuCompactItemModel.MallSkuCompactItemHolder mallSkuCompactItemHolder) {
        // The inherited unbind runs before the unbind listener; the visibility callback below uses the
        // opposite order.
        super.unbind(mallSkuCompactItemHolder);
        OnModelUnboundListener listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, mallSkuCompactItemHolder);
        }
    }

    /**
     * The listener runs before the inherited handler, the reverse of the order used in onUnbind.
     */
    public void onVisibilityChanged(int visibilityState, MallSkuCompactItemModel.MallSkuCompactItemHolder mallSkuCompactItemHolder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, mallSkuCompactItemHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, mallSkuCompactItemHolder);
    }

    /**
     * Only the position is used, for the message; both holders are ignored.
     */
    public void warnChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, MallSkuCompactItemModel.MallSkuCompactItemHolder mallSkuCompactItemHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public SkuItemListSelectableElementBindingModel setDelegate(BookmarkSkusDelegate bookmarkSkusDelegate) {
        // Setters call onMutation() before writing and return this for chaining.
        onMutation();
        this.delegate = bookmarkSkusDelegate;
        return this;
    }

    /**
     * Accepts null, so changing a row from FALSE to null counts as a change in equals and
     * hashCode.
     */
    public SkuItemListSelectableElementBindingModel setSelectedBoxed(Boolean bool) {
        onMutation();
        super.setChecked(bool);
        return this;
    }

    /**
     * Stores the first-row flag as top padding, which toString prints as isFirst.
     */
    public SkuItemListSelectableElementBindingModel setFirst(boolean topPaddingEnabled) {
        onMutation();
        super.setTopPaddingEnabled(topPaddingEnabled);
        return this;
    }

    /**
     * Stores the last-row flag as bottom padding, which toString prints as isLast.
     */
    public SkuItemListSelectableElementBindingModel setLast(boolean bottomPaddingEnabled) {
        onMutation();
        super.setBottomPaddingEnabled(bottomPaddingEnabled);
        return this;
    }

    public SkuItemListSelectableElementBindingModel setDto(MallSkuDTO mallSkuDTO) {
        onMutation();
        this.dto = mallSkuDTO;
        return this;
    }

    public SkuItemListSelectableElementBindingModel setIds(Number... numberArr) {
        // Ids go straight to id(Number...) without a call to onMutation().
        super.id(numberArr);
        return this;
    }

    public SkuItemListSelectableElementBindingModel setItemImagePartViewState(ItemImagePartViewState itemImagePartViewState) {
        onMutation();
        this.itemImagePartViewState = itemImagePartViewState;
        return this;
    }

    /**
     * Same scheme as equals, so equal models hash alike. The tail uses Boolean's own hash for the
     * checked flag and 1 or 0 for each padding flag. For example, with checked TRUE (hash 1231),
     * top true and bottom false, the end is ((h+1231)*31+1)*31+0.
     */
    @Override
    public int hashCode() {
        int iHashCode = ((((((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 961;
        MallSkuDTO mallSkuDTO = this.dto;
        int iHashCode2 = (iHashCode + (mallSkuDTO != null ? mallSkuDTO.hashCode() : 0)) * 31;
        ItemImagePartViewState itemImagePartViewState = this.itemImagePartViewState;
        int iHashCode3 = (iHashCode2 + (itemImagePartViewState != null ? itemImagePartViewState.hashCode() : 0)) * 31;
        BookmarkSkusDelegate bookmarkSkusDelegate = this.delegate;
        return ((((((iHashCode3 + (bookmarkSkusDelegate != null ? bookmarkSkusDelegate.hashCode() : 0)) * 31) + (getChecked() != null ? getChecked().hashCode() : 0)) * 31) + (isTopPaddingEnabled() ? 1 : 0)) * 31) + (isBottomPaddingEnabled() ? 1 : 0);
    }

    /**
     * Epoxy uses this layout when none is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.main_item;
    }

    /**
     * Narrows the return type so the id call can be chained with this class's setters.
     */
    @Override
    public SkuItemListSelectableElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses super, so the override that calls this method is not entered again.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MallSkuCompactItemModel.MallSkuCompactItemHolder mallSkuCompactItemHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, mallSkuCompactItemHolder);
    }

    /**
     * The flags print under the names isSelected, isFirst and isLast, followed by the inherited
     * description.
     */
    @Override
    public String toString() {
        return "SkuItemListSelectableElementBindingModel_{dto=" + this.dto + ", itemImagePartViewState=" + this.itemImagePartViewState + ", delegate=" + this.delegate + ", isSelected=" + getChecked() + ", isFirst=" + isTopPaddingEnabled() + ", isLast=" + isBottomPaddingEnabled() + "}" + super.toString();
    }
}
