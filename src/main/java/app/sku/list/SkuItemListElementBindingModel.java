/*
 * Wraps MallSkuItemModel as an Epoxy model for the article_card layout and adds optional bound,
 * unbound and visibility listeners around the inherited lifecycle. Epoxy calls the overridden
 * hooks, and each one forwards to a named wrapper that runs the listener and the inherited
 * behavior in a fixed order. The content setters call onMutation before writing, and addTo
 * together with the pre-bind and post-bind checks compares the model's hashCode with the value
 * recorded when the model was added. equals and hashCode cover listener presence and the six
 * content fields, which Epoxy uses to decide whether a row changed.
 */
package app.sku.list;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate;
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate;
import app.skulist.viewstate.SkusLoadingViewState;
import app.model.cart.ItemImagePartViewState;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Declares only the three listeners; dto, bookmarkViewState, delegate, skuBookmarkButtonDelegate,
 * skusLoadingViewState and itemImagePartViewState are inherited fields that this class reads and
 * writes directly.
 */
public class SkuItemListElementBindingModel extends MallSkuItemModel implements GeneratedModel {
    /**
     * equals and hashCode check only whether each listener is null, so replacing one non-null
     * listener with another changes neither of them.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;

    /**
     * Per-pixel visibility goes through dispatchVisibilityChanged to the inherited handler;
     * visibilityListener only hears about state changes, not these events.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MallSkuItemModel.MallSkuItemHolder object) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * State changes go through the int overload of onVisibilityChanged, which notifies
     * visibilityListener and then runs the inherited handler.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MallSkuItemModel.MallSkuItemHolder object) {
        onVisibilityChanged(visibilityState, object);
    }

    /**
     * Every unbind passes through onUnbind, so the inherited cleanup happens before the unbind
     * listener is called.
     */
    @Override
    public void unbind(MallSkuItemModel.MallSkuItemHolder object) {
        onUnbind(object);
    }

    /**
     * The cast assumes the holder came from createNewHolder; a holder of any other type throws
     * ClassCastException.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        onBindDelegate((MallSkuItemModel.MallSkuItemHolder) object, position);
    }

    /**
     * Before binding, checks that no setter changed the model since addTo; the view holder itself
     * is never read.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        warnChangedBeforeBind(epoxyViewHolder, (MallSkuItemModel.MallSkuItemHolder) object, position);
    }

    /**
     * Two models are equal when the inherited state matches, each listener is set on both or on
     * neither, and the six content fields match by their own equals, with null matching only null.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SkuItemListElementBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SkuItemListElementBindingModel skuItemListElementBindingModel = (SkuItemListElementBindingModel) object;
        if ((this.bindListener == null) != (skuItemListElementBindingModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (skuItemListElementBindingModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (skuItemListElementBindingModel.visibilityListener == null)) {
            return false;
        }
        MallSkuDTO mallSkuDTO = this.dto;
        if (mallSkuDTO == null ? skuItemListElementBindingModel.dto != null : !mallSkuDTO.equals(skuItemListElementBindingModel.dto)) {
            return false;
        }
        BookmarkViewState bookmarkViewState = this.bookmarkViewState;
        if (bookmarkViewState == null ? skuItemListElementBindingModel.bookmarkViewState != null : !bookmarkViewState.equals(skuItemListElementBindingModel.bookmarkViewState)) {
            return false;
        }
        BookmarkSkusDelegate bookmarkSkusDelegate = this.delegate;
        if (bookmarkSkusDelegate == null ? skuItemListElementBindingModel.delegate != null : !bookmarkSkusDelegate.equals(skuItemListElementBindingModel.delegate)) {
            return false;
        }
        SkuBookmarkButtonDelegate skuBookmarkButtonDelegate = this.skuBookmarkButtonDelegate;
        if (skuBookmarkButtonDelegate == null ? skuItemListElementBindingModel.skuBookmarkButtonDelegate != null : !skuBookmarkButtonDelegate.equals(skuItemListElementBindingModel.skuBookmarkButtonDelegate)) {
            return false;
        }
        SkusLoadingViewState skusLoadingViewState = this.skusLoadingViewState;
        if (skusLoadingViewState == null ? skuItemListElementBindingModel.skusLoadingViewState != null : !skusLoadingViewState.equals(skuItemListElementBindingModel.skusLoadingViewState)) {
            return false;
        }
        ItemImagePartViewState itemImagePartViewState = this.itemImagePartViewState;
        if (itemImagePartViewState == null ? skuItemListElementBindingModel.itemImagePartViewState != null : !itemImagePartViewState.equals(skuItemListElementBindingModel.itemImagePartViewState)) {
            return false;
        }
        return true;
    }

    /**
     * After the inherited add, addWithDebugValidation records hashCode so
     * validateStateHasNotChangedSinceAdded can spot later edits; a field missing from hashCode
     * would escape that check.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * The viewParent argument is not used; the holder starts empty and gets its views when Epoxy
     * binds it.
     */
    @Override
    protected MallSkuItemModel.MallSkuItemHolder createNewHolder(ViewParent viewParent) {
        return new MallSkuItemModel.MallSkuItemHolder();
    }

