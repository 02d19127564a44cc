/*
 * Epoxy row model that binds a pickup item, a navigation event and a TodayCallbacks delegate into
 * the today_pickup_main_contents data-binding layout. The fluent setters call onMutation, and the
 * pre- and post-bind hooks compare the model's state with what it was when added, so all values
 * must be set before the model goes into a controller. The first bind of a holder sets all three
 * variables in turn and throws on the first one the layout does not declare. Later binds against a
 * previous model of the same class push only the variables that changed, using the same comparison
 * rule per field as equals and hashCode.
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
import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;

/**
 * Epoxy row that pushes item, navigation and delegate into a data-binding layout. Equality,
 * hashing and partial rebinds compare item and navigation by value, and delegate only by whether
 * it is null. Swapping one non-null delegate for another therefore counts as no change.
 */
public class TodayPickupMainContentsModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Compared by value, so its equals and hashCode decide when the row rebinds.
     */
    private TodayDTO.Object.PickupItem item;
    /**
     * Compared by value in the same way as the item.
     */
    private NavigationEvent navigation;
    /**
     * Only its presence matters in equality, hashing and diff binds.
     */
    private TodayCallbacks delegate;
    /**
     * Optional lifecycle callbacks, counted in equals and hashCode only by whether each is set.
     */
    private OnModelBoundListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    private OnModelUnboundListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

    /**
     * The bound listener runs before the state check, so any setter it calls is reported as a
     * change during binding.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, epoxyHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if any of the three values was set after the model was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Forwards to the parent only; no listener is held for percentage visibility.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The state listener, when present, is called before the parent sees the change.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * Parent unbind runs first, then the unbound listener is notified.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener<TodayPickupMainContentsModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * The layout must declare item, navigation and delegate variables for the full bind to pass.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.today_pickup_main_contents;
    }

    /**
     * Records the state at add time that the bind hooks and onMutation later check against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Each setVariable returns false if the layout lacks that variable, and the chain throws on
     * the first miss, in the order item, navigation, delegate.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.item, this.item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.navigation, this.navigation)) {
            throw new IllegalStateException("The attribute navigation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model of another class triggers a full bind instead of a field-by-field diff.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof TodayPickupMainContentsModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        TodayPickupMainContentsModel todayPickupMainContentsModel = (TodayPickupMainContentsModel) epoxyModel;
        TodayDTO.Object.PickupItem pickupItem = this.item;
        // item and navigation are re-pushed when they differ by value; delegate only when it
        // switches between null and non-null, matching equals. These partial sets ignore the
        // return value, so a missing layout variable does not throw on this path.
        if (pickupItem != null ? !pickupItem.equals(todayPickupMainContentsModel.item) : todayPickupMainContentsModel.item != null) {
            viewDataBinding.setVariable(92, pickupItem);
        }
        NavigationEvent navigationEvent = this.navigation;
        // Example: an old null navigation and a new non-null event push the new event, while both
        // null, or two equal events, push nothing.
        if (navigationEvent != null ? !navigationEvent.equals(todayPickupMainContentsModel.navigation) : todayPickupMainContentsModel.navigation != null) {
            viewDataBinding.setVariable(114, navigationEvent);
        }
        TodayCallbacks todayCallbacks = this.delegate;
        if ((todayCallbacks == null) != (todayPickupMainContentsModel.delegate == null)) {
            viewDataBinding.setVariable(51, todayCallbacks);
        }
    }

    /**
     * Narrows the return type so id calls can chain into item, navigation and delegate.
     */
    @Override
    public TodayPickupMainContentsModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Same chaining override for a text id.
     */
    @Override
    public TodayPickupMainContentsModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Chaining override for the span-size callback.
     */
    @Override
    public TodayPickupMainContentsModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Identity, type, parent equality and listener presence are checked before the three fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TodayPickupMainContentsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TodayPickupMainContentsModel that = (TodayPickupMainContentsModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // item and navigation are compared by value; delegate is compared only by null-ness.
        // This keeps equals in step with hashCode.
        TodayDTO.Object.PickupItem pickupItem = this.item;
        if (pickupItem != null ? !pickupItem.equals(that.item) : that.item != null) {
            return false;
        }
        NavigationEvent navigationEvent = this.navigation;
        if (navigationEvent != null ? !navigationEvent.equals(that.navigation) : that.navigation != null) {
            return false;
        }
        TodayCallbacks todayCallbacks = this.delegate;
        if ((todayCallbacks == null) != (that.delegate == null)) {
            return false;
        }
        return true;
    }

    /**
     * Worked example: with super.hashCode() at 0 and only item set, the result is
     * item.hashCode() * 31 * 31. If equals changes what it compares, this must change with it.
     */
    @Override
    public int hashCode() {
        // 961 (31 * 31) leaves room for one slot that is always 0
        return (((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961) + (this.item != null ? this.item.hashCode() : 0)) * 31) + (this.navigation != null ? this.navigation.hashCode() : 0)) * 31) + (this.delegate != null ? 1 : 0);
    }

    /**
     * Lists the three fields and appends the parent's description; the delegate appears through
     * its own toString.
     */
    @Override
    public String toString() {
        return "TodayPickupMainContentsBindingModel_{item=" + this.item + ", navigation=" + this.navigation + ", delegate=" + this.delegate + "}" + super.toString();
    }

    /**
     * Each setter calls onMutation before writing, so a change after the model is added is caught
     * at once; each returns this for chaining.
     */
    public TodayPickupMainContentsModel item(TodayDTO.Object.PickupItem pickupItem) {
        onMutation();
        this.item = pickupItem;
        return this;
    }

    /**
     * Null is accepted and compares equal only to another null navigation.
     */
    public TodayPickupMainContentsModel navigation(NavigationEvent navigationEvent) {
        onMutation();
        this.navigation = navigationEvent;
        return this;
    }

    /**
     * Passing a different non-null delegate later does not make this model unequal to one holding
     * the earlier delegate.
     */
    public TodayPickupMainContentsModel delegate(TodayCallbacks todayCallbacks) {
        onMutation();
        this.delegate = todayCallbacks;
        return this;
    }
}
