/*
 * Epoxy list model for the today outfit frame, binding a title string, an OutfitsMoreButton, a
 * NavigationEvent and TodayCallbacks into the today_outfit layout. The bound and unbound listeners
 * can be set here through onBind and onUnbind, and they fire from handlePostBind and unbind. When
 * a view is rebound over an earlier model of this class, the title and more button are pushed only
 * when unequal, and the navigation event and delegate only when one side is null and the other
 * not. equals and hashCode follow the same rules. Every setter calls onMutation, so configuration
 * belongs before addTo.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.OutfitsMoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;

public class TodayOutfitModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * The bound and unbound listeners are set by onBind and onUnbind below; no method of this
     * class assigns the visibility listener.
     */
    private OnModelBoundListener<TodayOutfitModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TodayOutfitModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TodayOutfitModel, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private String frameTitle;
    private OutfitsMoreButton moreButton;
    private NavigationEvent navigation;
    private TodayCallbacks delegate;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // The four variables are set in this order, so a layout lacking navigation throws after
        // frameTitle and moreButton are already set and before delegate.
        if (!viewDataBinding.setVariable(BR.frameTitle, frameTitle)) {
            throw new IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.moreButton, moreButton)) {
            throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.navigation, navigation)) {
            throw new IllegalStateException("The attribute navigation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so the full overload
        // pushes every variable.
        if (!(previousModel instanceof TodayOutfitModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        final TodayOutfitModel that = (TodayOutfitModel) previousModel;
        // Null-safe String comparison: changing the title from one text to an equal text skips the
        // update, while null to text, or text to null, pushes it.
        if ((frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null)) {
            viewDataBinding.setVariable(BR.frameTitle, frameTitle);
        }

        if ((moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null)) {
            viewDataBinding.setVariable(BR.moreButton, moreButton);
        }

        // Navigation is rebound only when it switches between null and non-null; a different
        // non-null NavigationEvent does not reach the layout on this path.
        if ((navigation == null) != (that.navigation == null)) {
            viewDataBinding.setVariable(BR.navigation, navigation);
        }
        // Same presence-only rule for the delegate, so a new non-null TodayCallbacks leaves the
        // earlier one in the binding here.
        if ((delegate == null) != (that.delegate == null)) {
            viewDataBinding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base class unbinds first, then the listener set through onUnbind receives the
        // holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    public TodayOutfitModel setDelegate(TodayCallbacks delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public TodayOutfitModel setFrameTitle(String frameTitle) {
        // The title is compared with equals, so setting an equal string leaves equals and hashCode
        // unchanged.
        onMutation();
        this.frameTitle = frameTitle;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener set through onBind receives the holder and position before the check, so
        // any change it makes to this model is reported next.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TodayOutfitModel)) return false;
        // The base class compares its own state, such as the id, before the fields of this class.
        if (!super.equals(o)) return false;
        TodayOutfitModel that = (TodayOutfitModel) o;
        // Listeners count by presence only, so attaching an onBind listener to a model that had
        // none makes the two models unequal, while swapping one listener for another does not.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null) {
            return false;
        }
        if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
            return false;
        }
        // Navigation and delegate are compared only by null or non-null, matching the rebind path.
        if ((navigation == null) != (that.navigation == null)) {
            return false;
        }
        return (delegate == null) == (that.delegate == null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and this bind, naming the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after super.addTo and sets up the later pre- and post-bind
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public TodayOutfitModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayOutfitModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Terms follow equals in field order: listeners, navigation and delegate add 1 or 0 for
        // presence, and title and more button add their own hashCode. With only frameTitle set, to
        // a string with hash t, the result is h times 31 to the eighth power plus t times 31
        // cubed, where h is the base hash and int overflow wraps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot of the visibility-changed listener, which this model never has
        result = 31 * result;
        result = 31 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
        result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
        result = 31 * result + (navigation != null ? 1 : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        return result;
    }

    /**
     * Builds one id from several numbers, for example ids(3, 7) for a row keyed by two values.
     */
    public TodayOutfitModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    public TodayOutfitModel moreButton(OutfitsMoreButton moreButton) {
        onMutation();
        this.moreButton = moreButton;
        return this;
    }

    /**
     * Only whether navigation is null affects equals, hashCode and the rebind path, so replacing
     * one event with another is not pushed to the layout unless another variable changes or a full
     * bind happens.
     */
    public TodayOutfitModel navigation(NavigationEvent navigation) {
        onMutation();
        this.navigation = navigation;
        return this;
    }

    /**
     * Calls onMutation like the data setters, because a listener's presence is part of equals and
     * hashCode.
     */
    public TodayOutfitModel onBind(OnModelBoundListener<TodayOutfitModel, DataBindingHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener set here is called from unbind after the base class has finished.
     */
    public TodayOutfitModel onUnbind(OnModelUnboundListener<TodayOutfitModel, DataBindingHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used when no other is set; it must declare frameTitle, moreButton, navigation
        // and delegate, or the full bind throws.
        return R.layout.today_outfit;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // A visibility listener, when present, is told of the new state before the base class
        // handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public TodayOutfitModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name; the base class description follows
        // the closing brace.
        return "TodayOutfitBindingModel_{"
                + "frameTitle="
                + frameTitle
                + ", moreButton="
                + moreButton
                + ", navigation="
                + navigation
                + ", delegate="
                + delegate
                + "}"
                + super.toString();
    }
}
