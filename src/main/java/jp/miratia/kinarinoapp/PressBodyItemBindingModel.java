/*
 * Supplies a press body item row to an Epoxy list through data binding, pushing a
 * PressDetailDTO.Press.Part.Item into the layout's dto variable and a PressDelegate into its
 * delegate variable. addTo puts the model in a controller and records its state. handlePreBind and
 * handlePostBind check that state before and after each bind, so the setters belong before addTo.
 * A bind either sets both variables or, against a previous model of the same class, only those
 * that differ. equals and hashCode use the same comparison, dto by value and delegate by
 * null-ness, plus listener null-ness. Listener callbacks are placed at set points around the base
 * class calls.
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Epoxy data binding model for an item of a press body.
 */
public class PressBodyItemBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {

    /**
     * The listeners enter equals and hashCode only as null or non-null, so two models with
     * different non-null listeners of the same kind still compare equal.
     */
    private OnModelBoundListener _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with its own equals and hashed with its own hashCode, so those methods decide
     * whether a rebind sets dto; a null dto equals only another null dto.
     */
    private PressDetailDTO.Press.Part.Item dto;
    /**
     * A different non-null delegate does not make models unequal, and the diffing setDataBindingVariables does not rebind it.
     */
    private PressDelegate delegate;

    /**
     * handlePostBind and handlePreBind each cast the holder to DataBindingHolder, so any other type throws
     * ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float widthPx, float heightPx, int widthSpec, int heightSpec,
                  DataBindingHolder object) {
        // Size changes reach the base class through bindSizedInternal, and no listener is told of
        // them.
        bindSizedInternal(widthPx, heightPx, widthSpec, heightSpec, object);
    }
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder object) {
        // The int named position is passed on as the visibility state for the listener and the
        // base class.
        notifyVisibilityChanged(position, object);
    }

    /**
     * Id 54 is for dto and 51 for delegate, the same pair the diffing setDataBindingVariables uses. The first id setVariable rejects throws
     * IllegalStateException, so dto is checked first and delegate is skipped when dto fails.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // A null delegate is still set; an exception comes only when the layout has no delegate
        // variable.
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model that is not a PressBodyItemBindingModel makes the full setDataBindingVariables bind everything. Otherwise
     * each variable is set only when it differs from that model.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PressBodyItemBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Worked case: a previous model with dto X and this one with an equal dto Y sets nothing
        // for dto, while a null previous dto and a non-null one here sets dto.
        PressBodyItemBindingModel that=(PressBodyItemBindingModel)previousModel;
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            binding.setVariable(BR.dto, this.dto);
        }
        // Turning delegate from null to non-null, or back, is the only delegate change that
        // reaches the binding.
        if ((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {

        // If the object is not a DataBindingHolder, this cast throws ClassCastException.
        notifyBound((DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object,
                  int position) {

        // warnChangedBeforeBind ignores holder and the cast object; only position reaches the
        // validation.
        warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
    }

    /**
     * The unbound listener runs after super.unbind and only if one is set.
     */
    @Override
    public void unbind(DataBindingHolder object) {
        super.unbind(object);
        if (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public PressBodyItemBindingModel setDelegate(PressDelegate delegate) {
        // The assignment comes after onMutation, so if onMutation throws, the model keeps its old
        // delegate.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public PressBodyItemBindingModel setDto(PressDetailDTO.Press.Part.Item dto) {
        // onMutation goes first, so a rejected update leaves dto as it was.
        onMutation();
        this.dto = dto;
        return this;
    }

    /**
     * Keep the bound listener ahead of validateStateHasNotChangedSinceAdded, so its effects on this model are in place before validateStateHasNotChangedSinceAdded runs
     * with the during-bind message.
     */
    public void notifyBound(DataBindingHolder object, int position) {
        if (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        // The checks run from identity and type, to super.equals, to listener null-ness, then dto
        // by value, then delegate null-ness; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PressBodyItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PressBodyItemBindingModel that=(PressBodyItemBindingModel) o;
        if ((_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }

        if ((_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }

        if ((this.delegate == null)!=(that.delegate==null))

        {
            return false;
        }

        return true;
    }

    public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // The current state is checked against the record made at addTo, and this message points
        // to a change made between adding and binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs before addWithDebugValidation, so the state is recorded for a model
        // that is already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PressBodyItemBindingModel id(long id) {
        // Returns this as the subclass type so id can be chained with setDto and setDelegate.
        super.id(id);
        return this;
    }

    @Override
    public PressBodyItemBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Worked case: with super.hashCode() of 0, no listeners, a null dto and a non-null
        // delegate, each step gives 0 until the last one adds 1, so the result is 1; int overflow
        // wraps silently.
        int result=super.hashCode();
        result=31 * result + (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // empty slot that always contributes 0
        result=31 * result;
        result=31 * result + (dto != null ? dto.hashCode() : 0);
        result=31 * result + (delegate==null ? 0 : 1);
        return result;
    }

    public void bindSizedInternal(float widthPx, float heightPx, int widthSpec, int heightSpec,
                                  DataBindingHolder object) {
        // The sizes go to the base class unchanged and are not stored here.
        super.onVisibilityChanged(widthPx, heightPx, widthSpec, heightSpec, object);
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
    public PressBodyItemBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returns this as the subclass type for chaining.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.press_body_item;
    }

    @Override
    public String toString() {
        // Prints dto and delegate in binding order, then super.toString(); the listeners are not
        // printed.
        return "PressBodyItemBindingModel_{"
            +"dto="+dto
            +", delegate="+delegate
            +"}"
            +super.toString();
    }
}
