/*
 * Describes one Epoxy list row that shows a title and an optional isRequired flag through the
 * data-binding variables of the press_footer_questionnaire_content_title layout. The title setter
 * takes a non-null string, the flag setter accepts null, and both call onMutation so the model
 * stays fixed once addTo has run. When rebinding over a previous model of this class, only the
 * variables that changed are set. Otherwise both are set, and a variable missing from the layout
 * throws. equals and hashCode cover the title, the flag and whether each listener is present.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PressFooterQuestionnaireContentTitleBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Stays null until setTitle is called; null is then handed to the binding.
     */
    private String title;
    /**
     * Boxed, so null is a third state alongside true and false and reaches the layout unchanged.
     */
    private Boolean isRequired;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // title is set first, so if the layout lacks it the exception leaves isRequired unset.
        if (!dataBinding.setVariable(BR.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.isRequired, isRequired)) {
            throw new IllegalStateException("The attribute isRequired was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding,
            EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared, so both variables are set through
        // the full bind.
        if (!(previousModel instanceof PressFooterQuestionnaireContentTitleBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        PressFooterQuestionnaireContentTitleBindingModel that = (PressFooterQuestionnaireContentTitleBindingModel) previousModel;
        // Null-safe comparison: the title is set again only when the strings differ or exactly one
        // side is null.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(BR.title, title);
        }
        // null to false counts as a change and sets the flag again, while true to true sets
        // nothing.
        if (isRequired != null ? !isRequired.equals(that.isRequired) : that.isRequired != null) {
            dataBinding.setVariable(BR.isRequired, isRequired);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The unbound listener runs only after the base class has unbound.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener
                    .onModelUnbound(this, holder);
        }
    }

    public PressFooterQuestionnaireContentTitleBindingModel setTitle(
            @NonNull String title) {
        // onMutation runs before the write, so Epoxy's validation can reject changes made after
        // addTo.
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Unlike setTitle, this accepts null.
     */
    public PressFooterQuestionnaireContentTitleBindingModel setIsRequired(
            @Nullable Boolean isRequired) {
        onMutation();
        this.isRequired = isRequired;
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.press_footer_questionnaire_content_title;
    }

    private OnModelBoundListener boundListener;

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener gets the adapter position, and the check after it catches any change the
        // listener makes.
        if (boundListener != null) {
            boundListener
                    .onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PressFooterQuestionnaireContentTitleBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PressFooterQuestionnaireContentTitleBindingModel)) {
            return false;
        }
        // The base class's state must match before title and flag are compared.
        if (!super.equals(o)) {
            return false;
        }
        PressFooterQuestionnaireContentTitleBindingModel that = (PressFooterQuestionnaireContentTitleBindingModel) o;
        // Listeners count only by presence, so different non-null listeners leave two models
        // equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (isRequired != null ? !isRequired.equals(that.isRequired) : that.isRequired != null) {
            return false;
        }
        return true;
    }

    @Override
    public PressFooterQuestionnaireContentTitleBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, this registers the model for the checks that handlePreBind and
        // handlePostBind run later.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // Example with a base hash of 1, no listeners and title "A" (hash 65): 29791 after three
        // steps, then 961 × 29791 + 65 = 28629216.
        result = 961 * result + (title != null ? title.hashCode() : 0);
        // Continuing the example with isRequired true (hash 1231): 31 × 28629216 + 1231 =
        // 887506927; a null flag adds 0.
        result = 31 * result + (isRequired != null ? isRequired.hashCode() : 0);
        return result;
    }

    @Override
    public PressFooterQuestionnaireContentTitleBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PressFooterQuestionnaireContentTitleBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The class name is printed with a trailing underscore, followed by both fields and then
        // the base class's string.
        return "PressFooterQuestionnaireContentTitleBindingModel_{"
                + "title=" + title + ", "
                + "isRequired=" + isRequired +
                "}" + super.toString();
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DataBindingEpoxyModel.DataBindingHolder dataBindingModel, final int position) {
        // Catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The listener is told before the base class handles the state change.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener
                    .onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    private OnModelUnboundListener unboundListener;

}
