/*
 * Epoxy model for the pickup_item_promotion_list_element layout, built on
 * RichReadingListEpoxyModel. Three chained setters fill the rich medium view state, the bookmark
 * view state and the ReadingsRichView delegate; each calls onMutation before writing its field.
 * Optional bind, unbind and visibility-state callbacks run through dispatch methods. Epoxy's debug
 * checks compare the hashCode recorded at addTo with the hashCode before and after binding, so
 * equals and hashCode include all three fields. A model is therefore seen as changed, and rebound,
 * whenever any of the three fields differs by equals.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PickupItemPromotionListElementBindingModel extends RichReadingListEpoxyModel implements GeneratedModel<RichReadingListEpoxyModel.Holder> {
    /**
     * Optional Epoxy callbacks; only their null or non-null status counts in equals and hashCode,
     * so replacing one listener with another does not mark the model changed.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, RichReadingListEpoxyModel.Holder holder) {
        // Goes straight to the superclass through dispatchVisibilityChanged; no listener is
        // involved.
        dispatchVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RichReadingListEpoxyModel.Holder holder) {
        // Delegates to dispatchVisibilityStateChanged, which notifies the optional listener first.
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(RichReadingListEpoxyModel.Holder holder) {
        // Delegates to dispatchUnbind, which runs the superclass unbind before the optional
        // listener.
        dispatchUnbind(holder);
    }

    @Override
    public void handlePostBind(RichReadingListEpoxyModel.Holder holder, int position) {
        // Epoxy calls this after the regular bind, so the bind listener sees a bound holder.
        bindModel(holder, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RichReadingListEpoxyModel.Holder holder, int position) {
        // Runs before binding to catch any setter call made after the model was added.
        checkChangedBeforeBind(epoxyViewHolder, holder, position);
    }

    public PickupItemPromotionListElementBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        // Guarded by onMutation because this field is part of equals and hashCode; writing it
        // after addTo would otherwise slip past Epoxy's change detection.
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public PickupItemPromotionListElementBindingModel delegate(ReadingsRichView readingsRichView) {
        onMutation();
        // The delegate is compared with equals and hashed, unlike the Epoxy listeners, so passing
        // a different delegate instance marks the model changed.
        this.delegate = readingsRichView;
        return this;
    }

    @Override
    protected RichReadingListEpoxyModel.Holder createNewHolder(ViewParent viewParent) {
        return new RichReadingListEpoxyModel.Holder();
    }

    /**
     * Accepts only the Medium variant of the rich reading-list state.
     */
    public PickupItemPromotionListElementBindingModel viewState(ReadingListElementViewState.Rich.Medium medium) {
        onMutation();
        this.viewState = medium;
        return this;
    }

    public void bindModel(RichReadingListEpoxyModel.Holder holder, int position) {
        // The bind listener is called before validation, so any change it makes to this model is
        // reported with the during-bind message.
        OnModelBoundListener listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, RichReadingListEpoxyModel.Holder holder, int position) {
        // Raises Epoxy's immutable-model error in debug validation mode when the hashCode no
        // longer matches the value recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Other model classes are rejected before super.equals compares the state that the
        // superclass keeps.
        if (!(o instanceof PickupItemPromotionListElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PickupItemPromotionListElementBindingModel pickupItemPromotionListElementBindingModel = (PickupItemPromotionListElementBindingModel) o;
        // Listeners match when both are null or both are set; which instance is set is ignored.
        if ((this.bindListener == null) != (pickupItemPromotionListElementBindingModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (pickupItemPromotionListElementBindingModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (pickupItemPromotionListElementBindingModel.visibilityListener == null)) {
            return false;
        }
        // Null-safe comparisons of view state, bookmark state and delegate; two nulls count as
        // equal in each case.
        ReadingListElementViewState.Rich.Medium medium = this.viewState;
        if (medium == null ? pickupItemPromotionListElementBindingModel.viewState != null : !medium.equals(pickupItemPromotionListElementBindingModel.viewState)) {
            return false;
        }
        BookmarkViewState bookmarkViewState = this.bookmarkViewState;
        if (bookmarkViewState == null ? pickupItemPromotionListElementBindingModel.bookmarkViewState != null : !bookmarkViewState.equals(pickupItemPromotionListElementBindingModel.bookmarkViewState)) {
            return false;
        }
        ReadingsRichView readingsRichView = this.delegate;
        ReadingsRichView otherReadingsRichView = pickupItemPromotionListElementBindingModel.delegate;
        if (readingsRichView == null ? otherReadingsRichView != null : !readingsRichView.equals(otherReadingsRichView)) {
            return false;
        }
        // Reached only when all three fields and the listener presence match.
        return true;
    }

    public void dispatchVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, RichReadingListEpoxyModel.Holder holder) {
        // Forwards the visibility numbers unchanged to the superclass.
        super.onVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, RichReadingListEpoxyModel.Holder holder) {
        // The optional listener sees the new state before the superclass handles it.
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void dispatchUnbind(RichReadingListEpoxyModel.Holder holder) {
        // Superclass cleanup runs first; the unbind listener is told afterwards.
        super.unbind(holder);
        OnModelUnboundListener listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals uses, with int arithmetic that wraps on overflow.
        // If every listener and field is null, the result is super.hashCode() × 31^7. Setting
        // bindListener alone adds 31^6, which is 887,503,681. Any field change after addTo shifts
        // this value, which is how the validate calls detect mutation.
        int hashCode = ((((((((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + 0) * 31;
        ReadingListElementViewState.Rich.Medium medium = this.viewState;
        int hashCode2 = (hashCode + (medium != null ? medium.hashCode() : 0)) * 31;
        BookmarkViewState bookmarkViewState = this.bookmarkViewState;
        int hashCode3 = (hashCode2 + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0)) * 31;
        ReadingsRichView readingsRichView = this.delegate;
        return hashCode3 + (readingsRichView != null ? readingsRichView.hashCode() : 0);
    }

    @Override
    public PickupItemPromotionListElementBindingModel id(long id) {
        // Narrows the return type so the id can be chained with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout that Epoxy inflates for this model when no other layout is set.
        return R.layout.pickup_item_promotion_list_element;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // After adding, addWithDebugValidation records the hashCode that later checks compare
        // against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public PickupItemPromotionListElementBindingModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // The callback decides how many grid spans this item occupies.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public PickupItemPromotionListElementBindingModel setIds(Number... ids) {
        // Epoxy derives one id from all the given numbers; no field in equals is written, so
        // onMutation is skipped.
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        // Includes the three content fields but none of the listeners, then appends the superclass
        // string.
        return "PickupItemPromotionListElementBindingModel_{viewState=" + this.viewState + ", bookmarkViewState=" + this.bookmarkViewState + ", delegate=" + this.delegate + "}" + super.toString();
    }
}