    /**
     * After the view is bound, the check that follows the listener compares hashCode with the
     * value recorded at addTo, so edits made while binding, including by the listener, are
     * reported with this position.
     */
    public void onBindDelegate(MallSkuItemModel.MallSkuItemHolder mallSkuItemHolder, int position) {
        OnModelBoundListener listener = this.bindListener;
        if (listener != null) {
            // The listener runs first, so validateStateHasNotChangedSinceAdded is reached only after the listener returns.
            listener.onModelBound(this, mallSkuItemHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onUnbind(MallSkuItemModel.MallSkuItemHolder mallSkuItemHolder) {
        // The inherited unbind handles the holder before the unbind listener sees it.
        super.unbind(mallSkuItemHolder);
        // Copied to a local so the null check and the call use the same reference.
        OnModelUnboundListener listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, mallSkuItemHolder);
        }
    }

    /**
     * The int overload is reached only from onVisibilityStateChanged; it shares its name with the
     * float callback but takes a single state value.
     */
    public void onVisibilityChanged(int visibilityState, MallSkuItemModel.MallSkuItemHolder mallSkuItemHolder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            // Unlike unbind, the listener here runs before the inherited onVisibilityStateChanged.
            listener.onVisibilityStateChanged(this, mallSkuItemHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, mallSkuItemHolder);
    }

    /**
     * Both holder arguments are ignored; only the position is used, for the message that
     * validateStateHasNotChangedSinceAdded reports.
     */
    public void warnChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, MallSkuItemModel.MallSkuItemHolder mallSkuItemHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Every setter calls onMutation() before writing and returns this for chaining.
     */
    public SkuItemListElementBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public SkuItemListElementBindingModel setDelegate(BookmarkSkusDelegate bookmarkSkusDelegate) {
        onMutation();
        this.delegate = bookmarkSkusDelegate;
        return this;
    }

    /**
     * dto takes part in equals, hashCode and toString, so a new dto makes the model differ from
     * its earlier self on the next diff.
     */
    public SkuItemListElementBindingModel setDto(MallSkuDTO mallSkuDTO) {
        onMutation();
        this.dto = mallSkuDTO;
        return this;
    }

    public SkuItemListElementBindingModel setIds(Number... numberArr) {
        // Ids pass straight to id(Number...) without a call to onMutation().
        super.id(numberArr);
        return this;
    }

    public SkuItemListElementBindingModel setItemImagePartViewState(ItemImagePartViewState itemImagePartViewState) {
        onMutation();
        this.itemImagePartViewState = itemImagePartViewState;
        return this;
    }

    public SkuItemListElementBindingModel setSkuBookmarkButtonDelegate(SkuBookmarkButtonDelegate skuBookmarkButtonDelegate) {
        onMutation();
        this.skuBookmarkButtonDelegate = skuBookmarkButtonDelegate;
        return this;
    }

    public SkuItemListElementBindingModel setSkusLoadingViewState(SkusLoadingViewState skusLoadingViewState) {
        onMutation();
        this.skusLoadingViewState = skusLoadingViewState;
        return this;
    }

    /**
     * Mirrors equals field by field, so equal models hash alike, and the int arithmetic wraps on
     * overflow. The factor 961 is 31*31. For example, with super.hashCode() at 0 and only
     * bindListener set, the listener part is (0*31+1)*31*31 = 961, which is then multiplied by 961
     * before dto is added.
     */
    @Override
    public int hashCode() {
        int iHashCode = ((((((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 961;
        MallSkuDTO mallSkuDTO = this.dto;
        int iHashCode2 = (iHashCode + (mallSkuDTO != null ? mallSkuDTO.hashCode() : 0)) * 31;
        BookmarkViewState bookmarkViewState = this.bookmarkViewState;
        int iHashCode3 = (iHashCode2 + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0)) * 31;
        BookmarkSkusDelegate bookmarkSkusDelegate = this.delegate;
        int iHashCode4 = (iHashCode3 + (bookmarkSkusDelegate != null ? bookmarkSkusDelegate.hashCode() : 0)) * 31;
        SkuBookmarkButtonDelegate skuBookmarkButtonDelegate = this.skuBookmarkButtonDelegate;
        int iHashCode5 = (iHashCode4 + (skuBookmarkButtonDelegate != null ? skuBookmarkButtonDelegate.hashCode() : 0)) * 31;
        SkusLoadingViewState skusLoadingViewState = this.skusLoadingViewState;
        int iHashCode6 = (iHashCode5 + (skusLoadingViewState != null ? skusLoadingViewState.hashCode() : 0)) * 31;
        ItemImagePartViewState itemImagePartViewState = this.itemImagePartViewState;
        return iHashCode6 + (itemImagePartViewState != null ? itemImagePartViewState.hashCode() : 0);
    }

    /**
     * Epoxy falls back to this layout when none is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.article_card;
    }

    /**
     * Narrows the return type so id can be chained with this class's setters; the id is stored by
     * the superclass.
     */
    @Override
    public SkuItemListElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Calls the inherited handler through super, so the override above, which calls this method,
     * is not entered again.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MallSkuItemModel.MallSkuItemHolder mallSkuItemHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, mallSkuItemHolder);
    }

    /**
     * Lists the six content fields but not the listeners, then appends the inherited description.
     */
    @Override
    public String toString() {
        return "SkuItemListElementBindingModel_{dto=" + this.dto + ", bookmarkViewState=" + this.bookmarkViewState + ", delegate=" + this.delegate + ", skuBookmarkButtonDelegate=" + this.skuBookmarkButtonDelegate + ", skusLoadingViewState=" + this.skusLoadingViewState + ", itemImagePartViewState=" + this.itemImagePartViewState + "}" + super.toString();
    }
}
