/*
 * Describes one list row for Epoxy that puts a store and an action handler into the data-binding
 * variables of one layout. Each setter calls onMutation before storing its value, so values are
 * set while the model is built and then left alone. A full bind pushes both variables and throws
 * if the layout lacks either one. A bind against an earlier model of this class pushes only what
 * differs. equals and hashCode weigh the fields in the same way, which Epoxy relies on to find
 * changed rows and to check the model was not altered after it was added.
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
import app.ui.readings.ReadingActionHandler;
import app.ui.readings.ReadingsRichSmallStore;

/**
 * Model implementation of ReadingsNewRichSmallElementBindingModel_.
 */
public abstract class ReadingsRichSmallElementModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private OnModelBoundListener changeListener;
    private OnModelUnboundListener bindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    /**
     * equals, hashCode and the diff bind all compare this with its own equals, so its class
     * decides when the row rebinds.
     */
    private ReadingsRichSmallStore store;
    /**
     * Only its nullness counts in equals, hashCode and the diff bind, so swapping one non-null
     * handler for another pushes nothing new to the view.
     */
    private ReadingActionHandler actionCreator;

    /**
     * onMutation runs before the assignment so Epoxy can reject a change made after the model was
     * added to a controller; returning this lets the setters chain.
     */
    public ReadingsRichSmallElementModel store(
            ReadingsRichSmallStore store) {
        onMutation();
        this.store = store;
        return this;
    }

    public ReadingsRichSmallElementModel actionCreator(
            ReadingActionHandler actionCreator) {
        onMutation();
        this.actionCreator = actionCreator;
        return this;
    }

    /**
     * setVariable returns false when the layout declares no variable with that id. That case
     * becomes an IllegalStateException, so a mismatched layout fails at the first bind.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        if (!dataBinding.setVariable(BR.readingsRichSmallStore,
                this.store)) {
            throw new IllegalStateException("The attribute readingsRichSmallStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.readingsRichSmallActionCreator,
                this.actionCreator)) {
            throw new IllegalStateException("The attribute readingsRichSmallActionCreator was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * If the previous model is of another class, the view may hold unrelated values, so everything
     * goes through the full bind. Otherwise only changed values are pushed, and return values are
     * ignored because the full bind already checked that the variables exist.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ReadingsRichSmallElementModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ReadingsRichSmallElementModel that = (ReadingsRichSmallElementModel) previousModel;
        if (this.store != null ? !this.store.equals(that.store) : that.store != null) {
            dataBinding.setVariable(BR.readingsRichSmallStore, this.store);
        }
        if ((this.actionCreator == null) != (that.actionCreator == null)) {
            dataBinding.setVariable(BR.readingsRichSmallActionCreator, this.actionCreator);
        }
    }

    /**
     * The superclass unbinds first, then the listener gets the same holder.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * The listener runs before the check, so a listener that changes this model's hash fails with
     * the during-bind message.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(this.changeListener != null) {
            this.changeListener.onModelBound(this, holder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if the model's hash no longer matches the one recorded when it was
     * added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReadingsRichSmallElementModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReadingsRichSmallElementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReadingsRichSmallElementModel that = (ReadingsRichSmallElementModel) o;
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (store != null ? !store.equals(that.store) : that.store != null) {
            return false;
        }
        if ((actionCreator == null) != (that.actionCreator == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ReadingsRichSmallElementModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * addWithDebugValidation comes after super.addTo, so the state the bind checks compare against
     * is recorded once the model belongs to the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Each step multiplies earlier terms by 31. With super hash h, null listeners and a null
     * store, the value before the store term is 923521h. A set actionCreator then gives a final
     * result exactly 1 higher than an unset one.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (store != null ? store.hashCode() : 0);
        result = 31 * result + (actionCreator == null ? 0 : 1);
        return result;
    }

    @Override
    public ReadingsRichSmallElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * This layout is inflated for the row and must declare both variables set above.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.readings_new_rich_small_element;
    }

    /**
     * Prints the model fields, then appends the superclass's text after the brace.
     */
    @Override
    public String toString() {
        return "ReadingsNewRichSmallElementBindingModel_{"
                + "readingsRichSmallStore=" + store
                + ", readingsRichSmallActionCreator=" + actionCreator
                + "}"
                + super.toString();
    }
}
