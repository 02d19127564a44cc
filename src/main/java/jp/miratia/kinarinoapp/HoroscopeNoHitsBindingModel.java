/*
 * Describes one list row whose data-binding layout shows a single message string, and tells the
 * Epoxy list framework when that row must be rebound. A controller takes the model through addTo;
 * on bind the framework runs handlePreBind, then one of the two setDataBindingVariables overloads,
 * then handlePostBind, and both handle steps check that the model still matches its state when it
 * was added. setMessage calls onMutation before writing, and equals and hashCode read message by
 * value but the three listener fields only as set or unset. Visibility calls pass through dispatch
 * methods that let the optional listener run ahead of the base class.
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

/**
 * Row model that binds one message variable into its layout. equals, hashCode and the diffing setDataBindingVariables must cover the
 * same fields, or rows that differ are treated as the same and never rebound.
 */
public class HoroscopeNoHitsBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel {
    /**
     * Equals and hashCode see these listeners only as present or absent, not by identity.
     */
    private OnModelBoundListener<HoroscopeNoHitsBindingModel, DataBindingHolder> onBindListener;
    private OnModelUnboundListener<HoroscopeNoHitsBindingModel, DataBindingHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<HoroscopeNoHitsBindingModel, DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * The one bound value; null is allowed and is handed to the layout unchanged.
     */
    private String message;

    public HoroscopeNoHitsBindingModel() {
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight,
                  int offsetWidth, DataBindingHolder holder) {
        // Only forwards; dispatchVisibilityChanged has no listener step and goes straight to the
        // base class.
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight,
                offsetWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with this id. Throwing
        // here makes a mismatch between model and layout fail at the first bind instead of leaving
        // the row blank. Id 106 must match the one used in the diffing setDataBindingVariables.
        if (!binding.setVariable(BR.message, message)) {
            throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel prev) {
        // A previous model of another type, or null (instanceof is false for null), cannot be
        // diffed, so the full overload sets the variable and still throws if the layout lacks it.
        if (!(prev instanceof HoroscopeNoHitsBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        HoroscopeNoHitsBindingModel that = (HoroscopeNoHitsBindingModel) prev;

        // Null-safe inequality. Example: old "a" and new "a" skip the call, while old null and new
        // "a" set it. Unlike the full overload, the boolean from setVariable is ignored on this
        // path.
        if ((message != null ? !message.equals(that.message) : that.message != null)) {
            binding.setVariable(BR.message, message);
        }
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after the layout variables are set; the cast throws ClassCastException if the
        // holder is not a DataBindingHolder.
        dispatchBind((DataBindingHolder) holder, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        // Runs before any variable is set, so a change made between addTo and binding is reported
        // before the layout is touched.
        checkUnchangedBeforeBind(epoxyViewHolder, (DataBindingHolder) holder, position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
        // The unbind listener runs only after the base unbind call has returned.
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    public void dispatchBind(DataBindingHolder holder, int position) {
        // The listener runs before validateStateHasNotChangedSinceAdded, and both get the same position.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // Uses the same state check as checkUnchangedBeforeBind but with a message naming the bind
        // call, so an error shows which stage saw the change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
                                         int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HoroscopeNoHitsBindingModel id(long id) {
        // Returns this typed as the subclass so a chain can go on to setMessage.
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HoroscopeNoHitsBindingModel)) return false;
        // Base class fields are compared before any field of this class.
        if (!super.equals(o)) return false;
        HoroscopeNoHitsBindingModel that = (HoroscopeNoHitsBindingModel) o;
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
        // Same null rule as the diffing overload, so models that are equal here also skip the
        // rebind there.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        return true;
    }

    @Override
    public HoroscopeNoHitsBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public HoroscopeNoHitsBindingModel setIds(Number... ids) {
        // Builds the id from several numbers through the base varargs overload; the typed return
        // keeps the chain on this class.
        super.id(ids);
        return this;
    }

    public HoroscopeNoHitsBindingModel setMessage(String message) {
        // onMutation() runs before the field is written; every setter keeps that order.
        onMutation();
        this.message = message;
        return this;
    }

    @Override
    public int hashCode() {
        // Same fields in the same order as equals. Example with only message set: the base hash h
        // passes three zero listener terms and the empty term, giving h*31^4, and the message step
        // yields h*31^5 plus the message hash, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // always-empty term
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                          int offsetHeight, int offsetWidth, DataBindingHolder holder) {
        // No listener runs here; only the base class receives the percentages and offsets.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener sees each state before the base onVisibilityStateChanged call.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public HoroscopeNoHitsBindingModel spanSizeOverride(
            final EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Typed return for chaining; the callback itself is stored by the base class.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout the base class inflates for this row when no other layout is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.horoscope_no_hits;
    }

    @Override
    public String toString() {
        // Shows only message; the listener fields are left out and the base text is appended.
        return "HoroscopeNoHitsBindingModel_{"
                + "message=" + message
                + "}"
                + super.toString();
    }
}
