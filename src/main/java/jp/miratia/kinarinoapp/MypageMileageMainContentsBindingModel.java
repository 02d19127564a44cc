/*
 * Describes one Epoxy list row whose layout is filled through Android data binding with a mileage
 * DTO and a MypageListener delegate. Callers chain dto, delegate and id, each setter calling
 * onMutation first, and then addTo puts the model in a controller and records its state for the
 * debug checks. Around each bind, handlePreBind and handlePostBind compare hashCode with that
 * recorded state. The two-argument setDataBindingVariables writes only what differs from the
 * previously bound model. The DTO counts by value in equals and hashCode, while the delegate and
 * the listeners count only as null or non-null.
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
import jp.miratia.dto.mileage.MileageWrapperDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public class MypageMileageMainContentsBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

    private OnModelBoundListener onModelBoundListener;

    private OnModelUnboundListener onModelUnboundListener;

    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;

    /**
     * Compared by its own equals in equals, hashCode and the partial bind, so that equals decides
     * both whether a rebind writes it and whether a later change is caught.
     */
    private MileageWrapperDTO.MileageDTO mileageDto;
    private MypageListener delegate;

    /**
     * The Object parameters of handlePostBind and handlePreBind are cast directly to DataBindingHolder, so any
     * other holder type throws ClassCastException.
     */

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewholder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityStateChanged(visibilityState, viewholder);
    }

    /**
     * A previous model of another class gets a full bind through the full setDataBindingVariables. Otherwise only variables that
     * differ from the previous model are written. The delegate is compared only by whether it is
     * null, so swapping one non-null listener for another writes nothing here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // instanceof is false for null as well, so the first bind of a view, with no previous
        // model, also takes the full path.
        if (!(previousModel instanceof MypageMileageMainContentsBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MypageMileageMainContentsBindingModel that = (MypageMileageMainContentsBindingModel) previousModel;
        // Null-safe: two nulls write nothing, and null on one side writes; otherwise the DTO's
        // equals decides. Example: the previous DTO is present and the new one is null, so the
        // condition is true and null is written.
        if (mileageDto != null ? !mileageDto.equals(that.mileageDto) : that.mileageDto != null) {
            // Variable id 54 must match the id used in the full setDataBindingVariables, or the full and partial paths write
            // different layout variables.
            binding.setVariable(54, mileageDto);
        }
        // Example: the previous delegate is null and the new one is set, so true != false and the
        // new delegate is written.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The DTO is written first, so when the layout lacks variable 54 the exception fires
        // before the delegate is set.
        if (!binding.setVariable(54, mileageDto)) {
            // ViewDataBinding.setVariable returns false when the layout declares no variable with
            // that id. The partial overload ignores that result, so a mismatch shows up only on a
            // full bind.
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.mypage_mileage_main_contents;
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // Hands off to dispatchBound, which calls the bound listener and then checks that the
        // model was not changed during the bind.
        dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int index) {
        verifyNotChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Register a listener that will be called when this model is bound to a view.
     */
    public MypageMileageMainContentsBindingModel setBoundListener(OnModelBoundListener<MypageMileageMainContentsBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
        // onMutation runs before the assignment, as in every setter here. Replacing one non-null
        // bound listener with another leaves equals and hashCode unchanged, so the debug checks
        // cannot see it.
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder holder, final int index) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, index);
        }
        // Runs after the listener, so a listener that changes the DTO or turns a null field
        // non-null fails here. Replacing one non-null delegate with another keeps hashCode the
        // same and passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void verifyNotChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int index) {
        // Catches setter calls made between addTo and this bind by comparing the current state
        // with the one recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base add and records the state that both validate calls compare against,
        // so setters called later can be detected.
        addWithDebugValidation(epoxyController);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public MypageMileageMainContentsBindingModel dto(MileageWrapperDTO.MileageDTO dto) {
        // Setting a DTO equal to the current one still calls onMutation but changes neither equals
        // nor hashCode, so a later partial bind writes nothing for it.
        onMutation();
        this.mileageDto = dto;
        return this;
    }

    public MypageMileageMainContentsBindingModel delegate(MypageListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public MypageMileageMainContentsBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MypageMileageMainContentsBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MypageMileageMainContentsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public MypageMileageMainContentsBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "MypageMileageMainContentsBindingModel_{"
                + "dto=" + mileageDto
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MypageMileageMainContentsBindingModel)) return false;
        if (!super.equals(o)) return false;
        MypageMileageMainContentsBindingModel that = (MypageMileageMainContentsBindingModel) o;
        // Listeners count only by presence, matching the 1-or-0 terms in hashCode, so models equal
        // here always hash alike.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;
        if (mileageDto != null ? !mileageDto.equals(that.mileageDto) : that.mileageDto != null) {
            return false;
        }

        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // 961 is 31 times 31. Example with base hash h, no listeners, DTO hash d and a delegate
        // set: 29791h, then 28629151h + d, then 887503681h + 31d + 1, all in wrapping int
        // arithmetic.
        result = 961 * result + (mileageDto != null ? mileageDto.hashCode() : 0);
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }

}
