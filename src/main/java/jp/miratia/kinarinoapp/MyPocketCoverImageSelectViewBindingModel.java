/*
 * Supplies a pocket cover selection row to an Epoxy list through data binding, pushing a
 * PocketCoversDTO.CoverDTO into the layout's dto variable and a PocketCoverEditListener into its
 * delegate variable. A controller adds the model with addTo, which records its state.
 * handlePreBind and handlePostBind compare against that record around each bind, so set the fields
 * before calling addTo. Binding goes through either the full setDataBindingVariables or the
 * diffing one, which sets only values that changed. equals and hashCode compare dto by value and
 * delegate only by null-ness, just as the diffing bind does. Bound, unbound and visibility
 * listeners are called at fixed points around the super calls.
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
import jp.miratia.dto.pocket.PocketCoversDTO;
import jp.miratia.kinarinoapp.view.mypocket.edit.PocketCoverEditListener;

/**
 * Epoxy data binding model for the pocket cover image selection item.
 */
public class MyPocketCoverImageSelectViewBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {

    /**
     * Each of the three listeners counts only as null or non-null in equals and hashCode, so
     * replacing one non-null listener with another leaves two models equal.
     */
    private OnModelBoundListener _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener _epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The delegate is compared by null-ness only, in the diffing setDataBindingVariables, equals and hashCode. Swapping one non-null
     * listener for another is not a change, and the diffing setDataBindingVariables does not push the new one to the binding.
     */
    private PocketCoverEditListener delegate;
    /**
     * Compared with its own equals and hashed with its own hashCode, so those methods decide
     * whether the diffing bind sets dto again; a null dto matches only another null dto.
     */
    private PocketCoversDTO.CoverDTO dto;

    /**
     * Size changes go straight to the base class through bindSizedInternal, with no listener
     * involved.
     */
    @Override
    public void onVisibilityChanged(float widthPx, float heightPx, int widthSpec, int heightSpec,
                  DataBindingHolder object) {
        bindSizedInternal(widthPx, heightPx, widthSpec, heightSpec, object);
    }
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder object) {
        // The int named position is forwarded as the visibility state that notifyVisibilityChanged
        // passes to its listener and to the base class.
        notifyVisibilityChanged(position, object);
    }

    /**
     * Id 51 goes with delegate and 54 with dto, and the diffing setDataBindingVariables must use the same ids. When setVariable returns false
     * it throws at once, so a missing delegate variable means dto is never set.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // This check is reached only after delegate was accepted; a null dto is passed through as
        // it is, and only a false return throws.
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A previous model of another class gets a full rebind through the full setDataBindingVariables. Otherwise only values that
     * differ from the previous model are set again.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MyPocketCoverImageSelectViewBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Worked case: if the previous dto is null and this one is not, the dto test is true and
        // dto is set; if both are null, dto is left alone.
        MyPocketCoverImageSelectViewBindingModel that=(MyPocketCoverImageSelectViewBindingModel)previousModel;
        if ((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            binding.setVariable(BR.dto, this.dto);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {

        // Any object that is not a DataBindingHolder fails this cast with ClassCastException.
        notifyBound((DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object,
                  int position) {

        // warnChangedBeforeBind does not use holder or the cast object; only position reaches the
        // validation.
        warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
    }

    /**
     * super.unbind runs first, and the unbound listener is told afterwards only when one is set.
     */
    @Override
    public void unbind(DataBindingHolder object) {
        super.unbind(object);
        if (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public MyPocketCoverImageSelectViewBindingModel setDelegate(PocketCoverEditListener delegate) {
        // onMutation runs before the assignment, so if it throws, the old delegate stays in place.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public MyPocketCoverImageSelectViewBindingModel setDto(PocketCoversDTO.CoverDTO dto) {
        // Because onMutation is called first, a rejected change leaves the previous dto untouched.
        onMutation();
        this.dto = dto;
        return this;
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded, so anything it does to this model has happened by the time
     * validateStateHasNotChangedSinceAdded gets the during-bind message.
     */
    public void notifyBound(DataBindingHolder object, int position) {
        if (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null) {
            _epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        // The checks go from identity and type, to super.equals, to listener null-ness, then
        // delegate null-ness, and finally dto by value; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof MyPocketCoverImageSelectViewBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MyPocketCoverImageSelectViewBindingModel that=(MyPocketCoverImageSelectViewBindingModel) o;
        if ((_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }

        if ((_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.delegate == null)!=(that.delegate==null))

        {
            return false;
        }

        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }

        return true;
    }

    public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // The current state is checked against what addTo recorded, and this message marks a
        // change made after adding but before binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo comes first, so the model is already in the controller when
        // addWithDebugValidation records the state that the later validation calls check against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MyPocketCoverImageSelectViewBindingModel id(long id) {
        // Returns this as the subclass type so that id can be chained with setDto and setDelegate.
        super.id(id);
        return this;
    }

    @Override
    public MyPocketCoverImageSelectViewBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Worked case: with super.hashCode() of 0, no listeners, a non-null delegate and a null
        // dto, the steps give 0, 0, 0, 0, then 1, then 31, so the result is 31; larger values wrap
        // on int overflow.
        int result=super.hashCode();
        result=31 * result + (_epoxyModelWithHolder_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result=31 * result + (_epoxyModelWithHolder_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // empty slot that always contributes 0
        result=31 * result;
        result=31 * result + (delegate==null ? 0 : 1);
        result=31 * result + (dto != null ? dto.hashCode() : 0);
        return result;
    }

    public void bindSizedInternal(float widthPx, float heightPx, int widthSpec, int heightSpec,
                                  DataBindingHolder object) {
        // The sizes are passed to the base class unchanged; this model stores none of them.
        super.onVisibilityChanged(widthPx, heightPx, widthSpec, heightSpec, object);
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

    @Override
    public MyPocketCoverImageSelectViewBindingModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Returns this as the subclass type so the call can be chained.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * setDataBindingVariables throws if this layout has no delegate or dto variable.
     */
    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.my_pocket_cover_image_select_view;
    }

    @Override
    public String toString() {
        // Prints delegate and dto, then appends super.toString(); the listeners are not printed.
        return "MyPocketCoverImageSelectViewBindingModel_{"
            +"delegate="+delegate
            +", dto="+dto
            +"}"
            +super.toString();
    }
}
