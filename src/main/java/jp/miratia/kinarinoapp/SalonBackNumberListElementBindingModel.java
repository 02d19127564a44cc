/*
 * Supplies a salon back number row to an Epoxy list through data binding, pushing a
 * SalonDTO.SalonObject.Content.SalonBackNumber into the layout's salonBackNumber variable and a
 * SalonContentListener into its delegate variable. The setters call onMutation and must be done
 * before addTo, which records the model's state. handlePreBind and handlePostBind check that
 * record around each bind. The full setDataBindingVariables sets both variables, while the diffing
 * one sets only those that differ from a previous model of this class. equals and hashCode compare
 * salonBackNumber by value and delegate and the listeners by null-ness. Listener callbacks are
 * placed at set points around the base class calls.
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
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;

/**
 * Epoxy data binding model for an element of the salon back number list.
 */
public class SalonBackNumberListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {

    /**
     * In equals and hashCode these three listeners count only as present or absent, so two
     * different non-null listeners of the same kind still compare equal.
     */
    private OnModelBoundListener _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared and hashed through its own equals and hashCode, which decide whether the diffing
     * bind sets salonBackNumber again; a null value matches only another null.
     */
    private SalonDTO.SalonObject.Content.SalonBackNumber salonBackNumber;
    /**
     * The delegate counts only as null or non-null in the diffing setDataBindingVariables, equals and hashCode. Replacing it with
     * another non-null listener is invisible to all three.
     */
    private SalonContentListener delegate;

    /**
     * Size changes go to the base class through bindSizedInternal, and no listener hears of them.
     */
    @Override
    public void onVisibilityChanged(float widthPx, float heightPx, int widthSpec, int heightSpec,
                  DataBindingHolder object) {
        bindSizedInternal(widthPx, heightPx, widthSpec, heightSpec, object);
    }
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder object) {
        // The int named position is passed on as the visibility state given to the listener and to
        // the base class.
        notifyVisibilityChanged(position, object);
    }

    /**
     * Id 155 belongs to salonBackNumber and 51 to delegate, and the diffing setDataBindingVariables reuses both. setVariable returning false
     * throws immediately, so delegate is never tried if salonBackNumber fails.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BR.salonBackNumber, salonBackNumber)) {
            throw new IllegalStateException("The attribute salonBackNumber was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // This runs only after salonBackNumber was accepted; a null delegate is still set, and
        // only a false return throws.
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * If the previous model is of a different class, the full setDataBindingVariables rebinds both variables. For the same class,
     * only those that differ are set again.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof SalonBackNumberListElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Worked case: a previous salonBackNumber that equals this one sets nothing, while a
        // previous null and a non-null value here sets salonBackNumber.
        SalonBackNumberListElementBindingModel that=(SalonBackNumberListElementBindingModel)previousModel;
        if (salonBackNumber != null ? !salonBackNumber.equals(that.salonBackNumber) : that.salonBackNumber != null) {
            binding.setVariable(BR.salonBackNumber, this.salonBackNumber);
        }
        // Only a change between null and non-null sends delegate to the binding again.
        if ((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {

        // An object that is not a DataBindingHolder throws ClassCastException here.
        notifyBound((DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object,
                  int position) {

        // warnChangedBeforeBind uses only position; holder and the cast object are not used.
        warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
    }

    /**
     * super.unbind is called first, and the unbound listener follows only when present.
     */
    @Override
    public void unbind(DataBindingHolder object) {
        super.unbind(object);
        if (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public SalonBackNumberListElementBindingModel setDelegate(SalonContentListener delegate) {
        // onMutation runs before the field is written, so if it throws, the old delegate is kept.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * The bound listener is called before validateStateHasNotChangedSinceAdded, so any change it makes to this model is done before validateStateHasNotChangedSinceAdded
     * runs with the during-bind message.
     */
    public void notifyBound(DataBindingHolder object, int position) {
        if (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // The current state is compared with the record made at addTo, and this message points to
        // a change made after adding but before binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // The order is identity, type, super.equals, listener null-ness, salonBackNumber by value,
        // then delegate null-ness; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof SalonBackNumberListElementBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SalonBackNumberListElementBindingModel that=(SalonBackNumberListElementBindingModel) o;
        if ((_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }

        if ((_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (salonBackNumber != null ? !salonBackNumber.equals(that.salonBackNumber) : that.salonBackNumber != null) {
            return false;
        }

        if ((this.delegate == null)!=(that.delegate==null))

        {
            return false;
        }

        return true;
    }

    @Override
    public SalonBackNumberListElementBindingModel id(long id) {
        // Returns this as the subclass type so id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs before addWithDebugValidation, so the state the later checks compare
        // against is recorded for a model already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SalonBackNumberListElementBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void bindSizedInternal(float widthPx, float heightPx, int widthSpec, int heightSpec,
                                  DataBindingHolder object) {
        // The sizes go to the base class unchanged and are not stored here.
        super.onVisibilityChanged(widthPx, heightPx, widthSpec, heightSpec, object);
    }

    @Override
    public int hashCode() {
        // Worked case: with super.hashCode() of 1 and every field null, six multiplications by 31
        // give 887503681; a non-null delegate adds 1 at the last step, giving 887503682. Larger
        // values wrap on int overflow.
        int result=super.hashCode();
        result=31 * result + (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // empty slot that always contributes 0
        result=31 * result;
        result=31 * result + (salonBackNumber != null ? salonBackNumber.hashCode() : 0);
        result=31 * result + (delegate==null ? 0 : 1);
        return result;
    }

    /**
     * The visibility listener runs before super.onVisibilityStateChanged.
     */
    public void notifyVisibilityChanged(int visibilityState, DataBindingHolder object) {
        if (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public SalonBackNumberListElementBindingModel setSalonBackNumber(
        SalonDTO.SalonObject.Content.SalonBackNumber salonBackNumber) {
        // Because onMutation runs first, a rejected update leaves salonBackNumber as it was.
        onMutation();
        this.salonBackNumber = salonBackNumber;
        return this;
    }

    @Override
    public SalonBackNumberListElementBindingModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returns this as the subclass type for chaining.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.salon_back_number_list_element;
    }

    @Override
    public String toString() {
        // Prints salonBackNumber and delegate, then appends super.toString(); the listeners are
        // not printed.
        return "SalonBackNumberListElementBindingModel_{"
            +"salonBackNumber="+salonBackNumber
            +", delegate="+delegate
            +"}"
            +super.toString();
    }
}
