/*
 * Describes one list row for an Epoxy list whose data-bound layout receives five variables: a
 * String title, two Integers named questionnaireContentIndex and value, a Boolean isChecked and a
 * PressDelegate named delegate. A controller sets the fields with chained setters and calls addTo.
 * Epoxy's pre-bind hook checks that nothing changed since then. A setDataBindingVariables method
 * then pushes the variables, and the post-bind hook calls an optional bound listener and checks
 * again. equals, hashCode and the diffing bind compare the four data fields by value, but delegate
 * and the listeners only by null-ness. So flipping isChecked alone makes two models unequal, and
 * the diffing bind then sends only isChecked.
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
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressFooterQuestionnaireRadioChoiceBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Bound as the layout variable title. String.equals decides whether it changed, and two nulls
     * count as equal.
     */
    private String title;

    /**
     * A boxed Integer, bound as it is, null included. Nothing here checks its range.
     */
    private Integer questionnaireContentIndex;

    /**
     * Compared with Integer.equals, so two distinct Integer objects holding the same number count
     * as unchanged.
     */
    private Integer value;

    /**
     * A boxed Boolean, so null is a third state apart from false. It is compared by value, and
     * null equals only null.
     */
    private Boolean isChecked;

    /**
     * Only whether this is null reaches equals, hashCode and the diffing bind.
     */
    private PressDelegate delegate;

    /**
     * Called by bindWithListener after binding. equals and hashCode see only whether it is null.
     */
    private OnModelBoundListener onBoundListener;

    /**
     * Notified by unbind. In equality only its null-ness counts.
     */
    private OnModelUnboundListener onVisibilityChangedListener;

    /**
     * Used by dispatchVisibilityStateChanged and, only as null or not, by equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener;


    /**
     * Goes through dispatchVisibilityChanged, which passes the values to the superclass.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * Goes through dispatchVisibilityStateChanged, so the optional listener runs first.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        dispatchVisibilityStateChanged(visibilityState, epoxyHolder);
    }


    /**
     * Binds the five variables in this fixed order. The first false result from setVariable throws
     * IllegalStateException, and the variables after it stay unbound. The diffing setDataBindingVariables must reuse the keys 194,
     * 144, 201, 78 and 51 for the same fields.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.questionnaireContentIndex, questionnaireContentIndex)) {
            throw new IllegalStateException("The attribute questionnaireContentIndex was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.value, value)) {
            throw new IllegalStateException("The attribute value was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.isChecked, isChecked)) {
            throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Epoxy calls this after the five variables are set. The holder is cast to DataBindingHolder.
     */
    @Override
    public void handlePostBind(Object epoxyHolder, int position) {
        bindWithListener((DataBindingHolder) epoxyHolder, position);
    }

    /**
     * Called before binding, to detect setter calls made after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object epoxyHolder, int position) {
        bindWithoutListener(epoxyViewHolder, (DataBindingHolder) epoxyHolder, position);
    }

    /**
     * The unbound listener in onVisibilityChangedListener runs only after super.unbind completes.
     */
    @Override
    public void unbind(DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * Because only null-ness is compared, a model given a different non-null delegate still equals
     * one holding the old delegate.
     */
    public PressFooterQuestionnaireRadioChoiceBindingModel setDelegate(PressDelegate delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * The bound listener, if set, is called before validateStateHasNotChangedSinceAdded with the same position.
     */
    public void bindWithListener(DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, epoxyHolder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    /**
     * The holders are not used; only the position is passed to validateStateHasNotChangedSinceAdded.
     */
    public void bindWithoutListener(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Checks run in this order: identity, type, superclass state, whether each listener is null,
     * then title, questionnaireContentIndex, value and isChecked by equals, and delegate by
     * null-ness. Example: value 200 in two separate Integer objects is equal here, though == on
     * them would be false.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PressFooterQuestionnaireRadioChoiceBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        PressFooterQuestionnaireRadioChoiceBindingModel pressFooterQuestionnaireRadioChoiceBindingModel = (PressFooterQuestionnaireRadioChoiceBindingModel) object;
        if ((null == this.onBoundListener) != (null == pressFooterQuestionnaireRadioChoiceBindingModel.onBoundListener)) {
            return false;
        }
        if ((null == this.onVisibilityChangedListener) != (null == pressFooterQuestionnaireRadioChoiceBindingModel.onVisibilityChangedListener)) {
            return false;
        }
        if ((null == this.onVisibilityStateChangedListener) != (null == pressFooterQuestionnaireRadioChoiceBindingModel.onVisibilityStateChangedListener)) {
            return false;
        }
        String title = this.title;
        if (title != null ? !title.equals(pressFooterQuestionnaireRadioChoiceBindingModel.title) : pressFooterQuestionnaireRadioChoiceBindingModel.title != null) {
            return false;
        }
        Integer questionnaireContentIndex = this.questionnaireContentIndex;
        if (questionnaireContentIndex != null ? !questionnaireContentIndex.equals(pressFooterQuestionnaireRadioChoiceBindingModel.questionnaireContentIndex) : pressFooterQuestionnaireRadioChoiceBindingModel.questionnaireContentIndex != null) {
            return false;
        }
        Integer value = this.value;
        if (value != null ? !value.equals(pressFooterQuestionnaireRadioChoiceBindingModel.value) : pressFooterQuestionnaireRadioChoiceBindingModel.value != null) {
            return false;
        }
        Boolean isChecked = this.isChecked;
        if (isChecked != null ? !isChecked.equals(pressFooterQuestionnaireRadioChoiceBindingModel.isChecked) : pressFooterQuestionnaireRadioChoiceBindingModel.isChecked != null) {
            return false;
        }
        return (null == this.delegate) == (null == pressFooterQuestionnaireRadioChoiceBindingModel.delegate);
    }

    /**
     * Returns this so that the id can be set inside a chain.
     */
    @Override
    public PressFooterQuestionnaireRadioChoiceBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * super.addTo runs before addWithDebugValidation, and both receive the same controller.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }


    /**
     * The text form of id; it also returns this.
     */
    @Override
    public PressFooterQuestionnaireRadioChoiceBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Like every setter here, this calls onMutation() before the field changes. It returns this for
     * chaining.
     */
    public PressFooterQuestionnaireRadioChoiceBindingModel setIsChecked(Boolean isChecked) {
        this.onMutation();
        this.isChecked = isChecked;
        return this;
    }

    /**
     * Uses the same inputs, in the same order, as equals. Example: all listeners null, title,
     * index and value null, isChecked true and delegate set. With super hash s, the result is s ×
     * 28,629,151 × 923,521 + 38,162, because 1231 × 31 + 1 = 38,162, and it wraps on int overflow.
     */
    @Override
    public int hashCode() {
        // 961 == 31 * 31, as if one more slot contributed 0
        int hashCode = ((((((super.hashCode() * 31) + (null != this.onBoundListener ? 1 : 0)) * 31) + (null != this.onVisibilityChangedListener ? 1 : 0)) * 31) + (null != this.onVisibilityStateChangedListener ? 1 : 0)) * 961;
        String title = this.title;
        int withTitle = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        Integer questionnaireContentIndex = this.questionnaireContentIndex;
        int withIndex = (withTitle + (questionnaireContentIndex != null ? questionnaireContentIndex.hashCode() : 0)) * 31;
        Integer value = this.value;
        int withValue = (withIndex + (value != null ? value.hashCode() : 0)) * 31;
        Boolean isChecked = this.isChecked;
        return ((withValue + (isChecked != null ? isChecked.hashCode() : 0)) * 31) + (null != this.delegate ? 1 : 0);
    }

    /**
     * Passes the visibility values unchanged to the superclass.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The visibility-state listener, if set, runs before super.onVisibilityStateChanged.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        // The listener receives this model, the holder and the state.
        OnModelVisibilityStateChangedListener listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * Stored as given, null included. A change makes equals differ, and the diffing bind then
     * sends this variable again.
     */
    public PressFooterQuestionnaireRadioChoiceBindingModel setQuestionnaireContentIndex(Integer questionnaireContentIndex) {
        this.onMutation();
        this.questionnaireContentIndex = questionnaireContentIndex;
        return this;
    }

    /**
     * Overridden only so that the return type stays this class.
     */
    @Override
    public PressFooterQuestionnaireRadioChoiceBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The layout inflated for this model. It must declare all five variables, or the full bind
     * throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.press_footer_questionnaire_radio_choice;
    }

    /**
     * A null title is bound as null. Only a title that differs by String.equals is sent again by
     * the diffing bind.
     */
    public PressFooterQuestionnaireRadioChoiceBindingModel setTitle(String title) {
        this.onMutation();
        this.title = title;
        return this;
    }

    /**
     * Setting the same number again leaves the model equal, so the diffing bind skips value.
     */
    public PressFooterQuestionnaireRadioChoiceBindingModel setValue(Integer value) {
        this.onMutation();
        this.value = value;
        return this;
    }


    /**
     * Compares each variable with the previous model and sets only those that changed. Two nulls
     * count as equal. delegate is rebound only when it switches between null and non-null, so one
     * non-null delegate replacing another is not passed on here. A previous model of another type
     * gets the full bind from the full setDataBindingVariables. False results from setVariable are ignored here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof PressFooterQuestionnaireRadioChoiceBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PressFooterQuestionnaireRadioChoiceBindingModel pressFooterQuestionnaireRadioChoiceBindingModel = (PressFooterQuestionnaireRadioChoiceBindingModel) epoxyModel;
        String title = this.title;
        if (title != null ? !title.equals(pressFooterQuestionnaireRadioChoiceBindingModel.title) : pressFooterQuestionnaireRadioChoiceBindingModel.title != null) {
            viewDataBinding.setVariable(BR.title, this.title);
        }
        Integer questionnaireContentIndex = this.questionnaireContentIndex;
        if (questionnaireContentIndex != null ? !questionnaireContentIndex.equals(pressFooterQuestionnaireRadioChoiceBindingModel.questionnaireContentIndex) : pressFooterQuestionnaireRadioChoiceBindingModel.questionnaireContentIndex != null) {
            viewDataBinding.setVariable(BR.questionnaireContentIndex, this.questionnaireContentIndex);
        }
        Integer value = this.value;
        if (value != null ? !value.equals(pressFooterQuestionnaireRadioChoiceBindingModel.value) : pressFooterQuestionnaireRadioChoiceBindingModel.value != null) {
            viewDataBinding.setVariable(BR.value, this.value);
        }
        // Example: the previous isChecked is true and this one is false. FALSE.equals(TRUE) is
        // false, so the test passes and false is sent to the layout.
        Boolean isChecked = this.isChecked;
        if (isChecked != null ? !isChecked.equals(pressFooterQuestionnaireRadioChoiceBindingModel.isChecked) : pressFooterQuestionnaireRadioChoiceBindingModel.isChecked != null) {
            viewDataBinding.setVariable(BR.isChecked, this.isChecked);
        }
        if ((null == this.delegate) != (null == pressFooterQuestionnaireRadioChoiceBindingModel.delegate)) {
            viewDataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    /**
     * Prints every data field, delegate included through its toString, and then the superclass
     * text.
     */
    @Override
    public String toString() {
        return "PressFooterQuestionnaireRadioChoiceBindingModel_{title=" + this.title + ", questionnaireContentIndex=" + this.questionnaireContentIndex + ", value=" + this.value + ", isChecked=" + this.isChecked + ", delegate=" + this.delegate + "}" + super.toString();
    }
}
