/*
 * Describes one list row that passes a press comment and a text-link delegate into a data-binding
 * layout. The model is filled through chained setters that call onMutation first, added with
 * addTo, then bound by the framework through handlePreBind, a setDataBindingVariables overload and
 * handlePostBind, where both handle steps check that the model still matches its state when added.
 * On a rebind the diffing overload sets only the variables that differ from the previous model.
 * Visibility events reach the optional listener before the base class.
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import app.link.TextLinkDelegate;

/**
 * Row model that binds a comment and a text-link delegate. The diffing setDataBindingVariables, equals and hashCode treat comment by
 * value and delegate by presence, and must stay in agreement.
 */
public class PressBodyCommentBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel {
    /**
     * Equals and hashCode see these listeners only as set or unset.
     */
    private OnModelBoundListener<PressBodyCommentBindingModel, DataBindingHolder> onBindListener;
    private OnModelUnboundListener<PressBodyCommentBindingModel, DataBindingHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PressBodyCommentBindingModel, DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Compared with its own equals; null is allowed and binds null.
     */
    private PressDetailDTO.Press.Part.Comment comment;
    private TextLinkDelegate delegate;

    public PressBodyCommentBindingModel() {
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight,
                  int offsetWidth, DataBindingHolder holder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight,
                offsetWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each setVariable must find its id in the layout, or a bind with a missing variable
        // throws. Ids 38 and 51 must match those used in the diffing setDataBindingVariables.
        if (!binding.setVariable(BR.comment, comment)) {
            throw new IllegalStateException("The attribute comment was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // Runs only after comment was set, so a layout missing delegate throws with comment
        // already bound.
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel prev) {
        // A null or differently typed previous model cannot be diffed, so both variables go
        // through the checked overload.
        if (!(prev instanceof PressBodyCommentBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PressBodyCommentBindingModel that = (PressBodyCommentBindingModel) prev;

        // Example: equal old and new comments skip the call, while a new null after an old comment
        // sets null. The setVariable result is not checked here.
        if ((comment != null ? !comment.equals(that.comment) : that.comment != null)) {
            binding.setVariable(BR.comment, comment);
        }
        // Swapping one non-null delegate for another sets nothing; only a change between null and
        // non-null does.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after the variables are set; the cast throws ClassCastException if the holder is
        // not a DataBindingHolder.
        dispatchBind((DataBindingHolder) holder, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        // Runs before any variable is set, so a change made after addTo is reported first.
        checkUnchangedBeforeBind(epoxyViewHolder, (DataBindingHolder) holder, position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
        // The unbind listener runs only after the base unbind call.
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    public PressBodyCommentBindingModel setComment(PressDetailDTO.Press.Part.Comment comment) {
        // onMutation() runs before the field is written, as in every setter.
        onMutation();
        this.comment = comment;
        return this;
    }

    /**
     * Chainable; null is accepted and binds null into the layout.
     */
    public PressBodyCommentBindingModel setDelegate(
            TextLinkDelegate delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public void dispatchBind(DataBindingHolder holder, int position) {
        // The listener runs before validateStateHasNotChangedSinceAdded, and both get the same position.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // Shares the state check of checkUnchangedBeforeBind, but its message names the bind call,
        // so an error shows which stage saw the change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
                                         int position) {
        // Uses only position; both holder arguments are ignored.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PressBodyCommentBindingModel)) return false;
        // Base class fields are compared before any field of this class.
        if (!super.equals(o)) return false;
        PressBodyCommentBindingModel that = (PressBodyCommentBindingModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener
                == null)) {
            return false;
        }
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
            return false;
        }
        // True only when both delegates are set or neither is.
        return (delegate == null) == (that.delegate == null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PressBodyCommentBindingModel id(long id) {
        // Typed return so the chain can go on to setComment or setDelegate.
        super.id(id);
        return this;
    }

    @Override
    public PressBodyCommentBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals. Example with both fields null: six steps each multiply
        // by 31 and add 0, giving the base hash times 31^6; a set delegate then adds 1 at the last
        // step.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // always-empty term
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                          int offsetHeight, int offsetWidth, DataBindingHolder holder) {
        // No listener runs here; only the base class receives the percentages and offsets.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener sees the state before the base onVisibilityStateChanged call.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PressBodyCommentBindingModel spanSizeOverride(
            final EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Typed return for chaining; the callback itself is kept by the base class.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout the base class inflates for this row when no other layout is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.press_body_comment;
    }

    @Override
    public String toString() {
        // Prints comment and delegate through their own toString, leaves out the listeners, and
        // appends the base text.
        return "PressBodyCommentBindingModel_{"
                + "comment=" + comment
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }
}
