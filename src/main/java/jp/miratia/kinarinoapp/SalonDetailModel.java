/*
 * Epoxy list model for a salon detail serialization row, binding a salon serialization, its
 * additional info, a SalonContentListener and a BookmarkViewState into the
 * salon_detail_serialization layout. Every setter chains and calls onMutation, so values are set
 * before addTo, and the pre- and post-bind checks report changes made later. When a view is
 * rebound over an earlier model of this class, each variable is pushed only if it differs: the two
 * DTOs and the bookmark state by equals, the delegate only by null or non-null. equals and
 * hashCode apply the same rules, so a change in the bookmark state alone is enough for Epoxy's
 * diffing to treat the row as changed.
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
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class SalonDetailModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * No method of this class assigns these three listeners, and each call site checks for null
     * first.
     */
    private OnModelBoundListener<SalonDetailModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SalonDetailModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SalonDetailModel, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private SalonDTO.SalonObject.Content.SalonSerialization salonSerialization;
    private AdditionalInfo.SalonPressSerializationAdditionalInfo additionalInfo;
    private SalonContentListener delegate;
    private BookmarkViewState bookmarkViewState;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // The four variables are set in this order, so a layout lacking additionalInfo throws
        // after salonSerialization is already set and before delegate or bookmarkViewState are
        // touched.
        if (!viewDataBinding.setVariable(BR.salonSerialization, salonSerialization)) {
            throw new IllegalStateException("The attribute salonSerialization was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.additionalInfo, additionalInfo)) {
            throw new IllegalStateException("The attribute additionalInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so every variable is
        // pushed through the full overload.
        if (!(previousModel instanceof SalonDetailModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        final SalonDetailModel that = (SalonDetailModel) previousModel;
        // Null-safe inequality: two nulls skip the update, while a null against a value, or two
        // unequal values, push the new one.
        if ((salonSerialization != null ? !salonSerialization.equals(that.salonSerialization) : that.salonSerialization != null)) {
            viewDataBinding.setVariable(BR.salonSerialization, salonSerialization);
        }

        if ((additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null)) {
            viewDataBinding.setVariable(BR.additionalInfo, additionalInfo);
        }

        // The delegate is rebound only when one side is null and the other is not; a different
        // non-null SalonContentListener leaves the earlier one in the binding.
        if ((delegate == null) != (that.delegate == null)) {
            viewDataBinding.setVariable(BR.delegate, delegate);
        }
        // Bookmark state is compared with equals, so an equal new instance causes no rebinding
        // while an unequal one is pushed to the layout.
        if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
            viewDataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base class unbinds before the unbound listener, if any, receives the holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    public SalonDetailModel setAdditionalInfo(AdditionalInfo.SalonPressSerializationAdditionalInfo additionalInfo) {
        // onMutation lets Epoxy flag a change made after addTo; if it throws, the field is not
        // written.
        onMutation();
        this.additionalInfo = additionalInfo;
        return this;
    }

    public SalonDetailModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
        // A new bookmark state changes both equals and hashCode, which is how a bookmark change
        // alone marks this row as changed.
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public SalonDetailModel setDelegate(SalonContentListener delegate) {
        // Only whether the delegate is null affects equals, hashCode and rebinding; which listener
        // it is does not.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SalonDetailModel)) return false;
        // The base class compares its own state, such as the id, before the fields of this class.
        if (!super.equals(o)) return false;
        SalonDetailModel that = (SalonDetailModel) o;
        // Listeners are compared by presence only, so two different non-null listeners do not make
        // models unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (salonSerialization != null ? !salonSerialization.equals(that.salonSerialization) : that.salonSerialization != null) {
            return false;
        }
        if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
            return false;
        }
        // Same presence-only rule for the delegate as in the rebind path, keeping equals in step
        // with what gets pushed again.
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        // The final field uses null-safe equals: both null is equal, one null is not.
        return bookmarkViewState != null ? bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState == null;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The bound listener runs before the check, so a listener that mutates this model is
        // reported by the following message.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after super.addTo and sets up the later pre- and post-bind
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and this bind, naming the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SalonDetailModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Terms follow equals field by field and in the same order, with presence bits for
        // listeners and delegate and each value's own hashCode otherwise; a null value adds 0.
        // With every field null, the result is super.hashCode() times 31 to the eighth power, from
        // eight multiply steps, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot of the visibility-changed listener, which this model never has
        result = 31 * result;
        result = 31 * result + (salonSerialization != null ? salonSerialization.hashCode() : 0);
        result = 31 * result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
        return result;
    }

    @Override
    public SalonDetailModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public SalonDetailModel salonSerialization(
            SalonDTO.SalonObject.Content.SalonSerialization salonSerialization) {
        // The serialization is compared with equals when rebinding, so an equal replacement causes
        // no update to the layout.
        onMutation();
        this.salonSerialization = salonSerialization;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used when no other is set; it must declare all four variables, or the full
        // bind throws.
        return R.layout.salon_detail_serialization;
    }

    @Override
    public SalonDetailModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name; the base class description is
        // appended after the closing brace.
        return "SalonDetailSerializationBindingModel_{"
                + "salonSerialization="
                + salonSerialization
                + ", additionalInfo="
                + additionalInfo
                + ", delegate="
                + delegate
                + ", bookmarkViewState="
                + bookmarkViewState
                + "}"
                + super.toString();
    }
}
