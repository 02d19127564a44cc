/*
 * Supplies a full-width large row to an Epoxy list through data binding, pushing a
 * TodayFullWidthLargeViewState into the layout's viewState variable and a TodayCallbacks into its
 * delegate variable. addTo adds the model to a controller and records its state. handlePreBind and
 * handlePostBind check that state around each bind, so setViewState and setDelegate belong before
 * addTo. A bind either sets both variables or, against a previous model of this class, only the
 * ones that changed. equals and hashCode compare viewState by value and delegate and the listeners
 * by null-ness. Listener callbacks run at set points around the base class calls.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodayFullWidthLargeViewState;

/**
 * Epoxy data binding model for a full-width large element of the today screen.
 */
public class TodayFullWidthLargeElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {

    /**
     * The listeners count only as null or non-null in equals and hashCode, so two different
     * non-null listeners of the same kind leave models equal.
     */
    private OnModelBoundListener _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with its own equals and hashed with its own hashCode, which decide whether the
     * diffing bind sets viewState again; a null viewState matches only another null.
     */
    private TodayFullWidthLargeViewState viewState;
    /**
     * Only whether delegate is null matters to the diffing setDataBindingVariables, equals and hashCode. Two models with different
     * non-null callbacks are equal.
     */
    private TodayCallbacks delegate;

    @Override
    public void onVisibilityChanged(float widthPx, float heightPx, int widthSpec, int heightSpec,
                  DataBindingHolder object) {
        // Size changes go to the base class through bindSizedInternal, with no listener called.
        bindSizedInternal(widthPx, heightPx, widthSpec, heightSpec, object);
    }
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder object) {
        // The int named position is forwarded as the visibility state for the listener and the
        // base class.
        notifyVisibilityChanged(position, object);
    }

    /**
     * Id 205 pairs with viewState and 51 with delegate, matching the diffing setDataBindingVariables. The first false from setVariable throws
     * IllegalStateException, so viewState is checked before delegate.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // A null delegate is still set; an exception comes only when the layout has no delegate
        // variable.
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Any other previous model class forces a full bind through the full setDataBindingVariables. For the same class, only
     * variables that differ from the previous model are set.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TodayFullWidthLargeElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Worked case: an equal previous viewState sets nothing, while going from a non-null
        // viewState to null sets viewState to null.
        TodayFullWidthLargeElementBindingModel that=(TodayFullWidthLargeElementBindingModel)previousModel;
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            binding.setVariable(BR.viewState, this.viewState);
        }
        // Only a switch between null and non-null sends delegate to the binding again.
        if ((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {

        // The cast throws ClassCastException for any object that is not a DataBindingHolder.
        notifyBound((DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object,
                  int position) {

        // Only position is used by warnChangedBeforeBind; holder and the cast object are ignored.
        warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
    }

    /**
     * super.unbind runs before the unbound listener, which is called only if set.
     */
    @Override
    public void unbind(DataBindingHolder object) {
        super.unbind(object);
        if (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public TodayFullWidthLargeElementBindingModel setDelegate(TodayCallbacks delegate) {
        // onMutation runs before the assignment, so if it throws, the previous delegate is kept.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * The bound listener goes before validateStateHasNotChangedSinceAdded, so what it does to this model has happened before validateStateHasNotChangedSinceAdded gets
     * the during-bind message.
     */
    public void notifyBound(DataBindingHolder object, int position) {
        if (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // The current state is compared with the record made at addTo, and this message marks a
        // change made between adding and binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // The checks run from identity and type, to super.equals, to listener null-ness, then
        // viewState by value, then delegate null-ness; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof TodayFullWidthLargeElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TodayFullWidthLargeElementBindingModel that=(TodayFullWidthLargeElementBindingModel) o;
        if ((_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }

        if ((_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }

        if ((this.delegate == null)!=(that.delegate==null))

        {
            return false;
        }

        return true;
    }

    @Override
    public TodayFullWidthLargeElementBindingModel id(long id) {
        // Returns this as the subclass type so id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo must come before addWithDebugValidation, so the state is recorded for a
        // model already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TodayFullWidthLargeElementBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void bindSizedInternal(float widthPx, float heightPx, int widthSpec, int heightSpec,
                                  DataBindingHolder object) {
        // The sizes are passed to the base class unchanged and are not stored here.
        super.onVisibilityChanged(widthPx, heightPx, widthSpec, heightSpec, object);
    }

    @Override
    public int hashCode() {
        // Worked case: with super.hashCode() of 3 and every field null, the product 3 times
        // 887503681 is 2662511043, which wraps to -1632456253; a non-null delegate would add 1 to
        // that.
        int result=super.hashCode();
        result=31 * result + (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // empty slot that always contributes 0
        result=31 * result;
        result=31 * result + (viewState != null ? viewState.hashCode() : 0);
        result=31 * result + (delegate==null ? 0 : 1);
        return result;
    }

    /**
     * The visibility listener is called before super.onVisibilityStateChanged.
     */
    public void notifyVisibilityChanged(int visibilityState, DataBindingHolder object) {
        if (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TodayFullWidthLargeElementBindingModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returns this as the subclass type for chaining.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public TodayFullWidthLargeElementBindingModel setViewState(TodayFullWidthLargeViewState viewState
    ) {
        // Because onMutation runs first, a rejected update leaves viewState unchanged.
        onMutation();
        this.viewState = viewState;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.today_full_width_large_element;
    }

    @Override
    public String toString() {
        // Prints viewState and delegate, then appends super.toString(); the listeners are not
        // printed.
        return "TodayFullWidthLargeElementBindingModel_{"
            +"viewState="+viewState
            +", delegate="+delegate
            +"}"
            +super.toString();
    }
}
