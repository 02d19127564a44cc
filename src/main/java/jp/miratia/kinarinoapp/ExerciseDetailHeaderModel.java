/*
 * Describes one header row of an Epoxy list, inflated from the exercise_detail_header layout, that
 * carries a view state, a delegate, an exercise DTO and a credit flag into four data binding
 * variables. Callers fill it through the chained setters and id overloads, then hand it to an
 * EpoxyController with addTo. Epoxy later binds it in one of two ways: it writes every variable,
 * or, when it is given the previously bound model, it writes only those that differ. equals and
 * hashCode cover the four values, but the delegate and the listeners count only by whether they
 * are null. Bind, unbind and visibility callbacks are forwarded to optional listeners and to the
 * base class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import app.exercise2.ExerciseDetailViewState;
import jp.miratia.dto.exercise.ExerciseDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView;

public class ExerciseDetailHeaderModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel
{
    /**
     * Compared with equals in both the diff bind and equals, so its own class's equals decides
     * whether a new value is rebound.
     */
    private ExerciseDetailViewState viewState;
    /**
     * Only its nullness counts in equals, hashCode and the diff bind, so replacing one non-null
     * delegate with another keeps the models equal and does not rewrite the binding variable.
     */
    private ExerciseMessageView delegate;
    private ExerciseDTO dto;
    /**
     * Boxed, so null is a third state besides true and false; null is passed to the binding as is
     * and hashes to 0.
     */
    private Boolean isCreditExist;
    /**
     * Called with this model, the holder and the position after each bind, before the mutation
     * check runs.
     */
    private com.airbnb.epoxy.OnModelBoundListener changeListener;
    /**
     * Called from unbind, after the base class has unbound the holder.
     */
    private com.airbnb.epoxy.OnModelUnboundListener boundListener;
    /**
     * Called from notifyVisibilityStateChanged before the base class handles the new state.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityListener;


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Goes through callOnVisibilityChanged, which reaches the base implementation with super;
        // calling onVisibilityChanged itself here would recurse.
        callOnVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        notifyVisibilityStateChanged(visibilityState, object);
    }

    // 205, 51, 54 and 79 are the layout's data binding variable ids
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // The else-if chain stops at the first variable the layout rejects, so when an earlier
        // variable throws, the later ones are never set.
        if (!dataBinding.setVariable(BR.viewState, this.viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.isCreditExist, this.isCreditExist)) {
            throw new IllegalStateException("The attribute isCreditExist was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel epoxyModel2) {
        // A previous model of another class gives nothing to diff against, so every variable is
        // written in full, with the missing-variable checks.
        if (!(epoxyModel2 instanceof ExerciseDetailHeaderModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ExerciseDetailHeaderModel exerciseDetailHeaderBindingModel_ = (ExerciseDetailHeaderModel) epoxyModel2;
        ExerciseDetailViewState viewState2 = this.viewState;
        // Each value is rewritten only when it differs from the previous model's. Two nulls skip,
        // one null writes, otherwise equals decides. For example, isCreditExist TRUE against a
        // previous FALSE writes TRUE, and against a previous TRUE writes nothing.
        if (viewState2 != null) {
            if (!viewState2.equals(exerciseDetailHeaderBindingModel_.viewState)) {
                dataBinding.setVariable(BR.viewState, this.viewState);
            }
        } else if (exerciseDetailHeaderBindingModel_.viewState != null) {
            dataBinding.setVariable(BR.viewState, this.viewState);
        }
        // The delegate follows the nullness rule used in equals, so only a switch between null and
        // non-null rebinds it.
        if ((this.delegate == null) != (exerciseDetailHeaderBindingModel_.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
        ExerciseDTO exerciseDTO = this.dto;
        if (exerciseDTO != null) {
            if (!exerciseDTO.equals(exerciseDetailHeaderBindingModel_.dto)) {
                dataBinding.setVariable(BR.dto, this.dto);
            }
        } else if (exerciseDetailHeaderBindingModel_.dto != null) {
            dataBinding.setVariable(BR.dto, this.dto);
        }
        Boolean bool = this.isCreditExist;
        if (bool != null) {
            if (!bool.equals(exerciseDetailHeaderBindingModel_.isCreditExist)) {
                dataBinding.setVariable(BR.isCreditExist, this.isCreditExist);
            }
        } else if (exerciseDetailHeaderBindingModel_.isCreditExist != null) {
            dataBinding.setVariable(BR.isCreditExist, this.isCreditExist);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder arrives as Object and is cast, so anything other than a DataBindingHolder
        // throws ClassCastException.
        notifyChangeDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        notifyChangeBeforeBind(epoxyViewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The base unbind runs first, and the listener is told only afterwards.
        super.unbind(epoxyHolder);
        com.airbnb.epoxy.OnModelUnboundListener listener = this.boundListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    public ExerciseDetailHeaderModel setDelegate(ExerciseMessageView exerciseMessageView) {
        // onMutation runs before the assignment so Epoxy can reject a change made after the model
        // was added to a controller.
        onMutation();
        this.delegate = exerciseMessageView;
        return this;
    }

    public ExerciseDetailHeaderModel setDto(ExerciseDTO exerciseDTO) {
        onMutation();
        this.dto = exerciseDTO;
        return this;
    }

    public void notifyChangeDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int itemPosition) {
        com.airbnb.epoxy.OnModelBoundListener listener = this.changeListener;
        if (listener != null) {
            // The listener runs before the check, so a listener that mutates this model during
            // bind is caught by validateStateHasNotChangedSinceAdded for this position.
            listener.onModelBound(this, epoxyHolder, itemPosition);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", itemPosition);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExerciseDetailHeaderModel)) {
            return false;
        }
        // Base-class equality must hold before any field here is compared.
        if (!super.equals(o)) {
            return false;
        }
        ExerciseDetailHeaderModel exerciseDetailHeaderBindingModel_ = (ExerciseDetailHeaderModel) o;
        // Listeners are compared by presence only, matching the 1-or-0 terms that hashCode uses
        // for them.
        if ((this.changeListener == null) != (exerciseDetailHeaderBindingModel_.changeListener == null)) {
            return false;
        }
        if ((this.boundListener == null) != (exerciseDetailHeaderBindingModel_.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (exerciseDetailHeaderBindingModel_.visibilityListener == null)) {
            return false;
        }
        ExerciseDetailViewState exerciseDetailViewState = this.viewState;
        if (exerciseDetailViewState == null ? exerciseDetailHeaderBindingModel_.viewState != null : !exerciseDetailViewState.equals(exerciseDetailHeaderBindingModel_.viewState)) {
            return false;
        }
        if ((this.delegate == null) != (exerciseDetailHeaderBindingModel_.delegate == null)) {
            return false;
        }
        ExerciseDTO exerciseDTO = this.dto;
        if (exerciseDTO == null ? exerciseDetailHeaderBindingModel_.dto != null : !exerciseDTO.equals(exerciseDetailHeaderBindingModel_.dto)) {
            return false;
        }
        Boolean bool = this.isCreditExist;
        // The last field decides: equal isCreditExist values, with two nulls counting as equal,
        // make the models equal.
        if (bool == null ? exerciseDetailHeaderBindingModel_.isCreditExist == null : bool.equals(exerciseDetailHeaderBindingModel_.isCreditExist)) {
            return true;
        }
        return false;
    }

    public void notifyChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int oldPosition) {
        // Only checks that nothing changed between addTo and bind; the holders are not used.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", oldPosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addWithDebugValidation follows registration so that later
        // validateStateHasNotChangedSinceAdded calls have a reference state to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ExerciseDetailHeaderModel id(long id) {
        // Each id overload narrows the return type to this class so the setters can follow in a
        // chain.
        super.id(id);
        return this;
    }

    @Override
    public ExerciseDetailHeaderModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public int hashCode() {
        int i;
        // Starts from the base hash and folds in 1 or 0 for each listener, matching equals.
        int hashCode = ((((super.hashCode() * 31) + (this.changeListener != null ? 1 : 0)) * 31) + (this.boundListener != null ? 1 : 0)) * 31;
        if (this.visibilityListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        // 961 is 31 times 31, so this step folds in the visibility term followed by a zero term.
        // Example with base hash 0, no listeners, null viewState and dto, a delegate set and
        // isCreditExist TRUE: i3 is 0, hashCode2 is (0*31+1)*31 = 31, hashCode3 is 31*31 = 961,
        // and the result is 961 + 1231 = 2192. Larger values wrap on int overflow.
        int i3 = (hashCode + i) * 961;
        ExerciseDetailViewState exerciseDetailViewState = this.viewState;
        int hashCode2 = ((((i3 + (exerciseDetailViewState != null ? exerciseDetailViewState.hashCode() : 0)) * 31) + (this.delegate == null ? 0 : 1)) * 31);
        ExerciseDTO exerciseDTO = this.dto;
        int hashCode3 = (hashCode2 + (exerciseDTO != null ? exerciseDTO.hashCode() : 0)) * 31;
        Boolean bool = this.isCreditExist;
        return hashCode3 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public ExerciseDetailHeaderModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Null is accepted and compares equal only to another null.
     */
    public ExerciseDetailHeaderModel setCreditExist(Boolean bool) {
        onMutation();
        this.isCreditExist = bool;
        return this;
    }

    public void callOnVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // Calls the base implementation directly; onVisibilityChanged routes here.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    public void notifyVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            // The listener runs before the base class handles the new state.
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.exercise_detail_header;
    }

    @Override
    public ExerciseDetailHeaderModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public ExerciseDetailHeaderModel setViewState(ExerciseDetailViewState exerciseDetailViewState) {
        onMutation();
        this.viewState = exerciseDetailViewState;
        return this;
    }

    @Override
    public String toString() {
        // Lists the four bound values, then appends the base description.
        return "ExerciseDetailHeaderBindingModel_{viewState=" + this.viewState + ", delegate=" + this.delegate + ", dto=" + this.dto + ", isCreditExist=" + this.isCreditExist + "}" + super.toString();
    }
}
