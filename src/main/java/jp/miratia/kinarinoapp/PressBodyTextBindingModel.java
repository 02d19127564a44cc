/*
 * Describes one Epoxy list row whose press_body_text layout is filled through Android data binding
 * with a single PressBodyTextViewState. The caller sets it with viewState, which calls onMutation
 * first, and addTo places the model in a controller and records its state. Around each bind,
 * handlePreBind and handlePostBind check that hashCode still matches that state. equals and
 * hashCode use the view state's own equals and hashCode, plus whether each listener is null.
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
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTextViewState;

public class PressBodyTextBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

    private OnModelBoundListener onModelBoundListener;

    private OnModelUnboundListener onModelUnboundListener;

    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;

    /**
     * The only bound value; its own equals and hashCode decide whether a partial bind rewrites it
     * and whether the debug checks see a change.
     */
    private PressBodyTextViewState viewState;

    /**
     * The Object arguments of handlePostBind and handlePreBind are cast unchecked to DataBindingHolder; a
     * different holder type throws ClassCastException.
     */

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewholder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityStateChanged(visibilityState, viewholder);
    }

    /**
     * A previous model of a different class falls back to the full bind in the full setDataBindingVariables. Otherwise the view
     * state is written only when it differs by equals from the previous one.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model also fails instanceof, so a view's first bind takes the full path.
        if (!(previousModel instanceof PressBodyTextBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PressBodyTextBindingModel that = (PressBodyTextBindingModel) previousModel;
        // Example: if both view states are null, nothing is written; if the previous one is null
        // and the new one is set, the condition is true and the new state is written.
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            // Keep id 205 identical to the one in the full setDataBindingVariables so both bind paths target the same variable.
            binding.setVariable(BR.viewState, viewState);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with this id, which turns a
        // layout mismatch into an exception on the first full bind. The partial path does not
        // check the result.
        if (!binding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.press_body_text;
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // After the bind, dispatchBound calls the bound listener and then rechecks the model's
        // state.
        dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int index) {
        // Runs ahead of the bind to catch setter calls made after addTo.
        verifyNotChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        // Called only after the base unbind has returned, and only when a listener is set.
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder holder, final int index) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, index);
        }
        // Placed after the listener, so a listener that changes viewState is caught in the same
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void verifyNotChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state after the base add; the validate calls compare hashCode
        // against it.
        addWithDebugValidation(epoxyController);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public PressBodyTextBindingModel viewState(PressBodyTextViewState viewState) {
        // Runs for every call, even when the new view state equals the old one; equals and
        // hashCode then stay the same.
        onMutation();
        this.viewState = viewState;
        return this;
    }

    @Override
    public PressBodyTextBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PressBodyTextBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PressBodyTextBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "PressBodyTextBindingModel_{"
                + "viewState=" + viewState
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PressBodyTextBindingModel)) return false;
        // The base comparison runs first, so differences there make models unequal whatever
        // viewState holds.
        if (!super.equals(o)) return false;
        PressBodyTextBindingModel that = (PressBodyTextBindingModel) o;
        // Listener fields count only by presence, mirroring the 1-or-0 terms in hashCode.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // Example with base hash h, no listeners and view-state hash v: 29791h after the listener
        // steps, then 961 × 29791h + v = 28629151h + v, with int overflow wrapping.
        result = 961 * result + (viewState != null ? viewState.hashCode() : 0);
        return result;
    }
}
