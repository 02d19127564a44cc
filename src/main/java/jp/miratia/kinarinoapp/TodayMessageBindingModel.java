/*
 * Describes one Epoxy list row whose today_message layout shows a single message string through
 * Android data binding. The message is set through message(String), which calls onMutation first,
 * and can be read back through message(). addTo places the model in a controller and records its
 * state. Around each bind, handlePreBind and handlePostBind check that the state still matches.
 * The partial setDataBindingVariables rewrites the message only when it differs from the previous
 * model's.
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

public class TodayMessageBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

    private OnModelBoundListener onModelBoundListener;

    private OnModelUnboundListener onModelUnboundListener;

    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;

    /**
     * Compared by String.equals in equals, hashCode and the partial bind; it is the only value
     * written to the layout.
     */
    private String message;

    /**
     * This method and onVisibilityChanged, onVisibilityStateChanged, handlePostBind and handlePreBind cast their Object argument to DataBindingHolder; another
     * holder type throws ClassCastException.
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
     * A predecessor of another class triggers a full bind through the full setDataBindingVariables. Otherwise the message is
     * written only when it differs by String.equals, with null equal only to null.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Fails for a null previous model too, so a view's first bind uses the full path.
        if (!(previousModel instanceof TodayMessageBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        TodayMessageBindingModel that = (TodayMessageBindingModel) previousModel;
        // Example: if the previous message is null and the new one is set, the condition is true
        // and the message is written; two equal strings write nothing.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            // Id 106 must stay in step with the full setDataBindingVariables so both bind paths set the same variable.
            binding.setVariable(BR.message, message);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false result means the layout has no variable with this id, and the full bind throws;
        // the partial path does not check it.
        if (!binding.setVariable(BR.message, message)) {
            throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.today_message;
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // dispatchBound calls the bound listener first and then runs the model-changed check.
        dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int index) {
        // Checks, before the bind, for setter calls made after addTo.
        verifyNotChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs before any unbound listener is called.
        super.unbind(holder);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder holder, final int index) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, index);
        }
        // Placed after the listener, so a listener that changes the message is caught in the same
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void verifyNotChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state after the base add; both validate calls compare hashCode against it.
        addWithDebugValidation(epoxyController);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // An optional listener is notified before the base class handles the state.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public TodayMessageBindingModel message(String message) {
        // Runs on every call, including one passing a string equal to the current message; equals
        // and hashCode then stay the same.
        onMutation();
        this.message = message;
        return this;
    }

    /**
     * A plain read of the field with no onMutation call, so reading never triggers the mutation
     * check.
     */
    public String message() {
        return message;
    }

    @Override
    public TodayMessageBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayMessageBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TodayMessageBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "TodayMessageBindingModel_{"
                + "message=" + message
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TodayMessageBindingModel)) return false;
        // Base state is compared first, before the listeners and the message.
        if (!super.equals(o)) return false;
        TodayMessageBindingModel that = (TodayMessageBindingModel) o;
        // Presence only, matching the 1-or-0 terms in hashCode, so equal models hash alike.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;
        if (message != null ? !message.equals(that.message) : that.message != null) {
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
        // Example with base hash h, no listeners and message hash m: 29791h after three steps,
        // then 28629151h + m. A null message adds 0, and overflow wraps in int arithmetic.
        result = 961 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
