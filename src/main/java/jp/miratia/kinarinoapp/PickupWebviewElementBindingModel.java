/*
 * Models one pickup web view row for an Epoxy list and binds a web view content DTO and an items
 * listener into the pickup_webview_element layout. Chained setters guarded by onMutation fill the
 * fields before addTo, which adds the model to a controller and records it for debug validation.
 * Before and after each bind, handlePreBind and handlePostBind check that the model has not
 * changed since it was added, and the bound listener runs just before the second check. Equality,
 * the hash and the diffing bind treat dto by value and delegate by presence alone.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.mall.MallTopDTO;
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

/**
 * A pickup web view row built from dto and delegate. Both take part in equals, hashCode and the
 * partial rebind in the diffing setDataBindingVariables.
 */
public class PickupWebviewElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Run in handlePostBind after each bind if set; equals and hashCode see only whether it is
     * null.
     */
    private OnModelBoundListener<PickupWebviewElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * Run from unbind once the base class has finished with the holder; counted only as present or
     * absent.
     */
    private OnModelUnboundListener<PickupWebviewElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /**
     * Gets the visibility state ahead of the base class; its identity never affects equality.
     */
    private OnModelVisibilityStateChangedListener<PickupWebviewElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Counts only as present or absent in equals, hashCode and the diffing bind; the full bind
     * writes whatever instance is held.
     */
    private PickupItemsListener delegate;
    /**
     * Compared with its own equals everywhere equality matters, so that method decides whether the
     * web view content is rebound.
     */
    private MallTopDTO.SortableContent.PickupWebView.PickupContentWebView dto;

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        // Rows of this model inflate this layout, so the variables it declares decide whether the
        // full bind below throws.
        return R.layout.pickup_webview_element;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The numbers paired with dto and delegate must match those used in the diffing setDataBindingVariables. A false result
        // throws, so a layout lacking either variable fails on its first bind.
        if(!binding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if(!binding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so all variables are
        // written through the full setDataBindingVariables.
        if(!(previousModel instanceof PickupWebviewElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PickupWebviewElementBindingModel that = (PickupWebviewElementBindingModel) previousModel;
        // Skipped when equal. For example, an old non-null dto and a new null one pass the first
        // branch's check that.dto != null, so null is written.
        if(this.dto == null ? that.dto != null : !this.dto.equals(that.dto)) {
            binding.setVariable(BR.dto, this.dto);
        }
        // Only a change between null and non-null rewrites delegate; another non-null listener
        // leaves the one the binding already holds.
        if((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
    }

    /**
     * Narrows the holder type and defers wholly to the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * The listener runs first, so any change it makes to a hashed field can trip the check that
     * follows.
     */
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException if a holder of another type arrives.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // This model's listener is told first, then the base class handles the same state.
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base class unbinds first, and only then is the unbound listener told.
        super.unbind(holder);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Casts and forwards so the typed overload does the check.
        handlePreBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Catches a setter called after addTo but before this bind, before any variable is
        // written.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation runs ahead of the write, so a rejected change leaves the old listener in place.
     */
    public PickupWebviewElementBindingModel delegate(PickupItemsListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Same guard; the DTO reference is kept as given, null included.
     */
    public PickupWebviewElementBindingModel dto(MallTopDTO.SortableContent.PickupWebView.PickupContentWebView dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    @Override
    public PickupWebviewElementBindingModel id(long id) {
        // Returns the subclass so id fits into a setter chain.
        super.id(id);
        return this;
    }

    /**
     * Several numbers may make up the id, unlike the single long taken by id(long).
     */
    public PickupWebviewElementBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PickupWebviewElementBindingModel id(CharSequence key) {
        // Text key variant of id, chained the same way.
        super.id(key);
        return this;
    }

    @Override
    public PickupWebviewElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Keeps the chain typed as this class.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adding comes before addWithDebugValidation so the state captured for the later validate
        // calls is the state held at add time.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Identity first, then type, then the base fields, before the fields of this class are
        // compared.
        if (this == o) return true;
        if (!(o instanceof PickupWebviewElementBindingModel)) return false;
        if (!super.equals(o)) return false;
        PickupWebviewElementBindingModel that = (PickupWebviewElementBindingModel) o;
        // Listeners are judged only by presence, so distinct non-null listeners do not break
        // equality.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // The DTO decides by value; null equals only null.
        if(this.dto == null ? that.dto != null : !this.dto.equals(that.dto)) {
            return false;
        }
        // Delegate presence decides the last step, matching the diffing setDataBindingVariables, so a new delegate instance alone
        // never breaks equality.
        return (this.delegate == null) == (that.delegate == null);
    }

    @Override
    public int hashCode() {
        // Uses the fields in the same order and manner as equals. With base hash h, a dto hashing
        // to 5, a delegate set and every listener null, the result is h * 887503681 + 5 * 31 + 1,
        // that is h * 887503681 + 156, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (this.dto != null ? this.dto.hashCode() : 0);
        result = 31 * result + (this.delegate != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as null; the base class text is appended after the brace.
        return "PickupWebviewElementBindingModel_{" +
                "dto=" + dto +
                ", delegate=" + delegate +
                "}" + super.toString();
    }
}
