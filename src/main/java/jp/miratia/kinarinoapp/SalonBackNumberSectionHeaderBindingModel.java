/*
 * Describes a section header row for Epoxy that carries a single string. setTitle stores it after
 * onMutation(), and setDataBindingVariables hands it to the salon_back_number_section_header
 * layout. A first bind writes the title and throws if the layout has no such variable, while a
 * rebind against an earlier model of this class writes it only when it differs. equals and
 * hashCode compare the title by value, and handleChangedBeforeBind and handleBind check the model
 * against the state recorded in addTo.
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

public class SalonBackNumberSectionHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener unboundListener;
    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
    /**
     * The title may be null. A null is passed to the layout as it is and hashes to 0.
     */
    private String title;
    public SalonBackNumberSectionHeaderBindingModel() {
    }

    @Override
    public void handlePostBind(Object dataBinding, final int position) {
        // The holder arrives as Object and is cast. The bound listener and the change check run in
        // handleBind.
        handleBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
    }

    /**
     * Returning this lets id calls chain with setTitle.
     */
    public SalonBackNumberSectionHeaderBindingModel setIds(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public SalonBackNumberSectionHeaderBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SalonBackNumberSectionHeaderBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Setters call onMutation() before assigning. New setters should keep the same order.
     */
    public SalonBackNumberSectionHeaderBindingModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.salon_back_number_section_header;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no title variable. Throwing makes that
        // mismatch fail on the first bind.
        if (!dataBinding.setVariable(BR.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A null previous model, or one of another class, has no title to compare, so this falls
        // back to the full bind.
        if (!(previousModel instanceof SalonBackNumberSectionHeaderBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        SalonBackNumberSectionHeaderBindingModel that = (SalonBackNumberSectionHeaderBindingModel) previousModel;
        // For example, an old "A" and a new "A" write nothing, while an old "A" and a new "B", or
        // "A" and null, write the new value. The return value is not checked on this path.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(BR.title, title);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
        // Called before binding, this only checks that the model has not changed since addTo.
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
        // The listener runs before the check, so a change it makes to the model is reported as a
        // change during the bind call.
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
        if (!(o instanceof SalonBackNumberSectionHeaderBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SalonBackNumberSectionHeaderBindingModel that = (SalonBackNumberSectionHeaderBindingModel) o;
        if ((boundListener == null ? 1 : 0) != (that.boundListener == null ? 1 : 0)) {
            return false;
        }
        if ((unboundListener == null ? 1 : 0) != (that.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateChangedListener == null ? 1 : 0) != (that.visibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        // The title is the only field compared by value; the listeners count only by presence.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then records the model for the later
        // change checks.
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
        // For example, with a base hash of 0, no listeners and title "a" (hashCode 97), every step
        // before the title gives 0, and the title step gives 31*0+97 = 97.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // empty slot, no field contributes here
        result = 31 * result + (title != null ? title.hashCode() : 0);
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
    public SalonBackNumberSectionHeaderBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returning this as the subclass type keeps calls chainable.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // Only the title is listed, and the base class appends its own text.
        return "SalonBackNumberSectionHeaderBindingModel_{" +
                "title=" + title +
                "}" + super.toString();
    }
}
