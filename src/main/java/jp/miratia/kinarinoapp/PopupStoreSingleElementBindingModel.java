/*
 * Epoxy data-binding model that pushes a store dto, its bookmark view state and a
 * StoreBookmarkListener delegate into the single-element popup store layout. A full bind sets all
 * three and throws on the first variable the layout lacks; a diffing bind against a previous model
 * of this class sets only what changed. dto and view state are compared by value. The delegate and
 * the three lifecycle listeners count only as set or unset in equals, hashCode and diffing. addTo
 * starts debug validation that notifyChangedBeforeBind and notifyBound use to detect changes after
 * the model was added.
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
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Epoxy model that binds a store dto, its bookmark view state and a StoreBookmarkListener to the
 * single-element popup store layout returned by getDefaultLayout.
 */
public class PopupStoreSingleElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * This listener is called from notifyBound, the next from unbind and the third from
     * handleVisibilityStateChanged, each only when non-null.
     */
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
    /**
     * Compared with equals, so a new instance equal to the old one neither makes the models
     * unequal nor triggers a rebind.
     */
    private BookmarkViewState bookmarkViewState;
    /**
     * Passed to the layout as the delegate variable; only whether it is set affects equals,
     * hashCode and the diffing bind.
     */
    private StoreBookmarkListener delegate;
    /**
     * May be null; null is passed to setVariable unchanged.
     */
    private MallStoreDTO dto;

    /**
     * Each setter calls onMutation() before writing its field, accepts null and returns this for chaining.
     */
    public PopupStoreSingleElementBindingModel setDto(MallStoreDTO dto2) {
        onMutation();
        this.dto = dto2;
        return this;
    }

    public PopupStoreSingleElementBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState2) {
        // onMutation runs even when the new value equals the current one.
        onMutation();
        this.bookmarkViewState = bookmarkViewState2;
        return this;
    }

    public PopupStoreSingleElementBindingModel setDelegate(StoreBookmarkListener delegate2) {
        onMutation();
        this.delegate = delegate2;
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The unbound listener is told only after the base unbind has finished.
        super.unbind(holder);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public PopupStoreSingleElementBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PopupStoreSingleElementBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public PopupStoreSingleElementBindingModel setIds(Number... numberArr) {
        // The numbers go to the base id(Number...), which combines them into a single id.
        super.id(numberArr);
        return this;
    }

    @Override
    public PopupStoreSingleElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare dto, bookmarkViewState and delegate, or the full bind throws.
        return R.layout.popup_store_single_element;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adding comes first, so addWithDebugValidation records the state of a model already in
        // the controller; the pre-bind and post-bind checks compare against that record.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy calls this once binding is done; a holder of another type makes the cast throw
        // ClassCastException.
        notifyBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        // Called before any variable is set, so a change made after addTo fails before binding.
        notifyChangedBeforeBind(epoxyViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // The checks run in the order dto, bookmarkViewState, delegate. The first id for which setVariable
        // returns false throws, and later ids are not tried. Ids 54, 17 and 51 must match those
        // used in the diffing setDataBindingVariables.
        if (!dataBinding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> epoxyModel) {
        // A previous model of another class gives nothing to diff against, so all three variables
        // are set through the full setDataBindingVariables, which can throw.
        if (!(epoxyModel instanceof PopupStoreSingleElementBindingModel)) {
            // The return keeps the diffing code below for previous models of this class only.
            setDataBindingVariables(dataBinding);
            return;
        }
        // The cast cannot fail after the instanceof check; the previous model's fields are read
        // directly.
        PopupStoreSingleElementBindingModel popupStoreSingleElementBindingModel = (PopupStoreSingleElementBindingModel) epoxyModel;
        MallStoreDTO mallStoreDTO = popupStoreSingleElementBindingModel.dto;
        MallStoreDTO mallStoreDTO2 = this.dto;
        // dto and bookmarkViewState are compared by equals, with null treated as a value of its
        // own. Only changed values are passed to setVariable.
        if (mallStoreDTO2 == null ? mallStoreDTO != null : !mallStoreDTO2.equals(mallStoreDTO)) {
            // The result of setVariable is not checked on this path. Example: previous dto null,
            // current dto set gives one call; both null gives none.
            dataBinding.setVariable(BR.dto, this.dto);
        }
        BookmarkViewState bookmarkViewState2 = popupStoreSingleElementBindingModel.bookmarkViewState;
        BookmarkViewState bookmarkViewState3 = this.bookmarkViewState;
        if (bookmarkViewState3 == null ? bookmarkViewState2 != null : !bookmarkViewState3.equals(bookmarkViewState2)) {
            // Checked independently of dto, so one bind may set either, both or neither.
            dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
        }
        // The delegate is rebound only when its presence changes
        StoreBookmarkListener storeBookmarkListener = popupStoreSingleElementBindingModel.delegate;
        StoreBookmarkListener storeBookmarkListener2 = this.delegate;
        if ((storeBookmarkListener2 == null) != (storeBookmarkListener == null)) {
            // Replacing one non-null delegate with another passes nothing to setVariable, so the
            // binding is not given the new delegate on this path.
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only the base class handles percent and pixel visibility; no listener is called.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (this.onModelVisibilityChangedListener != null) {
            // The listener hears of the state change before super.onVisibilityStateChanged is called.
            this.onModelVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            // The bound listener, if set, is called before validateStateHasNotChangedSinceAdded receives the position.
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
        // Runs with or without a listener, and after it, so a change the listener makes to this
        // model is compared too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void notifyChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same check as notifyBound with a different message; only the position is used from the
        // arguments.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PopupStoreSingleElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PopupStoreSingleElementBindingModel popupStoreSingleElementBindingModel = (PopupStoreSingleElementBindingModel) o;
        // Each listener pair matches when both are set or both are null.
        if ((this.onModelBoundListener == null) != (popupStoreSingleElementBindingModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (popupStoreSingleElementBindingModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (popupStoreSingleElementBindingModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        MallStoreDTO mallStoreDTO = this.dto;
        // Null matches only null; otherwise MallStoreDTO.equals decides.
        if (mallStoreDTO == null ? popupStoreSingleElementBindingModel.dto != null : !mallStoreDTO.equals(popupStoreSingleElementBindingModel.dto)) {
            return false;
        }
        BookmarkViewState bookmarkViewState2 = this.bookmarkViewState;
        if (bookmarkViewState2 == null ? popupStoreSingleElementBindingModel.bookmarkViewState != null : !bookmarkViewState2.equals(popupStoreSingleElementBindingModel.bookmarkViewState)) {
            return false;
        }
        StoreBookmarkListener storeBookmarkListener = this.delegate;
        // Any two non-null delegates match, the same rule the diffing bind uses.
        if ((storeBookmarkListener == null) != (popupStoreSingleElementBindingModel.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Parts are folded in the same order equals checks them, with int overflow wrapping; 961
        // is 31 times 31. Example: base hash 0, no listeners, null dto, view state hash 5,
        // delegate set: the prefix is 0, (0+5)*31 = 155, then 155+1 = 156.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 961) + (this.dto != null ? this.dto.hashCode() : 0)) * 31;
        BookmarkViewState bookmarkViewState2 = this.bookmarkViewState;
        return ((hashCode + (bookmarkViewState2 != null ? bookmarkViewState2.hashCode() : 0)) * 31) + (this.delegate != null ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Unlike equals, the delegate is printed through its own toString, so two equal models may
        // print differently.
        sb.append("PopupStoreSingleElementBindingModel_{dto=");
        sb.append(this.dto);
        sb.append(", bookmarkViewState=");
        sb.append(this.bookmarkViewState);
        sb.append(", delegate=");
        sb.append(this.delegate);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
