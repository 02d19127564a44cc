/*
 * Epoxy model for the pickup_items_store_letter_list_element layout, built on
 * StoreLetterEpoxyModel. Chained setters supply the store letter, the display-store-name flag and
 * a click action; each setter that writes a field calls onMutation first. Optional bind, unbind
 * and visibility-state callbacks run through dispatch methods. Epoxy's debug checks compare the
 * hashCode recorded at addTo with the hashCode before and after binding. For that reason equals
 * and hashCode cover the store letter, the flag and the click action.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import jp.miratia.kinarinoapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.storeletter.StoreLetterDTO;

public class PickupItemsStoreLetterListElementBindingModel extends StoreLetterEpoxyModel implements GeneratedModel<StoreLetterEpoxyModel.Holder> {
    /**
     * Optional Epoxy callbacks; equals and hashCode see only whether each one is null.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, StoreLetterEpoxyModel.Holder holder) {
        // Passes visibility numbers straight to the superclass through the dispatch method.
        dispatchVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StoreLetterEpoxyModel.Holder holder) {
        // Notifies the optional listener, then the superclass, through
        // dispatchVisibilityStateChanged.
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(StoreLetterEpoxyModel.Holder holder) {
        // Runs the superclass unbind, then the optional listener, through dispatchUnbind.
        dispatchUnbind(holder);
    }

    @Override
    public boolean isDisplayStoreName() {
        // Returns the superclass value; equals, hashCode and toString read the flag through this
        // getter.
        return super.isDisplayStoreName();
    }

    @Override
    public void handlePostBind(StoreLetterEpoxyModel.Holder holder, int position) {
        // Called after the regular bind, so the bind listener gets a populated holder.
        bindModel(holder, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, StoreLetterEpoxyModel.Holder holder, int position) {
        // Runs before the bind and catches changes made since addTo.
        checkChangedBeforeBind(epoxyViewHolder, holder, position);
    }

    @Override
    protected StoreLetterEpoxyModel.Holder createNewHolder(ViewParent viewParent) {
        return new StoreLetterEpoxyModel.Holder();
    }

    public PickupItemsStoreLetterListElementBindingModel setStoreLetter(StoreLetterDTO storeLetterDTO) {
        // Guarded because the letter is compared in equals and hashed.
        onMutation();
        this.element = storeLetterDTO;
        return this;
    }

    public void bindModel(StoreLetterEpoxyModel.Holder holder, int position) {
        OnModelBoundListener listener = this.bindListener;
        // The listener runs before validation, so if it writes to this model the check reports the
        // during-bind message.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, StoreLetterEpoxyModel.Holder holder, int position) {
        // In debug validation mode, raises Epoxy's immutable-model error when the hashCode differs
        // from the value stored at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Rejects other model classes before super.equals compares the superclass state.
        if (!(o instanceof PickupItemsStoreLetterListElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PickupItemsStoreLetterListElementBindingModel pickupItemsStoreLetterListElementBindingModel = (PickupItemsStoreLetterListElementBindingModel) o;
        // Listener presence must match on both sides; which listener is set is ignored.
        if ((this.bindListener == null) != (pickupItemsStoreLetterListElementBindingModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (pickupItemsStoreLetterListElementBindingModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (pickupItemsStoreLetterListElementBindingModel.visibilityListener == null)) {
            return false;
        }
        // Null-safe letter comparison; two null letters are equal.
        StoreLetterDTO storeLetterDTO = this.element;
        if (storeLetterDTO == null ? pickupItemsStoreLetterListElementBindingModel.element != null : !storeLetterDTO.equals(pickupItemsStoreLetterListElementBindingModel.element)) {
            return false;
        }
        // The flag is compared through the getter, so any superclass logic behind it applies.
        if (isDisplayStoreName() != pickupItemsStoreLetterListElementBindingModel.isDisplayStoreName()) {
            return false;
        }
        // Compared with equals; a Function0 without its own equals matches only itself, so a fresh
        // lambda per build marks the model changed.
        Function0<Unit> clickAction = this.onClick;
        if (clickAction == null ? pickupItemsStoreLetterListElementBindingModel.onClick != null : !clickAction.equals(pickupItemsStoreLetterListElementBindingModel.onClick)) {
            return false;
        }
        return true;
    }

    public void dispatchVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, StoreLetterEpoxyModel.Holder holder) {
        // No listener is called for this event; the values go to the superclass unchanged.
        super.onVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, StoreLetterEpoxyModel.Holder holder) {
        // The optional listener is told before the superclass reacts to the new state.
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void dispatchUnbind(StoreLetterEpoxyModel.Holder holder) {
        // The superclass unbind comes first, and the listener is told after it.
        super.unbind(holder);
        OnModelUnboundListener listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public int hashCode() {
        // Mixes the fields that equals compares, with int overflow wrapping. With every listener
        // and field null and the flag false, the result is super.hashCode() × 31^7. A true flag
        // adds 31, and bindListener alone adds 31^6, which is 887,503,681.
        int hashCode = ((((((((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + 0) * 31;
        StoreLetterDTO storeLetterDTO = this.element;
        int hashCode2 = (((hashCode + (storeLetterDTO != null ? storeLetterDTO.hashCode() : 0)) * 31) + (isDisplayStoreName() ? 1 : 0)) * 31;
        Function0<Unit> clickAction = this.onClick;
        return hashCode2 + (clickAction != null ? clickAction.hashCode() : 0);
    }

    @Override
    public PickupItemsStoreLetterListElementBindingModel id(long id) {
        // Returns this subclass so id calls chain with the setters below.
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout that Epoxy inflates for this model when no other layout is set.
        return R.layout.pickup_items_store_letter_list_element;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state once the model is added; later validate calls compare against it.
        addWithDebugValidation(epoxyController);
    }

    public PickupItemsStoreLetterListElementBindingModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // The callback chooses the grid span count for this model.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public PickupItemsStoreLetterListElementBindingModel isDisplayStoreName(boolean displayStoreName) {
        // onMutation runs before the superclass setter changes the flag, which equals and hashCode
        // read.
        onMutation();
        super.setDisplayStoreName(displayStoreName);
        return this;
    }

    public PickupItemsStoreLetterListElementBindingModel setText(CharSequence charSequence) {
        // Derives the model id from the given character sequence through Epoxy's id(CharSequence);
        // no compared field changes, so onMutation is not called.
        super.id(charSequence);
        return this;
    }

    public PickupItemsStoreLetterListElementBindingModel setClickListener(Function0<Unit> clickAction) {
        // Guarded like the other setters because the click action takes part in equals and
        // hashCode.
        onMutation();
        this.onClick = clickAction;
        return this;
    }

    @Override
    public String toString() {
        // Shows the letter and the flag, leaves out the click action and listeners, and appends
        // the superclass string.
        return "PickupItemsStoreLetterListElementBindingModel_{element=" + this.element + ", isDisplayStoreName=" + isDisplayStoreName() + "}" + super.toString();
    }
}
