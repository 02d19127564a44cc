/*
 * Describes a full-width magazine row for an Epoxy list. setViewState and setDelegate store a view
 * state and a TodayCallbacks delegate after onMutation(), and setDataBindingVariables hands both
 * to the today_full_width_large_magazine layout. A first bind writes both and throws if the layout
 * lacks either variable, while a rebind against an earlier model of this class writes only what
 * differs. equals and hashCode compare the view state by value and the delegate and listeners by
 * presence. handleChangedBeforeBind and handleBind check the model against the state recorded in
 * addTo.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodayFullWidthLargeMagazineViewState;

public class TodayFullWidthLargeMagazineBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
    /**
     * The view state is compared and hashed by value and decides whether the row counts as
     * changed.
     */
    private TodayFullWidthLargeMagazineViewState viewState;
    /**
     * The delegate is handed to the layout, but only whether it is null affects equality, hashing
     * and rebinding.
     */
    private TodayCallbacks delegate;
    public TodayFullWidthLargeMagazineBindingModel() {
    }

    @Override
    public void handlePostBind(Object dataBinding, final int position) {
        // The holder arrives as Object and is cast. The bound listener and the change check run in
        // handleBind.
        handleBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    /**
     * Returning this lets id calls chain with the setters.
     */
    public TodayFullWidthLargeMagazineBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public TodayFullWidthLargeMagazineBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayFullWidthLargeMagazineBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public TodayFullWidthLargeMagazineBindingModel setViewState(TodayFullWidthLargeMagazineViewState viewState) {
        // onMutation() comes before the assignment, so the base class can catch a change to a
        // model that is already added.
        onMutation();
        this.viewState = viewState;
        return this;
    }

    public TodayFullWidthLargeMagazineBindingModel setDelegate(TodayCallbacks delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.today_full_width_large_magazine;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // A false return means the layout declares no such variable. Throwing makes the layout and
        // model mismatch fail on the first bind.
        if (!dataBinding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A previous model of another class, or null, cannot be compared, so every variable is
        // written.
        if (!(previousModel instanceof TodayFullWidthLargeMagazineBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        TodayFullWidthLargeMagazineBindingModel that = (TodayFullWidthLargeMagazineBindingModel) previousModel;
        // This is a null-safe value test. An equal view state writes nothing, and a change to or
        // from null writes the new value.
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            dataBinding.setVariable(BR.viewState, viewState);
        }
        // The delegate is written only when it goes from null to set, or back. A different
        // non-null TodayCallbacks leaves the one already in the layout.
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            dataBinding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
        // Called before binding, this only checks that nothing has changed since addTo.
        handleChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, then the listener if one is set.
        super.unbind(holder);
        OnModelUnboundListener listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    public void handleBind(DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        // The listener is called first, so any change it makes to the model is caught by the check
        // that follows.
        OnModelBoundListener listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handleChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null, and super.equals compares the base model state
        // first.
        if (!(o instanceof TodayFullWidthLargeMagazineBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TodayFullWidthLargeMagazineBindingModel that = (TodayFullWidthLargeMagazineBindingModel) o;
        if ((boundListener == null ? 1 : 0) != (that.boundListener == null ? 1 : 0)) {
            return false;
        }
        if ((unboundListener == null ? 1 : 0) != (that.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateChangedListener == null ? 1 : 0) != (that.visibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        // Two rows with equal view states and different non-null delegates are equal.
        if ((delegate == null ? 1 : 0) != (that.delegate == null ? 1 : 0)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then records the model for the checks
        // made before and during bind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(final int position, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        notifyVisibilityStateChanged(position, dataBinding);
    }

    @Override
    public int hashCode() {
        // Each step follows equals field by field. For example, with a base hash of 0, no
        // listeners, view state hash 5 and a delegate set, the view state step gives 5 and the
        // last step gives 31*5+1 = 156.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // empty slot, no field contributes here
        result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        return result;
    }

    public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                        DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    public void notifyVisibilityStateChanged(final int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
        // The listener is read into a local once and called before the base handler.
        OnModelVisibilityStateChangedListener listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public TodayFullWidthLargeMagazineBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returning this as the subclass type lets span settings chain with the setters.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // Only viewState and delegate are listed, and the base class appends its own text.
        return "TodayFullWidthLargeMagazineBindingModel_{" +
                "viewState=" + viewState +
                ", delegate=" + delegate +
                "}" + super.toString();
    }
}
