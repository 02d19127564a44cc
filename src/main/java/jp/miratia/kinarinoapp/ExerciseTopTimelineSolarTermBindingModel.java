/*
 * Describes one solar-term caption row of R.layout.exercise_top_timeline_solar_term and binds a
 * single caption DTO into the layout's dto variable. setDto records the value and calls
 * onMutation. The full bind requires that the layout declare dto, while the partial rebind pushes
 * the DTO only when it differs from the previously bound model's DTO. The bind hooks run the
 * optional listeners and check that the model was not changed after it was added to a controller.
 * Equality and hashing combine the superclass state, listener presence and the DTO.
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
import jp.miratia.dto.exercise.ExerciseTopDTO;

/**
 * Epoxy row model that binds one solar-term timeline caption DTO into
 * R.layout.exercise_top_timeline_solar_term. Equality and hashing depend on the DTO
 * and on which listeners are present.
 */
public class ExerciseTopTimelineSolarTermBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * Called from handlePostBind. Only whether it is set counts toward equality and hashing.
     */
    private OnModelBoundListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> boundListener;
    /**
     * Called from unbind after the superclass has finished unbinding.
     */
    private OnModelUnboundListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> unboundListener;
    /**
     * Called from onVisibilityStateChanged before the superclass.
     */
    private OnModelVisibilityStateChangedListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> visibilityStateChangedListener;
    /**
     * The only value bound to the layout. Null is allowed and is compared null-safely.
     */
    private ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO dto;

    /**
     * A false return from setVariable means the layout has no dto variable, and that is turned
     * into an IllegalStateException instead of an empty row.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * If the previous model was of another type, the full bind runs. Otherwise dto is pushed only
     * when the two DTOs differ by null-safe equals. For example, with both null nothing is set,
     * and with null replaced by a DTO the DTO is set.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof ExerciseTopTimelineSolarTermBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ExerciseTopTimelineSolarTermBindingModel exerciseTopTimelineSolarTermBindingModel = (ExerciseTopTimelineSolarTermBindingModel) epoxyModel;
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO currentDto = this.dto;
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO previousDto = exerciseTopTimelineSolarTermBindingModel.dto;
        if (!(currentDto != null ? currentDto.equals(previousDto) : previousDto == null)) {
            viewDataBinding.setVariable(BR.dto, this.dto);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The superclass unbinds first, and the listener is told afterwards.
        super.unbind(holder);
        OnModelUnboundListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public ExerciseTopTimelineSolarTermBindingModel setDto(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO dto) {
        // Calling onMutation first lets the debug validation detect a change made after the model
        // was added to a controller.
        onMutation();
        this.dto = dto;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The listener runs before the check, so a listener that changes the model triggers the
        // "changed during the bind call" error.
        OnModelBoundListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and this bind, together with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Listener presence is checked before the DTO, and the method returns the DTO comparison
     * directly as its last step.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExerciseTopTimelineSolarTermBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExerciseTopTimelineSolarTermBindingModel exerciseTopTimelineSolarTermBindingModel = (ExerciseTopTimelineSolarTermBindingModel) o;
        if ((this.boundListener == null) != (exerciseTopTimelineSolarTermBindingModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (exerciseTopTimelineSolarTermBindingModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (exerciseTopTimelineSolarTermBindingModel.visibilityStateChangedListener == null)) {
            return false;
        }
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO currentDto = this.dto;
        return currentDto == null ? exerciseTopTimelineSolarTermBindingModel.dto == null : currentDto.equals(exerciseTopTimelineSolarTermBindingModel.dto);
    }

    @Override
    public ExerciseTopTimelineSolarTermBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adds through the superclass, then registers the debug validation that the bind hooks
        // rely on.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ExerciseTopTimelineSolarTermBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared. With a superclass hash of 0, only a bound listener set and a null
        // dto, the value is ((0 * 31 + 1) * 31 * 31) * 961 = 923521.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 31 + (this.visibilityStateChangedListener == null ? 0 : 1)) * 961;
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO currentDto = this.dto;
        // Unlike models with more fields, the DTO hash is added without a further multiply by 31.
        return hashCode + (currentDto != null ? currentDto.hashCode() : 0);
    }

    @Override
    public ExerciseTopTimelineSolarTermBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.exercise_top_timeline_solar_term;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Shows the DTO first, then appends the superclass string after the closing brace.
        sb.append("ExerciseTopTimelineSolarTermBindingModel_{dto=");
        sb.append(this.dto);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener is notified before the superclass handles the new state.
        OnModelVisibilityStateChangedListener<ExerciseTopTimelineSolarTermBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
