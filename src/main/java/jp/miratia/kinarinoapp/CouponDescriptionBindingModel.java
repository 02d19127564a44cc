/*
 * Describes one Epoxy list row that feeds a single description string into the data-binding
 * variable of the coupon_description layout. A caller sets the description and an id through the
 * chained setters, then registers the model with addTo. Epoxy then runs handlePreBind, one of the
 * two setDataBindingVariables overloads and handlePostBind, and later unbind. Every setter calls
 * onMutation first, and the pre- and post-bind hooks check the model against its state when it was
 * added, so all setup must happen before addTo. equals and hashCode decide whether Epoxy's diff
 * rebinds the row.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class CouponDescriptionBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Passed to the layout's description variable; it stays null until setDescription is called,
     * and a null is handed to the binding as it is.
     */
    private String description;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with this id, so a layout
        // without it fails on the first full bind instead of leaving the text empty.
        if (!dataBinding.setVariable(BR.description, description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding,
            EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so every variable is
        // set as in a full bind; the partial path below does not check setVariable's result.
        if (!(previousModel instanceof CouponDescriptionBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        CouponDescriptionBindingModel that = (CouponDescriptionBindingModel) previousModel;
        // Null-safe comparison: two nulls count as equal and set nothing, while null to "Sale" or
        // "Sale" to null sets the variable again.
        if (description != null ? !description.equals(that.description) : that.description != null) {
            dataBinding.setVariable(BR.description, description);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is notified only after the base class has finished its own unbind.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener
                    .onModelUnbound(this, holder);
        }
    }

    public CouponDescriptionBindingModel setDescription(@NonNull String description) {
        // onMutation runs before the field changes, so Epoxy's validation can reject a change made
        // after the model was added to a controller.
        onMutation();
        this.description = description;
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.coupon_description;
    }

    private OnModelBoundListener boundListener;

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (boundListener != null) {
            boundListener
                    .onModelBound(this, holder, position);
        }
        // Runs after the listener, so a change the listener makes to the model is caught here as
        // well, with the adapter position in the message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CouponDescriptionBindingModel)) {
            return false;
        }
        // The base class's state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        CouponDescriptionBindingModel that = (CouponDescriptionBindingModel) o;
        // Listeners count only by presence, so two models holding different non-null listeners are
        // equal and a listener swap alone forces no rebind.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        return true;
    }

    @Override
    public CouponDescriptionBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, this registers the model for the checks that handlePreBind and
        // handlePostBind run later.
        addWithDebugValidation(controller);
    }

    @Override
    public CouponDescriptionBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CouponDescriptionBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // 961 is 31 × 31. With a base hash of 1 and no listeners, the three steps give 29791, then
        // 961 × 29791 = 28629151 plus the description's hash, with int overflow wrapping.
        result = 961 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public CouponDescriptionBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The class name is printed with a trailing underscore, and the base class's string
        // follows the closing brace.
        return "CouponDescriptionBindingModel_{"
                + "description=" + description +
                "}" + super.toString();
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DataBindingEpoxyModel.DataBindingHolder dataBindingModel, final int position) {
        // Catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The listener is told before the base class handles the state change.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener
                    .onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    private OnModelUnboundListener unboundListener;

}
